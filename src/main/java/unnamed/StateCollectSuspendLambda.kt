package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/** Keeps [SessionConfigFetcher.cachedConfig] up to date with every value the store emits. */
internal fun SessionConfigFetcher.collectConfig(): suspend CoroutineScope.() -> Unit = {
    client.data.collect(CachingCollector(cachedConfig))
}

/** Reads the first value of the store. */
internal fun SessionConfigFetcher.readConfig(): suspend CoroutineScope.() -> Any? = {
    client.data.first()
}
