/*
 * Picks the spinner, no-internet and server-down views from whichever screen made the request,
 * hides the spinner and shows one of the other two views.
 */
package handlers;

import android.view.View;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.draverex.zenx.CategoryView;
import com.draverex.zenx.HomeActivity;

// A failed first page: the spinner goes and the no-internet view (no connection or timeout) or
// the server-down view shows. kind 5 serves HomeActivity, any other CategoryView.
public final class ErrorHandler implements Response.ErrorListener {
    public final Object host;
    public final int kind;

    public ErrorHandler(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A timeout counts as being offline, so a slow network shows the no-internet view; any
        // other VolleyError, such as an HTTP error status or a parse error, shows the server-down
        // view.
        boolean offline = error instanceof NoConnectionError || error instanceof TimeoutError;
        View spinner, noInternet, serverDown;
        // The kind must match the host's class, or the cast throws ClassCastException;
        // CategoryView passes 6, which takes the else branch.
        if (kind == 5) {
            HomeActivity activity = (HomeActivity) host;
            spinner = activity.loadingProgressBar;
            noInternet = activity.noInternetView;
            serverDown = activity.serverDownView;
        } else {
            CategoryView activity = (CategoryView) host;
            spinner = activity.loadingProgressBar;
            noInternet = activity.noInternetView;
            serverDown = activity.serverDownView;
        }
        spinner.setVisibility(View.GONE);
        (offline ? noInternet : serverDown).setVisibility(View.VISIBLE);
    }
}
