// Stand-in for AppCompat internals merged into the app by the shrinker; compiles only.
package app.compat;

import android.os.Handler;
import android.widget.Button;

public class DialogController {
    public Object dialog;
    public Handler handler;
    public Button button;
}
