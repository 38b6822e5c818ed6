package unnamed

import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.Sentry

class SentryLoggerCompanion

/** Sets a value on Sentry's scope: kind 2 names the current transaction (the screen). */
class ScopeConfigurator(private val name: String, val kind: Byte) : ScopeCallback {
    override fun run(scope: IScope) {
        scope.setTransaction(name)
    }
}

/** Captures [name] as a message in a scope that carries [data] as extras. */
class ScopedCapture(private val data: Map<*, *>, private val reporter: ErrorReporter, private val name: String) : ScopeCallback {
    override fun run(scope: IScope) {
        for ((key, value) in data) {
            scope.setExtra(key.toString(), value?.toString() ?: "")
        }
        Sentry.captureMessage(name)
    }
}
