package app.led

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Context
import android.os.ParcelUuid
import app.bluetooth.ConnectionGattCallback
import app.bluetooth.GattCommand
import app.bluetooth.GattSession
import app.status.AppStatus
import app.status.AppStatusItem
import app.status.ServiceNotifier
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs

/**
 * Talks to the BLE LED controller: each LedListener call writes one 4-byte command (three data
 * bytes, then the command byte) to characteristic ffe1 of service ffe0.
 */
class BleDeviceConnector(
    val context: Context,
    val device: BluetoothDevice,
    val disconnectCallback: () -> Unit
) : LedListener {
    private var gatt: BluetoothGatt? = null
    private var session: GattSession? = null

    enum class Effect {
        RED_PULSE
    }

    /** Connects, discovers the services and marks the controller as connected. */
    suspend fun connect() {
        session = try {
            suspendCoroutine { continuation ->
                gatt = device.connectGatt(context, false, ConnectionGattCallback({ onDisconnected() }, continuation))
            }
        } catch (e: IOException) {
            // Dropping the link lets the disconnect callback scan again.
            gatt?.disconnect()
            return
        }
        AppStatus.connectedItems.add(AppStatusItem.LED_CONTROLLER_CONNECTED)
        ServiceNotifier.showStatusNotification(context)
    }

    private fun onDisconnected() {
        AppStatus.connectedItems.remove(AppStatusItem.LED_CONTROLLER_CONNECTED)
        ServiceNotifier.showStatusNotification(context)
        gatt?.close()
        disconnectCallback()
    }

    override fun setPowered(powered: Boolean) = write(GattCommand(0, 0, 0, if (powered) 0xAA else 0xAB))

    override fun setBrightness(brightness: Float) = write(GattCommand(toByte(brightness), 0, 0, 0x2A))

    override fun setPattern(id: Int) = write(GattCommand(id, 0, 0, 0x2C))

    override fun setSpeed(speed: Float) = write(GattCommand(toByte(speed), 0, 0, 0x03))

    /** A negative speed plays the pattern's reverse, where it has one, at the speed's magnitude. */
    override fun setPatternSpeed(id: Int, speed: Float) {
        val reverseId = LedPatternId.values().firstOrNull { it.pattern.patternId == id }?.pattern?.reversePatternId
        setPattern(if (speed < 0 && reverseId != null) reverseId else id)
        setSpeed(abs(speed))
    }

    override fun setColor(effect: Effect, color: Float) = when (effect) {
        Effect.RED_PULSE -> write(GattCommand(toByte(color), 0, 0, 0x1E))
    }

    private fun toByte(value: Float) = (value * 255).toInt()

    /** Writes one command at a time and waits, within a bound, until the write is confirmed. */
    @Synchronized
    private fun write(command: GattCommand) {
        val session = session ?: return
        val characteristic = session.gatt.getService(SCAN_SERVICE_UUID.uuid)?.getCharacteristic(CHARACTERISTIC_UUID) ?: return
        val lock = session.callback.writeLock
        lock.lock()
        try {
            characteristic.value = command.bytes
            session.gatt.writeCharacteristic(characteristic)
            session.callback.writeCondition.await(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        } finally {
            lock.unlock()
        }
    }

    companion object {
        val SCAN_SERVICE_UUID: ParcelUuid = ParcelUuid.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")
        val CHARACTERISTIC_UUID: UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")
        const val WRITE_TIMEOUT_MS = 200L
    }
}
