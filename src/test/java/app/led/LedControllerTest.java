/*
 * Exercises BleDeviceConnector through LedRig under Robolectric. It covers scanning and
 * connecting, the bytes each control writes, and the outcome when discovery fails, Bluetooth is
 * off or the link drops. Writes are compared as hex strings with the command byte last. AppStatus
 * and the notification title show whether the controller counts as connected, and after a
 * disconnect the activity holds a new connector.
 */
package app.led;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.bluetooth.BluetoothGatt;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.status.AppStatus;
import app.status.AppStatusItem;
import belvilin.euctoolkit.web.R;
import testing.LedRig;

@RunWith(RobolectricTestRunner.class)
public class LedControllerTest {

    private void release(LedRig rig, int seekBarId, int progress) {
        SeekBar bar = rig.activity.findViewById(seekBarId);
        bar.setProgress(progress);
        // setProgress alone writes nothing; the bars send their value only when the touch ends, so
        // the helper calls onStopTrackingTouch itself.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void scanFindsAndConnectsTheController() {
        LedRig rig = new LedRig().connect();
        assertTrue(AppStatus.connectedItems.contains(AppStatusItem.LED_CONTROLLER_CONNECTED));
        assertEquals("Connected to LED controller", rig.notificationTitle().toString());
        // No scan callbacks remain, so scanning stops once the controller is connected.
        assertTrue(shadowOf(rig.adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    @Test
    public void controlsWriteTheirCommands() {
        LedRig rig = new LedRig().connect();
        rig.activity.findViewById(R.id.buttonLedOn).performClick();
        assertEquals("000000aa", rig.lastWrite());
        rig.activity.findViewById(R.id.buttonLedOff).performClick();
        assertEquals("000000ab", rig.lastWrite());

        EditText pattern = rig.activity.findViewById(R.id.editTextNumber);
        pattern.setText("19");
        // 0x13 is 19, the typed pattern id, followed by 2c, the pattern command.
        assertEquals("1300002c", rig.lastWrite());
        pattern.setText("");
        // Text that isn't an int, a lone minus or eleven digits, is skipped too.
        pattern.setText("-");
        pattern.setText("12345678901");
        // The empty field writes nothing either, so only the on, off and pattern writes are
        // counted.
        assertEquals(3, rig.writes.size());

        SeekBar speed = rig.activity.findViewById(R.id.seekBarPatternSpeed);
        speed.setProgress(1023);
        assertEquals(3, rig.writes.size());
        release(rig, R.id.seekBarPatternSpeed, 1023);
        // 1023 on the speed bar gives ff, the highest byte value; brightness 0 gives 00.
        assertEquals("ff000003", rig.lastWrite());
        release(rig, R.id.seekBarBrightness, 0);
        assertEquals("0000002a", rig.lastWrite());

        rig.activity.findViewById(R.id.buttonBlinkRed).performClick();
        assertEquals("ff00001e", rig.lastWrite());
    }

    @Test
    public void negativeSpeedPlaysTheReversePatternAtItsMagnitude() {
        LedRig rig = new LedRig().connect();
        rig.activity.controller.connection.setPatternSpeed(1, -1.0F);
        // For the negative speed, pattern 1 is replaced by its reverse, 2, and the speed byte is
        // ff for a magnitude of 1.0.
        assertEquals(Arrays.asList("0200002c", "ff000003"), rig.writes);
        rig.activity.controller.connection.setPatternSpeed(3, -1.0F);
        // Pattern 3 is kept because no reverse is found for it, while the speed still uses the
        // magnitude.
        assertEquals(Arrays.asList("0300002c", "ff000003"), rig.writes.subList(2, 4));
    }

    @Test
    public void nothingIsWrittenBeforeTheSessionExists() {
        LedRig rig = new LedRig().inRange().start();
        rig.activity.findViewById(R.id.buttonLedOn).performClick();
        release(rig, R.id.seekBarBrightness, 500);
        // write returns early while the session is null, so nothing reaches the gatt.
        assertNull(shadowOf(rig.gatt).getLatestWrittenBytes());
    }

    @Test
    public void aRepeatedDiscoveryKeepsTheSession() {
        LedRig rig = new LedRig().connect();
        // A second discovery on the same gatt must leave the session usable for writes.
        shadowOf(rig.gatt).getGattCallback().onServicesDiscovered(rig.gatt, BluetoothGatt.GATT_SUCCESS);
        rig.activity.findViewById(R.id.buttonLedOn).performClick();
        assertEquals("000000aa", rig.lastWrite());
    }

    @Test
    public void aFailedDiscoveryDisconnectsAndScansAgain() {
        LedRig rig = new LedRig().inRange().start();
        shadowOf(rig.gatt).removeDiscoverableService(rig.service);
        shadowOf(rig.gatt).notifyConnection(rig.device.getAddress());
        // Without the service, discovery fails. The link is dropped, the gatt is closed and a new
        // scan connects again, which gives the device a second gatt.
        shadowOf(rig.gatt).getGattCallback().onServicesDiscovered(rig.gatt, BluetoothGatt.GATT_FAILURE);
        shadowMainLooper().idle();
        assertFalse(AppStatus.connectedItems.contains(AppStatusItem.LED_CONTROLLER_CONNECTED));
        assertTrue(shadowOf(rig.gatt).isClosed());
        assertEquals(2, shadowOf(rig.device).getBluetoothGatts().size());
    }

    @Test
    public void aScanWithBluetoothOffWaitsForTheNextStart() {
        LedRig rig = new LedRig().inRange();
        shadowOf(rig.adapter).setBleScanAlwaysAvailable(false);
        shadowOf(rig.adapter).setEnabled(false);
        // With Bluetooth off and background scanning unavailable, start opens no gatt; after
        // Bluetooth is back on, a later start connects once.
        rig.start();
        assertNull(rig.gatt);

        shadowOf(rig.adapter).setEnabled(true);
        rig.start();
        assertEquals(1, shadowOf(rig.device).getBluetoothGatts().size());
    }

    @Test
    public void disconnectDropsTheConnectionAndScansAgain() {
        LedRig rig = new LedRig().connect();
        BleDeviceConnector first = rig.activity.controller.connection;
        shadowOf(rig.gatt).notifyDisconnection(rig.device.getAddress());

        assertFalse(AppStatus.connectedItems.contains(AppStatusItem.LED_CONTROLLER_CONNECTED));
        assertEquals("Waiting for connections", rig.notificationTitle().toString());
        assertTrue(shadowOf(rig.gatt).isClosed());
        // The new scan finds the controller, still in range, and builds a new connection for it.
        assertNotSame(first, rig.activity.controller.connection);
        // Idling lets the new connector's connectGatt run, which gives the device its second gatt.
        shadowMainLooper().idle();
        assertEquals(2, shadowOf(rig.device).getBluetoothGatts().size());
    }
}
