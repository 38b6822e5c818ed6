package unnamed

/*
 * Pieces of Compose UI and foundation nodes that the node files name and no served package offers under a
 * role that fits.
 */

/** What a static local provider node provides from: the node files read nothing of it. */
interface NodeSource

/** Foundation's composition local of the indication a clickable shows. */
object LocalIndication {
    @JvmField
    val current = androidx.compose.foundation.LocalIndication
}
