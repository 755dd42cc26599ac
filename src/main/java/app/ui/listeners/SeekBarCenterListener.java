/*
 * Click handler that moves the vehicle speed seek bar to the middle of its range.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import belvilin.euctoolkit.activities.MainActivity;
import belvilin.euctoolkit.web.R;

public final class SeekBarCenterListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        AppCompatActivity activity = this.activity;
        SeekBar seekBarVehicleSpeed = (SeekBar) activity.findViewById(R.id.seekBarVehicleSpeed);
        // Integer division rounds an odd maximum down, so a maximum of 101 gives progress 50.
        seekBarVehicleSpeed.setProgress(seekBarVehicleSpeed.getMax() / 2);
    }

    public SeekBarCenterListener(MainActivity activity) {
        this.activity = activity;
    }
}
