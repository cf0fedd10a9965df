/*
 * Decides whether WebView algorithmic darkening is available: isSupported needs API 33, and
 * isEnabled adds a WebView version check on older releases. Below API 29, the loaded WebView
 * package must report major version 105 or later. That package is found via WebViewPackageApi26 on
 * API 26 to 28, or by reflection on earlier releases.
 */
package app.util;

import android.content.pm.PackageInfo;
import android.os.Build;

import app.webview.WebViewUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends NamedFeature {
    public final Pattern versionPattern;

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
        // \A anchors the match at the start of the string, so only the leading run of digits is
        // taken, never digits later in the name.
        this.versionPattern = Pattern.compile("\\A\\d+");
    }

    @Override
    public final boolean isSupported() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @Override
    public final boolean isEnabled() {
        boolean enabled = super.isEnabled();
        if (!enabled) return enabled;
        if (Build.VERSION.SDK_INT >= 29) {
            return enabled;
        } else {
            int loadState = WebViewUtils.loadState;
            PackageInfo loadedPackageInfo;
            if (Build.VERSION.SDK_INT >= 26) {
                loadedPackageInfo = WebViewPackageApi26.getCurrentPackage();
            } else {
                try {
                    loadedPackageInfo = WebViewUtils.getLoadedPackageInfo();
                } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    loadedPackageInfo = null;
                }
            }
            // No package info, including a reflection failure, means the feature counts as
            // disabled.
            if (loadedPackageInfo == null) return false;
            
            String versionName = loadedPackageInfo.versionName;
            Matcher matcher = this.versionPattern.matcher(versionName);
            if (!matcher.find()) return false;
            
            // Example: "105.0.5195.136" gives 105 and enables the feature; "104.0.5112.97" gives
            // 104 and disables it.
            int majorVersion = Integer.parseInt(versionName.substring(matcher.start(), matcher.end()));
            return majorVersion >= 105;
        }
    }
}
