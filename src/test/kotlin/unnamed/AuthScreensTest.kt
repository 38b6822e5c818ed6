package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.Backend
import ir.gallerex.MainActivity
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** A test of the auth screens as a user goes through them: fields found by their labels, buttons by their text. */
abstract class AuthScreensTest : HomeTest() {
    /**
     * The app started with no session, on its first auth screen, on a device without biometrics
     * (a login then completes without offering biometric login).
     */
    protected fun start() {
        Backend.start()
        val biometrics = RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager::class.java)
        Shadow.extract<ShadowBiometricManager>(biometrics).setCanAuthenticate(false)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await(Res.string.registration_mobile_number)
    }

    protected fun label(resource: StringResource): String = runBlocking { getString(resource) }.trim()

    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    /** The nodes of the screen and its dialogs in reading order; merged, a button's node carries its label. */
    private fun nodes(merged: Boolean): List<SemanticsNode> = WindowManagerGlobal.getInstance().let { windows ->
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        windows.viewRootNames.mapNotNull { root(windows.getRootView(it))?.semanticsOwner }
            .flatMap { all(if (merged) it.rootSemanticsNode else it.unmergedRootSemanticsNode) }
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }.orEmpty()

    protected fun shows(resource: StringResource) = shows(label(resource))

    protected fun shows(text: String) = nodes(false).any { text in it.text() }

    /** Runs the app until [resource]'s text shows and the step's animation is over. */
    protected fun await(resource: StringResource) {
        settle { shows(resource) }
        assertTrue("${label(resource)} shows in ${nodes(false).map { it.text() }}", shows(resource))
        settle(10) { false }
    }

    /** Types [text] into the field under the label [resource]. */
    protected fun type(resource: StringResource, text: String) {
        val nodes = nodes(false)
        val field = nodes.drop(nodes.indexOfFirst { it.text().trim() == label(resource) }).first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle(2) { false }
    }

    /** Ticks the box beside the text [resource]. */
    protected fun tick(resource: StringResource) {
        val nodes = nodes(false)
        val box = nodes.drop(nodes.indexOfFirst { label(resource) in it.text() }).first { SemanticsActions.OnClick in it.config && it.text().isEmpty() }
        box.config[SemanticsActions.OnClick].action!!.invoke()
        settle(2) { false }
    }

    /**
     * Opens the list of the field showing [resource] and chooses [option] in it (the list's window comes last). While
     * the list shows, its window asks for a frame each frame and the looper is never idle: the app runs a task at a time.
     */
    protected fun choose(resource: StringResource, option: String) {
        val windows = WindowManagerGlobal.getInstance().viewRootNames.size
        nodes(true).first { canTap(it, label(resource)) }.config[SemanticsActions.OnClick].action!!.invoke()
        step { nodes(true).any { it.text() == option } }
        nodes(true).last { SemanticsActions.OnClick in it.config && it.text() == option }.config[SemanticsActions.OnClick].action!!.invoke()
        step { WindowManagerGlobal.getInstance().viewRootNames.size == windows }
    }

    private fun step(until: () -> Boolean) {
        repeat(5000) {
            if (until()) return
            ShadowSystemClock.advanceBy(Duration.ofMillis(1))
            shadowOf(Looper.getMainLooper()).runOneTask()
        }
    }

    /** Taps what shows the text [resource]. */
    protected fun tap(resource: StringResource) = tap(label(resource))

    /** Taps what shows [text]; a user can't tap what has no size. */
    protected fun tap(text: String) {
        nodes(true).first { canTap(it, text) }.config[SemanticsActions.OnClick].action!!.invoke()
        settle(2) { false }
    }

    private fun canTap(node: SemanticsNode, text: String) = SemanticsActions.OnClick in node.config && text in node.text() && node.size.height > 0

    /** Whether something showing [resource]'s text can be tapped. */
    protected fun canTap(resource: StringResource) = nodes(true).any { canTap(it, label(resource)) }

    /** Runs the app until home shows the web app. */
    protected fun awaitHome() {
        settle { find(activity.window.decorView) != null }
        assertTrue("home shows the web app", find(activity.window.decorView) != null)
    }
}
