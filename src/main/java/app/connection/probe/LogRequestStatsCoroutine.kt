/*
 * Logs the request rate once a second while eucWorld.running is true, dividing requests counted
 * since the last reset by the elapsed milliseconds.
 */
package app.connection.probe

import android.util.Log
import kotlinx.coroutines.delay

suspend fun LogRequestStatsCoroutine(eucWorld: EucWorld) {
    while (eucWorld.running) {
        eucWorld.lastStatsTime = System.currentTimeMillis()
        delay(1_000)
        val ms = System.currentTimeMillis() - eucWorld.lastStatsTime
        // For example, 50 requests over 1000 ms gives 50.0 req/s.
        val requestSecond = eucWorld.requestCount.toDouble() / ms * 1000

        Log.i("EucWorld", "req/s: $requestSecond")

        eucWorld.lastStatsTime = System.currentTimeMillis()
        eucWorld.requestCount = 0
    }
}
