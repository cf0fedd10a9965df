// Stand-in for androidx.webkit internals merged into the app by the shrinker; compiles only.
package app.runtime;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public class PortHolder {
    public WebMessagePortBoundaryInterface boundary;
    public PortHolder(int kind) {}
}
