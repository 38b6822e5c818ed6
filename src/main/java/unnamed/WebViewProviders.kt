package unnamed

import androidx.webkit.internal.IncompatibleApkWebViewProviderFactory
import androidx.webkit.internal.WebViewProviderFactory
import androidx.webkit.internal.WebViewProviderFactoryAdapter
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import java.lang.reflect.InvocationHandler

/* androidx.webkit's provider factories, under the names the decompiled code gives them. */

interface WebViewProvider : WebViewProviderFactory

/** The web view package's own provider; the kind byte picks nothing else here. */
class BoundaryWebViewProvider(impl: WebViewProviderFactoryBoundaryInterface, kind: Byte) :
    WebViewProviderFactoryAdapter(impl), WebViewProvider

/** The provider used when the web view package has no support library glue. */
class WebViewProviderAdapter(kind: Byte) : IncompatibleApkWebViewProviderFactory(), WebViewProvider

object ProxyFactory {
    @JvmStatic
    fun <T : Any> createProxy(type: Class<T>, handler: InvocationHandler): T = BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler)!!
}
