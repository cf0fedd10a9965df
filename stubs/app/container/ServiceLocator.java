// Stand-in for the component registrar internals merged into the app by the shrinker; compiles only.
package app.container;

import app.components.QualifiedKey;

public class ServiceLocator {
    public Object get(QualifiedKey key) { return null; }
}
