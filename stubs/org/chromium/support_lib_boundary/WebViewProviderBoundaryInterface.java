// Stand-in for a webkit boundary interface (androidx.webkit is not on the classpath); compiles only.
package org.chromium.support_lib_boundary;

public interface WebViewProviderBoundaryInterface {
}
