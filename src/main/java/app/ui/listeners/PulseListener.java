/*
 * Click handler that sets the red pulse effect, with 1.0 as its second argument, on the
 * controller's current LED connection.
 */
package app.ui.listeners;

import android.view.View;

import app.led.BleDeviceConnector;
import app.led.LedListener;

import belvilin.euctoolkit.activities.MainActivity;

public final class PulseListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        LedListener connection = activity.controller.connection;
        // Before any connection exists the field is null, and the click does nothing.
        if (connection != null) {
            connection.setColor(BleDeviceConnector.Effect.RED_PULSE, 1.0F);
        }
    }

    public PulseListener(MainActivity activity) {
        this.activity = activity;
    }
}
