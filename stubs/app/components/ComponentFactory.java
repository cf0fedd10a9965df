// Stand-in for the component registrar internals merged into the app by the shrinker; compiles only.
package app.components;

import app.container.ServiceLocator;

public interface ComponentFactory {
    Object create(ServiceLocator locator);
}
