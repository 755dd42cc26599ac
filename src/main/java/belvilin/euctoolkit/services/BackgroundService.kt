/*
 * Runs while the toolkit's monitoring is enabled. onCreate enters the foreground with a waiting
 * notification, builds a ConnectionManager and starts the data source monitor in its scope.
 * onDestroy clears the connection flags, then cancels that scope, which stops the coroutines
 * launched in it. setEnabled starts or stops the service.
 */
package belvilin.euctoolkit.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.content.ContextCompat
import app.connection.ConnectionManager
import app.connection.DataSourceMonitorStart
import app.status.ServiceNotifier
import belvilin.euctoolkit.web.R
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Foreground service that keeps the status notification and watches the riding app's local API.
 */
class BackgroundService : Service() {
    private lateinit var manager: ConnectionManager

    override fun onCreate() {
        super.onCreate()
        // 1 is the status notification's id, so later status updates replace this one.
        startForeground(1, ServiceNotifier.createNotification(this, getString(R.string.service_notification_title_wait)))
        manager = ConnectionManager(this)
        manager.scope.launch { DataSourceMonitorStart(manager) }
    }

    override fun onDestroy() {
        manager.connected = false
        // Turning running off drops the riding app's connected status and refreshes the
        // notification before the scope is cancelled.
        manager.eucWorld.running = false
        manager.scope.cancel()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        @JvmStatic
        fun setEnabled(context: Context, enabled: Boolean) {
            val intent = Intent(context, BackgroundService::class.java)
            if (enabled) {
                ContextCompat.startForegroundService(context, intent)
            } else {
                context.stopService(intent)
            }
        }
    }
}
