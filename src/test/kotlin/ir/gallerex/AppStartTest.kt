/*
 * Checks that starting the application from the manifest gives InviApp with its startup wiring in
 * place: the app context holder, the notifier with at least one listener, and Koin holding
 * DeeplinkHandler and services from the app's modules.
 */
package ir.gallerex

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import unnamed.AppContextHolder
import unnamed.DeeplinkHandler
import unnamed.NotifierHolder
import unnamed.NotifierRegistry

class AppStartTest : AppTest() {
    @Test
    fun applicationStartsKoinAndTheNotifier() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is InviApp)
        assertNotNull(AppContextHolder.applicationContext)
        assertNotNull(NotifierHolder.instance)
        assertTrue(NotifierRegistry.listeners.isNotEmpty())
        // Koin's get throws when the binding is missing, while getOrNull below returns null, which
        // the assertion then catches.
        assertNotNull(KoinJavaComponent.getKoin().get<DeeplinkHandler>(DeeplinkHandler::class))
        // AppModule's services, with those of the module it includes, and AppModuleHolder's.
        assertNotNull(KoinJavaComponent.getKoin().getOrNull<unnamed.NestedService>(unnamed.NestedService::class))
        assertNotNull(KoinJavaComponent.getKoin().getOrNull<unnamed.PrimaryService>(unnamed.PrimaryService::class))
    }
}
