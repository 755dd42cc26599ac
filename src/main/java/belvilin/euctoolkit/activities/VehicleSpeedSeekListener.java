/*
 * Maps the vehicle speed bar to a signed speed, shows it, and passes it to the shared VehicleState
 * on each progress change.
 */
package belvilin.euctoolkit.activities;

import android.widget.SeekBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.core.vehicle.VehicleState;

public final class VehicleSpeedSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final TextView indicator;

    public VehicleSpeedSeekListener(TextView indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");

        // Progress 0 to 100 becomes -50 to 50; for example, 80 gives 30.
        int speed = progress - 50;

        indicator.setText(String.valueOf(speed));

        // The instance is created lazily. onProgressChanged runs on the UI thread, so creation
        // isn't raced from here.
        if (VehicleState.instance == null) VehicleState.instance = new VehicleState();
        VehicleState controller = VehicleState.instance;

        Intrinsics.checkNotNull(controller);

        // Also fires for progress set in code, not just by the user, so moving the bar
        // programmatically feeds speeds too.
        controller.updateSpeed(speed);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
