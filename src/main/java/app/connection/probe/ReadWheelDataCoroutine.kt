package app.connection.probe

import com.squareup.moshi.Moshi
import kotlinx.coroutines.delay
import belvilin.euctoolkit.datasources.eucworld.EucWorldJsonData
import java.io.ByteArrayOutputStream

suspend fun ReadWheelDataCoroutine(eucWorld: EucWorld) {
    // reduce GC overhead by re-using the byte array output stream
    val byteArrayOutputStream = ByteArrayOutputStream()

    var failureCount = 0
    while (eucWorld.running) {
        val urlConnection = eucWorld.url.openConnection()

        urlConnection.setRequestProperty(
            "http.maxConnections", "1"
        )

        try {
            urlConnection.getInputStream().use { inputStream ->
                // Reset before each read so the buffer holds only this response.
                byteArrayOutputStream.reset()
                inputStream.copyTo(byteArrayOutputStream)
            }
            failureCount = 0

            val currentData = byteArrayOutputStream.toString()
            // An unchanged body counts as a request but is not parsed.
            if (currentData == eucWorld.lastResponse) {
                eucWorld.requestCount++
                continue
            }

            eucWorld.lastResponse = currentData

            // if a parsing error occurs here, simply skip the packet
            try {
                val moshi = Moshi.Builder().build()
                val adapter = moshi.adapter(EucWorldJsonData::class.java)

                val json = adapter.fromJson(byteArrayOutputStream.toString())
                // Only vsp, the speed, is forwarded; a null parse result or missing field sends
                // nothing.
                json?.vsp?.value?.let {
                    eucWorld.dataListener.updateSpeed(it)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        } catch (t: Throwable) {
            // no data received
            failureCount++
            delay(100)

            // Six failures in a row, each followed by a 100 ms pause, stop the loop; any
            // successful read resets the count.
            if (failureCount > 5) {
                // data source disconnected
                eucWorld.running = false
            }
        }

        eucWorld.requestCount++
    }
}
