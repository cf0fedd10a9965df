// Stand-in for androidx.webkit internals merged into the app by the shrinker; compiles only.
package app.util;

import app.webkit.WebViewProviderFactory;

public class WebViewGlue {
    public static WebViewProviderFactory factory;
}
