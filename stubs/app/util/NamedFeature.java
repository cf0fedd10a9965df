// Stand-in for androidx.webkit internals merged into the app by the shrinker; compiles only.
package app.util;

public abstract class NamedFeature {
    public NamedFeature(String publicName, String internalName) {}
    public boolean isEnabled() { return false; }
    public boolean isSupported() { return false; }
}
