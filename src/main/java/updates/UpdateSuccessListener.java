/*
 * Receives the app update check's result. Only an available update that also allows the immediate
 * type starts a flow, through Home's activityLauncher, and that launcher's callback gets the
 * outcome.
 */
package updates;

import com.draverex.zenx.HomeActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

// The store's answer to Home's update check: an available update starts the immediate flow.
public final class UpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final HomeActivity activity;
    public final int kind;

    public UpdateSuccessListener(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        // An update that is available but not allowed as immediate, or any other availability
        // state, leaves this method without doing anything.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            activity.appUpdateManager.startUpdateFlowForResult(info, activity.activityLauncher, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE));
        }
    }
}
