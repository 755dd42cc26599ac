package app.connection.probe

import android.content.Context
import app.core.vehicle.VehicleState
import app.status.AppStatus
import app.status.AppStatusItem
import app.status.ServiceNotifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.InetSocketAddress
import java.net.URL

/**
 * The riding app's local web API on this phone: the probe's target, the JSON address and the
 * reading state.
 */
class EucWorld(val context: Context, val scope: CoroutineScope) {
    @JvmField
    val address = InetSocketAddress("127.0.0.1", 8080)
    val url = URL("http://127.0.0.1:8080/api/values")

    var lastResponse: String? = null
    @Volatile
    var requestCount = 0
    var lastStatsTime = 0L

    val dataListener: VehicleState
        get() {
            if (VehicleState.instance == null) VehicleState.instance = VehicleState()
            return VehicleState.instance
        }

    /** Turning true starts reading the wheel data; turning false drops the connected status. */
    @Volatile
    var running = false
        set(value) {
            val changed = field != value
            field = value
            if (!changed) return
            if (value) {
                scope.launch(Dispatchers.IO) { ReadWheelDataCoroutine(this@EucWorld) }
                scope.launch { LogRequestStatsCoroutine(this@EucWorld) }
            } else {
                AppStatus.connectedItems.remove(AppStatusItem.EUC_WORLD_CONNECTED)
                ServiceNotifier.showStatusNotification(context)
            }
        }
}
