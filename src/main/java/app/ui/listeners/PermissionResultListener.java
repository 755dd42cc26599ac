/*
 * Handles the answer to a permission request. If it was granted, the activity's LED controller
 * starts a scan with the application context. If it was denied, a long toast explains the location
 * permission requirement and the activity finishes.
 */
package app.ui.listeners;

import android.content.Context;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import app.led.FindLedController;

import belvilin.euctoolkit.activities.MainActivity;
import belvilin.euctoolkit.web.R;

public final class PermissionResultListener implements ActivityResultCallback<Boolean> {
    public final MainActivity activity;

    @Override
    public final void onActivityResult(Boolean result) {
        MainActivity activity = this.activity;
        // Unboxing throws NullPointerException if the result is null.
        boolean granted = result;
        if (granted) {
            FindLedController ledController = activity.controller;
            Context applicationContext = activity.getApplicationContext();
            ledController.startScan(applicationContext);
        } else {
            Toast.makeText(activity, R.string.explain_location_permission_requirement, Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }

    public PermissionResultListener(MainActivity activity) {
        this.activity = activity;
    }
}
