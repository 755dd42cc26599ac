/*
 * Drives VehicleState through the speed simulator bar and checks, through LedRig, the LED commands
 * it writes as hex. Each command has the 4 bytes that BleDeviceConnector builds: a data byte first
 * and the command byte last, 2c for the pattern and 03 for the speed. A speed change writes the
 * pattern and then its speed.
 */
package app.core.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import belvilin.euctoolkit.web.R;
import testing.LedRig;

/** The speed simulator bar, centred on 50, feeds VehicleState, which drives the LEDs. */
@RunWith(RobolectricTestRunner.class)
public class VehicleStateTest {

    private SeekBar bar(LedRig rig) {
        return rig.activity.findViewById(R.id.seekBarVehicleSpeed);
    }

    private void speed(LedRig rig, int speed) {
        // A simulated minute passes before each change, which keeps samples set through this
        // helper apart in time, so they read as gradual.
        shadowMainLooper().idleFor(Duration.ofMinutes(1));
        bar(rig).setProgress(50 + speed);
    }

    @Test
    public void stoppingShowsTheStoppedPattern() {
        LedRig rig = new LedRig().connect();
        speed(rig, 10);
        speed(rig, 0);
        // The first two writes come from reaching 10 km/h; stopping then writes pattern 0x40 and
        // speed 0.
        assertEquals(Arrays.asList("4000002c", "00000003"), rig.writes.subList(2, 4));
    }

    @Test
    public void cruisingShowsThePatternAtASpeedScaledWithTheWheel() {
        LedRig rig = new LedRig().connect();
        speed(rig, 25);
        // At 25 km/h the speed byte is 0x59, which is 89.
        assertEquals(Arrays.asList("0400002c", "59000003"), rig.writes);
        speed(rig, 50);
        // 0xb2 is 178, twice 89, so the speed byte grows in proportion to the wheel speed.
        assertEquals("b2000003", rig.lastWrite());
        speed(rig, -25);
        // Reversing at 25 km/h writes the same pair as riding forward at that speed.
        assertEquals(Arrays.asList("0400002c", "59000003"), rig.writes.subList(4, 6));
    }

    @Test
    public void aSharpDropPulsesRed() {
        LedRig rig = new LedRig().connect();
        speed(rig, 40);
        // 40 to 30 km/h in a minute is a gentle slowdown.
        speed(rig, 30);
        assertEquals("6b000003", rig.lastWrite());
        // 30 to 10 km/h at once is braking.
        bar(rig).setProgress(60);
        assertEquals("ff00001e", rig.lastWrite());
    }

    @Test
    public void withoutAConnectedControllerNothingIsSent() {
        LedRig rig = new LedRig().inRange().start();
        speed(rig, 20);
        assertNull(shadowOf(rig.gatt).getLatestWrittenBytes());
        // Without a controller session, the state keeps its initial speed of Float.MIN_VALUE.
        assertEquals(Float.MIN_VALUE, VehicleState.instance.lastSample.speed, 0);
    }

    @Test
    public void zeroButtonRecentresTheBar() {
        LedRig rig = new LedRig().start();
        speed(rig, 30);
        rig.activity.findViewById(R.id.buttonZeroSpeed).performClick();
        assertEquals(50, bar(rig).getProgress());
        assertEquals("0", ((TextView) rig.activity.findViewById(R.id.tvSpeedIndicator)).getText().toString());
    }
}
