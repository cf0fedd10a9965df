// Stand-in for androidx.webkit internals merged into the app by the shrinker; compiles only.
package app.webkit;

import android.webkit.WebView;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface WebViewProviderFactory {
    StaticsBoundaryInterface getStatics();
    WebViewProviderBoundaryInterface createWebView(WebView webView);
}
