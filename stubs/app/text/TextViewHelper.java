// Stand-in for AppCompat internals merged into the app by the shrinker; compiles only.
package app.text;

import android.widget.TextView;

public class TextViewHelper {
    public TextViewHelper(TextView view) {}
}
