/*
 * Routes HomeActivity clicks by kind: 0 opens the app's store listing, 1 to 3 start the category,
 * downloads and settings screens, 4 and 5 both reload the first page, and any other kind returns
 * the list to the top.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.draverex.zenx.CategoryActivity;
import com.draverex.zenx.HomeActivity;
import com.draverex.zenx.SettingsActivity;
import com.draverex.zenx.activities.DownloadsActivity;

public final class HomeClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int kind;

    public HomeClickListener(HomeActivity homeActivity, int i) {
        this.kind = i;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                // The listing URL ends with the running package name, so it follows the installed
                // package; the VIEW intent is left for the system to resolve.
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
                return;
            case 1:
                this.activity.startActivity(new Intent(this.activity, CategoryActivity.class));
                return;
            case 2:
                this.activity.startActivity(new Intent(this.activity, DownloadsActivity.class));
                return;
            case 3:
                this.activity.startActivity(new Intent(this.activity, SettingsActivity.class));
                return;
            case 4:
                int defaultInt = HomeActivity.DEFAULT_INT;
                this.activity.loadFirstPage();
                return;
            case 5:
                defaultInt = HomeActivity.DEFAULT_INT;
                this.activity.loadFirstPage();
                return;
            default:
                this.activity.recyclerView.scrollToPosition(0);
                // The app bar is expanded with animation as well, so the header reappears together
                // with the first row.
                this.activity.appBar.setExpanded(true, true);
                return;
        }
    }
}
