// Stand-in for the component registrar internals merged into the app by the shrinker; compiles only.
package app.components;

public class QualifiedKey {
    public QualifiedKey(Class qualifier, Class type) {}
}
