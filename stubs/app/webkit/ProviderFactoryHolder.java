// Stand-in for androidx.webkit internals merged into the app by the shrinker; compiles only.
package app.webkit;

public class ProviderFactoryHolder {
    public static WebViewProviderFactory factory;
}
