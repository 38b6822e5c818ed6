package ir.gallerex

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric, with the manifest's content providers installed before the Application's onCreate
 * as Android does (androidx-startup's initializer fills the app context there).
 */
class ManifestTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}

/** A test of the app as Robolectric starts it from the manifest; each test gets a new start. */
@org.junit.runner.RunWith(ManifestTestRunner::class)
abstract class AppTest {
    /** Runs the main looper, 50 ms at a time, until [until] holds or [rounds] are up. */
    protected fun settle(rounds: Int = 400, until: () -> Boolean) {
        repeat(rounds) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (until()) return
            Thread.sleep(20)
        }
    }

    /** The auth screens' view model as Koin gives it to a screen; [registered]: this device has an account. */
    protected fun loginViewModel(registered: Boolean = true): unnamed.LoginViewModel =
        org.koin.java.KoinJavaComponent.get(unnamed.LoginViewModel::class.java, null) { org.koin.core.parameter.parametersOf(registered) }

    /** Runs the app until [vm]'s auth state satisfies [until]; fails with the state when it never does. */
    protected fun awaitState(vm: unnamed.LoginViewModel, until: (unnamed.AuthState) -> Boolean) {
        settle { until(vm.mutableState.value) }
        if (!until(vm.mutableState.value)) throw AssertionError(vm.mutableState.value.toString())
    }

    /**
     * Compose's UI dispatcher is one for the JVM. A dispatch a background thread (a widget's Glance session,
     * a flow) posts after a test's last idle is dropped when Robolectric resets the main looper, yet the
     * dispatcher counts it as posted and posts none again: no later screen would recompose. So it is posted again.
     */
    @org.junit.Before
    fun repostUiDispatch() {
        val dispatcher = androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor] as androidx.compose.ui.platform.AndroidUiDispatcher
        dispatcher.choreographer.postFrameCallback(org.robolectric.util.ReflectionHelpers.getField(dispatcher, "dispatchCallback"))
    }

    @org.junit.After
    fun stopApp() {
        // Work the test left queued (such as a recomposition) runs now, not after the looper is reset.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        org.koin.core.context.GlobalContext.stopKoin()
    }
}
