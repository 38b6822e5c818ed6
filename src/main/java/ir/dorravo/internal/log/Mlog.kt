package ir.dorravo.internal.log

/** The Metrix SDK's log: lines go to logcat under the tag "Metrix", the area first. */
object Mlog {
    fun error(area: String, message: String, error: Throwable?) {
        android.util.Log.e("Metrix", "[$area] $message", error)
    }

    fun debug(area: String, message: String, vararg data: unnamed.JsonPair) {
        android.util.Log.d("Metrix", "[$area] $message ${data.joinToString { "${it.first}=${it.second}" }}")
    }
}
