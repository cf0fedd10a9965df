/*
 * Handles key events on dialogs owned by four different screens, with kind choosing how the stored
 * target is cast and which dialog it dismisses. When the event's key code is 4, kinds 1 to 3
 * dismiss the target's dialog, and kind 0 also finishes HomeActivity after dismissing its update
 * sheet.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.draverex.zenx.HomeActivity;
import com.draverex.zenx.activities.WVDownloadsActivity;
import com.draverex.zenx.activities.WallView;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final Object target;

    public BackKeyListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (this.kind) {
            case 0:
                // The code is read from the event, not the keyCode argument, and the action is not
                // checked, so each event with that code reaches the branch.
                if (event.getKeyCode() == 4) {
                    ((HomeActivity) this.target).updateSheet.dismiss();
                    ((HomeActivity) this.target).finish();
                }
                // Returning false leaves the event unconsumed, so the dialog's own key handling
                // still runs.
                return false;
            case 1:
                if (event.getKeyCode() == 4) {
                    ((SettingsClickListener) this.target).activity.helper.dismiss();
                }
                return false;
            case 2:
                if (event.getKeyCode() == 4) {
                    ((WVDownloadsActivity) this.target).adManager.dismiss();
                }
                return false;
            default:
                if (event.getKeyCode() == 4) {
                    ((WallView) this.target).adManager.dismiss();
                }
                return false;
        }
    }
}
