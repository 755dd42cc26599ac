package app.led

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.util.Log
import androidx.core.content.getSystemService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class FindLedController : CoroutineScope {
    val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    @JvmField
    var connection: BleDeviceConnector? = null

    private var scanning = false
    fun startScan(context: Context) {
        // Stops a second scan from starting while one is pending; the flag is cleared when a
        // result arrives, or when Bluetooth is off and no scan starts.
        if (scanning) return
        scanning = true

        val scanFilter = ScanFilter.Builder()
            .setServiceUuid(BleDeviceConnector.SCAN_SERVICE_UUID)
            .build()
        val filterList = listOf(scanFilter)
        val scanSettings = ScanSettings.Builder()
            .setCallbackType(ScanSettings.CALLBACK_TYPE_FIRST_MATCH)
            .build()

        val manager = context.getSystemService<BluetoothManager>()!!

        val scanCallback = LedControllerScanCallback(context)

        manager.adapter.bluetoothLeScanner?.startScan(filterList, scanSettings, scanCallback) ?: run { scanning = false }
    }

    inner class LedControllerScanCallback(
        val context: Context
    ) : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            if (result == null) return
            Log.i("FindLedController", "result: $result")

            // Cleared before the disconnect callback can call startScan, so a lost connection
            // starts a fresh scan.
            scanning = false

            val manager = context.getSystemService<BluetoothManager>()!!
            // stopScan takes the same callback instance that startScan registered; the first
            // result ends the scan.
            manager.adapter.bluetoothLeScanner?.stopScan(this)
            // Assigned before connect() runs in MainScope; a disconnect clears it and scans again.
            connection =
                BleDeviceConnector(context, result.device, disconnectCallback = {
                    connection = null
                    startScan(context)
                }).also {
                    launch {
                        it.connect()
                    }
                }
        }
    }

    companion object {
        @JvmField
        var instance: FindLedController? = null
    }
}
