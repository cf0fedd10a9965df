/*
 * Reacts to a dialog closing. Mode 0 makes WallView's applyButtonBar clickable again, and
 * FindPositionTask installs it on the apply sheet. Any other mode forwards the dismissal to the
 * owning DialogFragment.
 */
package app.wallpaper;

import android.app.Dialog;
import android.content.DialogInterface;

import com.draverex.zenx.activities.WallView;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final Object owner;

    public DialogDismissListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch(this.mode) {
            case 0:
                ((WallView)this.owner).applyButtonBar.setClickable(true);
                break;
            default:
                androidx.fragment.app.DialogFragment fragment = (androidx.fragment.app.DialogFragment)this.owner;
                Dialog dialog = fragment.getDialog();
                // getDialog can be null when the fragment has no dialog, and the forwarding is
                // then skipped.
                if (dialog != null) {
                    fragment.onDismiss(dialog);
                }
        }

    }
}
