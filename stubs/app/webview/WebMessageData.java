// Stand-in for androidx.webkit internals merged into the app by the shrinker; compiles only.
package app.webview;

public class WebMessageData {
    public String data;
    public int type;
    public WebMessageData(String data) {}
    public WebMessageData(byte[] data) {}
}
