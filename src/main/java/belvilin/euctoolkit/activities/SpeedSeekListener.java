/*
 * Sends LED animation speed as a 0 to 1 fraction, only when the user lets go of the bar; drag
 * positions in between are not sent.
 */
package belvilin.euctoolkit.activities;

import android.widget.SeekBar;

import kotlin.jvm.internal.Intrinsics;

import app.led.LedListener;

public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SeekBar bar;
    public final MainActivity activity;

    public SpeedSeekListener(SeekBar bar, MainActivity activity) {
        this.bar = bar;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // No command here, so one release produces a single setSpeed call.
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");


        // With max 1023, progress 0 gives 0.0 and 1023 gives 1.0.
        float progress = (float) seekBar.getProgress() / this.bar.getMax();
        LedListener controller = activity.controller.connection;

        // Dropped silently when no LED connection is open.
        if (controller != null) {
            controller.setSpeed(progress);
        }
    }
}
