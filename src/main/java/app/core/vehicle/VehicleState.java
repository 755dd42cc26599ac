/*
 * Turns a series of vehicle speed values into LED controller commands. Each updateSpeed call
 * compares the new value with the previous sample and derives an acceleration from the change and
 * the elapsed real time. It then picks one of three commands: a stopped pattern, a red pulse for
 * braking, or a cruise pattern scaled by speed. The previous sample is the only state kept between
 * calls, and updateSpeed is synchronized, so each call reads and replaces it as one step.
 */
package app.core.vehicle;

import android.os.SystemClock;
import android.util.Log;

import app.led.BleDeviceConnector;
import app.led.FindLedController;
import app.led.LedListener;
import app.led.LedPatternId;
import app.status.AppStatus;
import app.status.AppStatusItem;

public final class VehicleState {

    /**
     * Shared instance that callers such as VehicleSpeedSeekListener create lazily; the constructor
     * does not set it.
     */
    public static VehicleState instance;

    public final FindLedController controller;

    public static final LedPatternId cruisePattern  = LedPatternId.PATTERN_4;
    public static final LedPatternId stoppedPattern = LedPatternId.PATTERN_64;


    public VehicleState() {
        if (FindLedController.instance == null) {
            FindLedController.instance = new FindLedController();
        }
        controller = FindLedController.instance;

        // Float.MIN_VALUE is the smallest positive float, so any first speed, 0 included, counts
        // as a change; time 0 makes that first acceleration close to zero.
        lastSample = new SpeedPoint(Float.MIN_VALUE, 0L);
    }

    public SpeedPoint lastSample;

    public static final class SpeedPoint {

        public final float speed;
        public final long time;

        public SpeedPoint(float speed, long time) {
            this.speed = speed;
            this.time  = time;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SpeedPoint)) {
                return false;
            }
            SpeedPoint other = (SpeedPoint) o;
            // Float.compare, unlike ==, treats NaN as equal to itself and 0.0 as different from
            // -0.0.
            if (Float.compare(speed, other.speed) != 0) {
                return false;
            }
            return time == other.time;
        }

        @Override
        public int hashCode() {
            int result = Float.floatToIntBits(speed) * 31;
            return Long.hashCode(time) + result;
        }

        @Override
        public String toString() {
            return new StringBuilder("SpeedPoint(speed=").append(speed).append(", time=").append(time).append(')').toString();
        }
    }

    public final synchronized void updateSpeed(float speed) {
        LedListener controller = this.controller.connection;

        // Returning here leaves lastSample alone, so the next accepted call measures from the
        // older sample.
        if (controller == null) {
            return;
        }

        if (!AppStatus.connectedItems.contains(AppStatusItem.LED_CONTROLLER_CONNECTED)) {
            return;
        }

        Log.i("VehicleState", "New speed: " + speed);

        SpeedPoint sample = new SpeedPoint(speed, SystemClock.elapsedRealtime());

        // only react when the speed changed
        if (speed != lastSample.speed) {
            long    time = SystemClock.elapsedRealtime();
            float   diff = speed - lastSample.speed;

            // Example: going from 30 to 20 over 1000 ms gives -10 / 1000 * 1000 / 3.6 ≈ -2.78,
            // which is below -1, so the code treats it as braking.
            float acceleration = diff
                    / (time - lastSample.time) // in milliseconds
                    * 1000   // convert to seconds
                    / 3.6F;  // back to meters per second

            Log.i("VehicleState", "Acceleration: " + acceleration);

            // A zero speed always selects the stopped pattern, whatever the acceleration.
            if (speed == 0) {
                controller.setPatternSpeed(stoppedPattern.pattern.patternId, 0);
            } else {
                if (acceleration < -1) {
                    Log.i("VehicleState", "Braking");
                    controller.setColor(BleDeviceConnector.Effect.RED_PULSE, 1.0F);
                } else {
                    // 25 gives 0.7 * 0.5 = 0.35; 50 gives 0.7.
                    controller.setPatternSpeed(cruisePattern.pattern.patternId, 0.7F * (speed / 50));
                }
            }
        }

        // Stored even when the speed is unchanged, so the next acceleration is measured from this
        // call's time.
        lastSample = sample;
    }
}
