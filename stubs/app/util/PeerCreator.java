// Stand-in for androidx.webkit internals merged into the app by the shrinker; compiles only.
package app.util;

import java.util.concurrent.Callable;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public class PeerCreator implements Callable<Object> {
    public PeerCreator(JsReplyProxyBoundaryInterface proxy, int kind) {}
    public Object call() { return null; }
}
