/*
 * Provides static helpers for the system WebView. One reads the loaded WebView package by
 * reflection. The other wraps a WebView in a WebViewProviderWrapper backed by a provider from
 * ProviderFactoryHolder's factory.
 */
package app.webview;

import app.compat.WebViewProviderWrapper;
import app.webkit.ProviderFactoryHolder;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public abstract class WebViewUtils {
	public static final int defaultValue;
	public static int loadState;

	static {
		defaultValue = 0;
		Uri.parse("*");
		Uri.parse("");
	}

	// Reads the loaded WebView package through the hidden WebViewFactory class.
	public static PackageInfo getLoadedPackageInfo ()
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// A null parameter-type array selects the no-argument method, and the null receiver works
		// because it is static. Any reflection failure reaches the caller as one of the declared
		// checked exceptions.
		return (PackageInfo) Class.forName("android.webkit.WebViewFactory")
				.getMethod("getLoadedPackageInfo", null)
				.invoke(null, null);
	}

	public static WebViewProviderWrapper wrapWebView(WebView webView) {
		// Each call asks the shared factory for a new boundary object and returns a new wrapper;
		// ProviderFactoryHolder.factory must be set beforehand, or this line throws
		// NullPointerException.
		WebViewProviderBoundaryInterface boundaryInterface = ProviderFactoryHolder.factory.createWebView(webView);
		WebViewProviderWrapper compatWebView = new WebViewProviderWrapper();
		compatWebView.boundaryInterface = boundaryInterface;
		return compatWebView;
	}

}
