/*
 * Throttles an output stream. Each write first takes its byte count from a RateLimiter sized in
 * bytes per second, then passes the bytes on unchanged.
 */
package util.cookie

import android.util.Log
import java.io.FilterOutputStream
import java.io.IOException
import java.io.OutputStream
import util.control.LoggingState
import util.network.Loggable

/**
 * A FilterOutputStream that limits the write speed.
 */
internal class SlowOutputStream(os: OutputStream, kbps: Int) : FilterOutputStream(os), Loggable {
    private val rateLimiter: RateLimiter

    init {
        // Convert Kbit/s to Bytes/s.
        val bytesPerSecond = ((kbps / 8.0) * 1024).toInt()
        // For example, 100 kbps gives 100 / 8.0 * 1024 = 12800 bytes per second. The conversion
        // uses 1024, not 1000.
        this.rateLimiter = RateLimiter(bytesPerSecond)
        if (isLoggingEnabled) {
            val message = "HttpApi: Creating SlowOutputStream: $kbps kbps -> $bytesPerSecond B/s"
            message.chunked(LOG_CHUNK_SIZE).forEach { chunk -> Log.d(tag, chunk) }
        }
    }

    @Throws(IOException::class)
    override fun write(b: Int) {
        rateLimiter.consume(1)
        out.write(b)
    }

    /**
     * The whole length is charged once and written in one call. FilterOutputStream's default would
     * instead route each byte through write(Int).
     */
    @Throws(IOException::class)
    override fun write(b: ByteArray?, off: Int, len: Int) {
        rateLimiter.consume(len)
        out.write(b, off, len)
    }

    // Loggable
    override val isLoggingEnabled: Boolean get() = LoggingState.isEnabled
    override val tag: String get() = super.tag

    companion object {
        private const val LOG_CHUNK_SIZE = 4000
    }
}
