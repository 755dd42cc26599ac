/*
 * Turns Android GATT connection events into one GattSession result for a suspended Kotlin caller.
 * Reaching the connected state starts service discovery. The first discovery result resumes the
 * continuation with a session wrapping this callback, or with an IOException. Reaching the
 * disconnected state runs onDisconnected instead. Write completions signal the inherited condition
 * so a thread waiting under writeLock can go on.
 */
package app.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

import java.io.IOException;
import java.util.concurrent.locks.Lock;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public final class ConnectionGattCallback extends GattCallbackBase {
    public final Function0<Unit> onDisconnected;
    public final Continuation<GattSession> continuation;
    /**
     * Set by the first discovery result and never cleared, so a second discovery after a reconnect
     * does not resume the continuation again.
     */
    private boolean resumed;

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Lock lock = writeLock;
        lock.lock();
        try {
            // Wake up a writer waiting for this write to complete.
            writeCondition.signal();
        } finally {
            lock.unlock();
        }
    }

    @SuppressWarnings("unchecked")
    public ConnectionGattCallback(Function0<Unit> onDisconnected, Continuation<? super GattSession> continuation) {
        super();
        this.onDisconnected = onDisconnected;
        // The cast drops the wildcard so resumeWith can take a GattSession, which is valid for any
        // consumer of a supertype.
        this.continuation = (Continuation<GattSession>) continuation;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Any other state, such as connecting or disconnecting, is ignored.
        if (newState != BluetoothProfile.STATE_DISCONNECTED) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            }
        } else {
            onDisconnected.invoke();
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // A continuation may be resumed only once: a later discovery keeps the first session. A
        // failed discovery resumes with an IOException.
        if (resumed) return;
        resumed = true;
        continuation.resumeWith(status == BluetoothGatt.GATT_SUCCESS ? new GattSession(gatt, this)
            : ResultKt.createFailure(new IOException("Service discovery failed: " + status)));
    }
}
