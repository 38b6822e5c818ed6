/*
 * Chooses the WebView provider once, during class initialization, by first building a proxy for
 * the support-library boundary factory interface. A ClassNotFoundException selects
 * WebViewProviderAdapter instead. Reflection failures go to Assertions.reportError, and if that
 * returns, provider stays null.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public abstract class WebViewProviderLoader {
    public static final WebViewProvider provider;

    static {
        WebViewProvider loadedProvider = null;
        try {
            InvocationHandler createInvocationHandler = ExceptionReporter.createInvocationHandler();
            loadedProvider = new BoundaryWebViewProvider((WebViewProviderFactoryBoundaryInterface) ProxyFactory.createProxy(WebViewProviderFactoryBoundaryInterface.class, createInvocationHandler), (byte) 19);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            Assertions.reportError(e);
        } catch (ClassNotFoundException unused) {
            loadedProvider = new WebViewProviderAdapter((byte) 3);
        }
        provider = loadedProvider;
    }
}
