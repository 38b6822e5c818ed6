package ir.dorravo.internal.log

import ir.dorravo.utils.common.Time
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import unnamed.JsonPair

/** The Metrix SDK's log: lines go to logcat under the tag "Metrix", the area first. */
object Mlog {
    fun error(area: String, message: String, error: Throwable?) {
        android.util.Log.e("Metrix", "[$area] $message", error)
    }

    fun error(area: String, message: String, vararg data: JsonPair) {
        android.util.Log.e("Metrix", line(area, message, data.map { it.first to it.second }))
    }

    fun debug(area: String, message: String, vararg data: unnamed.JsonPair) {
        android.util.Log.d("Metrix", line(area, message, data.map { it.first to it.second }))
    }

    /** A warning, built up and written by [LogEntry.log]. */
    val warn: LogEntry get() = LogEntry(android.util.Log.WARN)

    private fun line(area: String, message: String, data: List<Pair<Any?, Any?>>) = "[$area] $message ${data.joinToString { "${it.first}=${it.second}" }}"

    /** The aggregated keys waiting to be written, with how many entries each took. */
    private val aggregated = HashMap<String, Int>()

    private val timer = Executors.newSingleThreadScheduledExecutor()

    class LogEntry(private val level: Int) {
        private var message = ""
        private var tag = "Metrix"
        private val data = LinkedHashMap<String, Any?>()
        private var aggregation: Triple<String, Time, (LogEntry, Int) -> Unit>? = null

        fun message(message: String) = apply { this.message = message }

        fun withTag(tag: String) = apply { this.tag = tag }

        fun withData(key: String, value: Any?) = apply { data[key] = value }

        /**
         * Entries with [key] logged within [time] of the first become one line: the first is held
         * for that time, then [callback] gets it with the number of entries taken, and it is written.
         */
        fun aggregate(key: String, time: Time, callback: (LogEntry, Int) -> Unit) = apply { aggregation = Triple(key, time, callback) }

        fun log() {
            val (key, time, callback) = aggregation ?: return write()
            synchronized(aggregated) {
                val count = aggregated[key]
                aggregated[key] = (count ?: 0) + 1
                if (count != null) return
            }
            timer.schedule({
                callback(this, synchronized(aggregated) { aggregated.remove(key)!! })
                write()
            }, time.toMillis(), TimeUnit.MILLISECONDS)
        }

        private fun write() {
            android.util.Log.println(level, "Metrix", line(tag, message, data.toList()))
        }
    }
}
