/*
 * Sends LED brightness as a 0 to 1 fraction of the bar's range, once, when the user releases the
 * thumb; nothing is sent while dragging.
 */
package belvilin.euctoolkit.activities;

import android.widget.SeekBar;

import kotlin.jvm.internal.Intrinsics;

import app.led.LedListener;

public final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SeekBar bar;
    public final MainActivity activity;

    public BrightnessSeekListener(SeekBar bar, MainActivity activity) {
        this.bar = bar;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");

        // The float cast avoids integer division, which would give 0 for every position but the
        // end; with max 1023, progress 512 gives about 0.5.
        float progress = (float) seekBar.getProgress() / this.bar.getMax();

        // Null while no LED controller link exists; the change is then dropped and not retried.
        LedListener controller = activity.controller.connection;

        if (controller != null) {
            controller.setBrightness(progress);
        }
    }

}
