// Stand-in for the analytics connector internals merged into the app by the shrinker; compiles only.
package connector;

import java.util.Set;

public class OriginRules {
    public static Set excludedOrigins;
}
