// Stand-in for the fragment library internals merged into the app by the shrinker; compiles only.
package app.fragments;

import android.app.Dialog;
import android.content.DialogInterface;

public class DialogFragmentInternals {
    public Dialog dialog;
    public DialogInterface.OnDismissListener onDismissListener;
}
