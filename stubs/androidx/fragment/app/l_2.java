// Stand-in for the fragment library internals merged into the app by the shrinker; compiles only.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

public class l_2 {
    public Dialog p0;
    public DialogInterface.OnDismissListener h0;
    public void onDismiss(DialogInterface dialog) {}
}
