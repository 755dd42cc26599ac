/*
 * Gives GATT callbacks a lock and a condition made from it, so a writer can wait on the condition
 * until a callback signals that a write completed.
 */
package app.bluetooth;

import android.bluetooth.BluetoothGattCallback;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class GattCallbackBase extends BluetoothGattCallback {
    public final ReentrantLock writeLock = new ReentrantLock();
    public final Condition writeCondition;

    public GattCallbackBase() {
        writeCondition = writeLock.newCondition();
    }
}
