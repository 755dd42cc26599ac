/*
 * Sets up the Android host for a test in steps the caller chains. The constructor clears
 * process-wide state, switches Bluetooth on and grants location. inRange adds a scan result for a
 * fixed device, and start launches the main screen and equips the GATT the app opened. connect
 * runs inRange and start, then reports the connection. Each characteristic write the app makes is
 * captured as lowercase hex in writes.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.vehicle.VehicleState;
import app.led.FindLedController;
import app.status.AppStatus;
import belvilin.euctoolkit.activities.MainActivity;

/**
 * Does the host's part for a test: Bluetooth on, location granted, the main screen started, and an
 * LED controller (Robolectric's Bluetooth shadows) found and connected. Records each command
 * written to the controller as hex.
 */
public final class LedRig {
    public final Application app = RuntimeEnvironment.getApplication();
    public final BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
    public final BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
    /**
     * Filled from GATT callbacks while tests poll it from their own thread.
     */
    public final List<String> writes = new CopyOnWriteArrayList<>();
    public MainActivity activity;
    /**
     * Null until start finds a GATT opened for the device; connect needs it set.
     */
    public BluetoothGatt gatt;
    public BluetoothGattService service;

    /** Clears the process-wide state an earlier test left, switches Bluetooth on, grants location. */
    public LedRig() {
        // These singletons and the connected-items set outlive a single test in the same process,
        // so each rig starts from empty.
        FindLedController.instance = null;
        VehicleState.instance = null;
        AppStatus.connectedItems.clear();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Puts the controller in range: the next scan finds it. */
    public LedRig inRange() {
        // Parsed from raw advertising bytes and reported with a signal strength of -50 and a
        // timestamp of 0.
        ScanRecord record = ScanRecord.parseFromBytes(new byte[] {3, 3, (byte) 0xE0, (byte) 0xFF});
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, record, -50, 0));
        return this;
    }

    /** Starts the main screen; a GATT that the app opened gets the controller's service. */
    public LedRig start() {
        // setup drives the activity through create, start and resume; idle then runs the work
        // those steps posted to the main looper.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowMainLooper().idle();
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        if (!gatts.isEmpty()) {
            gatt = gatts.get(gatts.size() - 1);
            addService();
        }
        return this;
    }

    private void addService() {
        service = new BluetoothGattService(
            UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"),
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        BluetoothGattCallback appCallback = shadowOf(gatt).getGattCallback();
        // Swaps in a wrapper that passes these three events on to the app's own callback, so the
        // rig sees writes without changing what the app receives.
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                appCallback.onConnectionStateChange(gatt, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                appCallback.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                StringBuilder hex = new StringBuilder();
                // Each byte becomes two lowercase hex digits, negative ones as unsigned, so byte
                // -1 gives "ff".
                for (byte b : characteristic.getValue()) hex.append(String.format("%02x", b));
                // Recorded before forwarding, so a write is already in the list when the app
                // handles its completion.
                writes.add(hex.toString());
                appCallback.onCharacteristicWrite(gatt, characteristic, status);
            }
        });
    }

    public LedRig connect() {
        // The scan result has to exist before start so that the app's scan can find the device and
        // open a GATT.
        inRange().start();
        // Reports the connection for the device's address, then idles so the app's reaction runs.
        shadowOf(gatt).notifyConnection(device.getAddress());
        shadowMainLooper().idle();
        return this;
    }

    public String lastWrite() {
        return writes.isEmpty() ? null : writes.get(writes.size() - 1);
    }

    public CharSequence notificationTitle() {
        // Reads notification id 1, giving null when nothing has been posted under that id.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        return notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TITLE);
    }
}
