// Stand-in for androidx.webkit internals merged into the app by the shrinker; compiles only.
package app.util;

public abstract class TypedFeature {
    public TypedFeature(String publicName, int supportType, String internalName) {}
    public boolean isEnabled() { return false; }
}
