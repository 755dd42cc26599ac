/*
 * Dialog button handler that asks for fine location permission through the activity's permission
 * launcher, whichever button was pressed. The answer is delivered to the callback registered with
 * that launcher.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import belvilin.euctoolkit.activities.MainActivity;

public final class LocationPermissionListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        activity.permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION", null);
    }

    public LocationPermissionListener(MainActivity activity) {
        this.activity = activity;
    }
}
