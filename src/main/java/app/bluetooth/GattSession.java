/*
 * Pairs a connected BluetoothGatt with the callback whose lock and condition coordinate its
 * writes.
 */
package app.bluetooth;

import android.bluetooth.BluetoothGatt;

public final class GattSession {
    public final BluetoothGatt gatt;
    public final GattCallbackBase callback;

    public GattSession(BluetoothGatt gatt, GattCallbackBase callback) {
        this.gatt = gatt;
        this.callback = callback;
    }
}
