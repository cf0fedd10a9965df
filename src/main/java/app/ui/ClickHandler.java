/*
 * Single click listener shared by unrelated views, where kind decides how the untyped target is
 * cast and what the click does. Kinds 0 and 2 forward to an activity's back handling, 1 dismisses
 * the settings dialog, 3 sets a flag, 4 applies cancel-on-touch-outside to a SheetDialog, 5
 * toggles a date picker mode, 6 posts a message, 7 marks a host finished, 8 runs a ClickAction,
 * and any other kind collapses a toolbar's expanded view.
 */
package app.ui;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.draverex.zenx.CategoryActivity;
import com.draverex.zenx.activities.DownloadsActivity;

import app.actions.ClickAction;
import app.compat.DialogController;
import app.screens.ActivityHost;
import app.sheet.SheetDialog;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ((CategoryActivity) this.target).onBackPressed();
                return;
            case 1:
                ((SettingsClickListener) this.target).activity.helper.dismiss();
                return;
            case 2:
                ((DownloadsActivity) this.target).onBackPressed();
                return;
            case 3:
                ((boolean[]) this.target)[0] = true;
                return;
            case 4: {
                SheetDialog dialog = (SheetDialog) this.target;
                // The click is ignored unless the dialog can be cancelled and is still showing.
                if (dialog.cancelable && dialog.isShowing()) {
                    // The theme attribute is read only on the first qualifying click and then
                    // cached through cancelOnTouchOutsideSet; it defaults to true when the theme
                    // lacks it.
                    if (!dialog.cancelOnTouchOutsideSet) {
                        TypedArray obtainStyledAttributes = dialog.getContext().obtainStyledAttributes(new int[]{16843611});
                        dialog.cancelOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                        obtainStyledAttributes.recycle();
                        dialog.cancelOnTouchOutsideSet = true;
                    }
                    if (dialog.cancelOnTouchOutside) {
                        dialog.cancel();
                        return;
                    }
                    return;
                }
                return;
            }
            case 5: {
                com.google.android.material.datepicker.j_2 picker = (com.google.android.material.datepicker.j_2) this.target;
                // k0 flips between 1 and 2 through I; any other value leaves the picker unchanged.
                switch (picker.k0) {
                    case 1:
                        picker.I(2);
                        return;
                    case 2:
                        picker.I(1);
                        return;
                    default:
                        return;
                }
            }
            case 6: {
                DialogController controller = (DialogController) this.target;
                Button button = controller.button;
                // sendToTarget queues the message on that handler, so its work runs later on the
                // handler's thread rather than inside this click.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                return;
            }
            case 7:
                ActivityHost host = (ActivityHost) this.target;
                // state is set to 2 before finish is requested, so code reading it while the
                // activity finishes sees 2.
                host.state = 2;
                host.activity.finish();
                return;
            case 8:
                ((ClickAction) this.target).perform();
                return;
            default: {
                Toolbar toolbar = (Toolbar) this.target;
                // The toolbar may have no expanded item; then this does nothing.
                if (toolbar.hasExpandedActionView()) {
                    toolbar.collapseActionView();
                    return;
                }
                return;
            }
        }
    }
}
