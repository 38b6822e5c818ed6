/*
 * Modifier element that creates a DrawWithCacheNode holding the cache-building lambda. On
 * recomposition it hands a changed lambda to the existing node instead of making a new node.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

/**
 * A [ModifierNodeElement] that builds its drawing through [onBuildDrawCache].
 */
private class DrawWithCacheElement(
    val onBuildDrawCache: CacheDrawScope.() -> DrawResult,
) : ModifierNodeElement<DrawWithCacheNode>() {
    override fun create(): DrawWithCacheNode = DrawWithCacheNode(CacheDrawScope(), onBuildDrawCache)

    override fun update(node: DrawWithCacheNode) {
        node.block = onBuildDrawCache
        // Invalidating lets the next draw rebuild the cache with the new block, rather than reuse
        // what the old lambda built.
        node.invalidateDrawCache()
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "drawWithCache"
        properties["onBuildDrawCache"] = onBuildDrawCache
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawWithCacheElement) return false
        // Lambdas are compared by identity, so a new lambda instance makes the elements unequal
        // and causes update to run.
        return onBuildDrawCache === other.onBuildDrawCache
    }

    override fun hashCode(): Int = onBuildDrawCache.hashCode()
}
