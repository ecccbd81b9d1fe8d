/*
 * Keeps one TransportService per process, created by init() from the application context and
 * returned by instance(), which throws until init() has run. forDestination gives a Factory whose
 * a() builds a Transport for a named source. Transport.send turns each event into bytes with its
 * transformer and appends them to sent under sent's lock.
 */
package transport

import android.content.Context
import destinations.Destination
import encoding.PayloadEncoding
import encoding.PayloadTransformer

/** The transport runtime's entry: one per process, set up by init(). */
class TransportService private constructor(val context: Context) {
    fun forDestination(destination: Destination): Factory = Factory(destination)

    class Factory(val destination: Destination) {
        fun <T> a(name: String, encoding: PayloadEncoding, transformer: PayloadTransformer<T, ByteArray>): Transport<T> =
            Transport(name, encoding, transformer, destination)
    }

    companion object {
        private var instance: TransportService? = null

        @JvmStatic
        @Synchronized
        fun init(context: Context) {
            // Calls after the first change nothing, so the first context given is the one kept.
            if (instance == null) instance = TransportService(context.applicationContext)
        }

        @JvmStatic
        @Synchronized
        fun instance(): TransportService = instance ?: throw IllegalStateException("Not initialized!")
    }
}

/** Encodes and sends one log source's events; what was sent stays readable in sent. */
class Transport<T>(val name: String, val encoding: PayloadEncoding, val transformer: PayloadTransformer<T, ByteArray>, val destination: Destination) {
    val sent = ArrayList<ByteArray>()

    fun send(event: T) {
        synchronized(sent) { sent += transformer.apply(event) }
    }
}
