// Stand-in for androidx.webkit internals merged into the app by the shrinker; compiles only.
package app.util;

public class JsReplyPeer {
}
