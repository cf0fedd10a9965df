package common;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.draverex.zenx.HomeActivity;
import com.draverex.zenx.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.BackKeyListener;
import app.ui.BottomSheetShowListener;
import app.ui.HomeClickListener;

// The result of the immediate update flow: an update that did not go through leaves Home behind
// a full-height sheet whose back key closes the app and whose button opens the store listing.
public final class ResultHandler implements ActivityResultCallback<ActivityResult> {
    public final HomeActivity activity;
    public final int kind;

    public ResultHandler(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Any result but RESULT_OK, a cancel included, shows the sheet.
        if (result.getResultCode() != Activity.RESULT_OK) {
            // Every such result builds a new sheet in place of the last one.
            activity.updateSheet = new BottomSheetDialog(activity);
            activity.updateSheet.setContentView(R.layout.bottom_update);
            // Not cancelable: neither a tap outside nor a swipe closes it, and the key listener
            // handles back.
            activity.updateSheet.setCancelable(false);
            activity.updateSheet.setOnShowListener(new BottomSheetShowListener(activity, 0));
            activity.updateSheet.setOnKeyListener(new BackKeyListener(activity, 0));
            activity.updateSheet.findViewById(R.id.update_button).setOnClickListener(new HomeClickListener(activity, 0));
            activity.updateSheet.show();
        }
    }
}
