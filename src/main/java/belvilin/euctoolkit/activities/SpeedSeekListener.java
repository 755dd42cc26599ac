package belvilin.euctoolkit.activities;

import android.widget.SeekBar;

import d.j.b.e_2;

import app.led.LedListener;

/**
 * Sends the pattern speed only when the user releases the thumb, not on every progress change.
 */
public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SeekBar bar;
    public final MainActivity activity;

    public SpeedSeekListener(SeekBar bar, MainActivity activity) {
        this.bar = bar;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        e_2.d(seekBar, "seekBar");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        e_2.d(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        e_2.d(seekBar, "seekBar");


        // Float division: 512 of max 1023 gives about 0.5. Without a connection the value is
        // dropped.
        float progress = (float) seekBar.getProgress() / this.bar.getMax();
        LedListener controller = activity.controller.connection;

        if (controller != null) {
            controller.setPatternSpeed(progress);
        }
    }
}
