// Stand-in for library helper internals merged into the app by the shrinker; compiles only.
package app.registry;

import app.encoding.DataEncoder;

public class Entry {
    public Class type;
    public DataEncoder encoder;
}
