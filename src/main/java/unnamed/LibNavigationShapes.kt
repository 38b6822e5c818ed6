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

/*
 * navigation3's display of entries already made (NavDisplay's overload over entries), as RequestExecutor restarts
 * it: the entries, a modifier, its third parameter, two lists, its sixth parameter, the transition, pop
 * transition and predictive pop transition specs (one- and two-argument lambdas over the transition scope) and
 * the back callback. navigation3 isn't served: like the build's display of a back stack (NavigationDisplay), it
 * shows the last entry, fading between entries, and Back calls onBack while more than one entry is on it.
 */

/** The entries display's third parameter (in navigation3 its content alignment); nothing of it is read. */
interface CallFactory

/** The entries display's sixth parameter; nothing of it is read. */
interface RequestBody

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
