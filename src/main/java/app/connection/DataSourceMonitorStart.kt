/*
 * Polls once a second while monitor.connected is true, running EucWorldProbe on the IO dispatcher;
 * each true result adds EUC_WORLD_CONNECTED to the status items, refreshes the notification and
 * sets eucWorld.running.
 */
package app.connection

import app.connection.probe.EucWorldProbe
import app.status.AppStatus
import app.status.AppStatusItem
import app.status.ServiceNotifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun DataSourceMonitorStart(monitor: ConnectionManager) {
    monitor.connected = true

    // Only clearing monitor.connected ends the loop, so probing continues even after a successful
    // probe.
    while (monitor.connected) {
        val isRunning = withContext(Dispatchers.IO) {
            EucWorldProbe(monitor.eucWorld, null).invoke(this, null) as Boolean
        }

        if (isRunning) {
            AppStatus.connectedItems.add(AppStatusItem.EUC_WORLD_CONNECTED)

            ServiceNotifier.showStatusNotification(monitor.context)

            monitor.eucWorld.running = true
        }
        delay(1000)
    }
}
