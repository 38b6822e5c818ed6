package unnamed

import java.io.File
import java.io.IOException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/* Crashlytics' session metadata pieces, under the names ProfilingInfoPersister gives them. */

/** What a session task runs for: its [target], the session's metadata. */
class CrashlyticsContext(@JvmField val target: Any?)

/** The files of Crashlytics' sessions: one folder a session under [root]. */
class CrashlyticsFileStore(@JvmField val root: File) {
    /** The file [fileName] of the session [sessionId]; its folder is made when missing. */
    fun getSessionFile(sessionId: String, fileName: String): File {
        val folder = File(File(root, "open-sessions"), sessionId)
        folder.mkdirs()
        return File(folder, fileName)
    }
}

/** A session's metadata, kept as files of the [fileStore]. */
class CrashlyticsMetadata(@JvmField val fileStore: CrashlyticsFileStore) {
    companion object {
        /** Replaces the content of [file] with [text], in UTF-8. */
        @JvmStatic
        @Throws(IOException::class)
        fun writeText(file: File, text: String) = file.writeText(text, Charsets.UTF_8)
    }
}

/** The profiling manager's status: its code. */
@Serializable
class ProfilingStatus(val code: Int)

/** What the profiling manager reports about a session: its status. */
@Serializable
class ProfilingManagerInfo(val status: ProfilingStatus)

object ProfilingInfoSerializer {
    fun toJson(info: ProfilingManagerInfo): String = Json.encodeToString(ProfilingManagerInfo.serializer(), info)
}
