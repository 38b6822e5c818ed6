/*
 * Stand-in for navigation3's display of entries already made (NavDisplay's overload over entries; navigation3-ui
 * isn't served), as RequestExecutor restarts it: the entries, a modifier, its third parameter, two lists, its sixth
 * parameter, the transition, pop transition and predictive pop transition specs (one- and two-argument lambdas over
 * the transition scope) and the back callback. Like the build's display of a back stack (NavigationDisplay), it
 * shows the last entry, fading between entries, and Back calls onBack while more than one entry is on it.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer as RuntimeComposer

object EntriesDisplay {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun render(
        entries: List<*>, modifier: Modifier?, third: CallFactory?, fourth: List<*>?, fifth: List<*>?, sixth: RequestBody?,
        transitionSpec: SuspendFunction1?, popTransitionSpec: SuspendFunction1?, predictivePopTransitionSpec: SuspendFunction2?,
        onBack: Action, composer: RuntimeComposer, changed: Int, changed1: Int,
    ) = composer.compose {
        BackHandler(enabled = entries.size > 1) { onBack() }
        Box(modifier ?: Modifier) {
            AnimatedContent(entries.last() as RouteEntry, transitionSpec = { fadeIn() togetherWith fadeOut() }, contentKey = { it.key }, label = "entries") { entry ->
                entry.content.invoke(entry.route, Composer.of(currentComposer), 0)
            }
        }
    }
}
