/*
 * Reports whether the WebView runs in multiple processes. After the superclass check and the
 * boundary's MULTI_PROCESS support, it asks the WebView factory's statics, but throws
 * UnsupportedOperationException if WebFeatures.multiProcess is not enabled.
 */
package app.util;

import app.boundary.BoundaryUtil;
import app.webview.WebViewUtils;

public final class MultiProcessFeature extends TypedFeature {

    public MultiProcessFeature(String feature, int supportType, String uma_feature_name) {
        super(feature, supportType, uma_feature_name);
    }

    @Override
    public final boolean isEnabled() {
        if (!super.isEnabled()) return false;
        if (!BoundaryUtil.isFeatureSupported("MULTI_PROCESS")) return false;
        
        int loadState = WebViewUtils.loadState;
        if (!WebFeatures.multiProcess.isEnabled()) throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        
        return WebViewGlue.factory.getStatics().isMultiProcessEnabled();
    }
}
