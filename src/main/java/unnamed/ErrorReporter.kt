package unnamed

/** Where the app reports errors and events: Sentry ("sentry") and Crashlytics ("firebaseCrashlytics"). */
interface ErrorReporter {
    fun addBreadcrumb(message: String, category: String?, level: String?, data: Map<*, *>)

    fun captureMessage(message: String, payload: Map<*, *>)

    fun setScopeValue(name: String)

    fun captureEvent(name: String, data: Map<*, *>)

    companion object {
        /** Records a failed call's error body. */
        @JvmStatic
        fun report(errorBody: String) = reportErrorBody(errorBody)

        /** Reports a failure of a block traced in [context]. */
        @JvmStatic
        fun report(context: TraceContext, error: Throwable) {
            android.util.Log.e("TraceContext", "Traced block failed", error)
        }

        /** A state the code can't go on from. */
        @JvmStatic
        fun raise(message: String): Nothing = throw IllegalStateException(message)
    }
}

typealias CrashReporter = ErrorReporter
