// Stand-in for androidx.webkit internals merged into the app by the shrinker; compiles only.
package app.compat;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public class WebViewProviderWrapper {
    public WebViewProviderBoundaryInterface boundaryInterface;
}
