/*
 * Drives the main screen's location-permission flow with LedRig and checks whether a Bluetooth LE
 * scan starts. Each test sets the permission, and sometimes the rationale flag, before start.
 * Where the activity asks, the test answers the recorded request by calling the activity's result
 * method directly.
 */
package belvilin.euctoolkit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.LedRig;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    /**
     * A scan counts as running while the shadow scanner holds at least one registered scan
     * callback.
     */
    private boolean scanning(LedRig rig) {
        return !shadowOf(rig.adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty();
    }

    @Test
    public void grantedLocationStartsTheScan() {
        LedRig rig = new LedRig().start();
        assertTrue(scanning(rig));
        // With the permission already granted, no request may be recorded at all.
        assertNull(shadowOf(rig.activity).getLastRequestedPermission());
    }

    @Test
    public void missingLocationIsRequestedAndAGrantStartsTheScan() {
        LedRig rig = new LedRig();
        // Denied before start, so the check made while the activity is set up sees it missing.
        shadowOf(rig.app).denyPermissions(LOCATION);
        rig.start();
        ShadowActivity.PermissionsRequest request = shadowOf(rig.activity).getLastRequestedPermission();
        assertEquals(LOCATION, request.requestedPermissions[0]);
        assertFalse(scanning(rig));

        // Sends the grant back as the system would, reusing the recorded request code.
        rig.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(scanning(rig));
    }

    @Test
    public void rationaleDialogOkLaunchesTheRequest() {
        LedRig rig = new LedRig();
        shadowOf(rig.app).denyPermissions(LOCATION);
        // When a rationale is wanted, the activity shows a dialog first and requests nothing until
        // the user agrees.
        shadowOf(rig.app.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION, true);
        rig.start();
        assertNull(shadowOf(rig.activity).getLastRequestedPermission());

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the click queued on the main looper before looking for the request.
        shadowMainLooper().idle();
        assertEquals(LOCATION, shadowOf(rig.activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void deniedResultShowsTheToastAndFinishes() {
        LedRig rig = new LedRig();
        shadowOf(rig.app).denyPermissions(LOCATION);
        rig.start();
        ShadowActivity.PermissionsRequest request = shadowOf(rig.activity).getLastRequestedPermission();
        rig.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            new int[] {PackageManager.PERMISSION_DENIED});

        // The expected text is a string resource from the belvilin.euctoolkit.web package's R
        // class.
        assertEquals(rig.activity.getString(belvilin.euctoolkit.web.R.string.explain_location_permission_requirement),
            ShadowToast.getTextOfLatestToast());
        assertTrue(rig.activity.isFinishing());
        assertFalse(scanning(rig));
    }
}
