/*
 * Bundles many small deferred actions into one Runnable. The constructor fixes an integer kind,
 * and run switches on it, casts the shared target field to the type that branch expects, and does
 * one step. The steps include configuring a banner ad, requesting the next page of a list through
 * Volley, finishing a WorkManager worker, expiring a stored app set ID, driving a per-frame
 * auto-scroll, and starting up measurement components. The only state is kind and target, so
 * target must point at an object of the matching type before run is called, or the cast fails.
 * Some kinds chain: kind 16 runs background work and then posts a kind-15 instance wrapping itself
 * to the UI thread, and kind 18 reposts itself on every animation frame until it stops.
 */
package app.tasks;

import app.view.ViewSupport;

import app.measurement.AppInfo;
import app.measurement.BackgroundEvent;
import app.measurement.BackgroundJob;
import app.measurement.ConfigDefaults;
import app.measurement.EligibilityStore;
import app.measurement.EventProcessor;
import app.measurement.Flag;
import app.measurement.Flags;
import app.measurement.LifecycleMonitor;
import app.measurement.MeasurementApp;
import app.measurement.MeasurementConfig;
import app.measurement.MeasurementDatabase;
import app.measurement.MeasurementLog;
import app.measurement.MeasurementService;
import app.measurement.PendingTask;
import app.measurement.PropertyStore;
import app.measurement.RemoteService;
import app.measurement.ReportComposer;
import app.measurement.ServiceArgs;
import app.measurement.ServiceCall;
import app.measurement.ServiceConnector;
import app.measurement.SessionState;
import app.measurement.TimestampPref;
import app.measurement.UploadController;
import app.measurement.WorkScheduler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.draverex.zenx.CategoryActivity;
import com.draverex.zenx.CategoryView;
import com.draverex.zenx.HomeActivity;
import com.draverex.zenx.LauncherActivity;
import com.draverex.zenx.R;
import com.draverex.zenx.activities.DownloadsActivity;
import com.draverex.zenx.activities.WVDownloadsActivity;
import com.draverex.zenx.activities.WallView;

import app.activity.ComponentActivityAccess;
import app.apiclient.ApiClient;
import app.appset.CompositeHandler;
import app.async.AsyncTask;
import app.callbacks.CompletionListener;
import app.callbacks.ListenerRegistration;
import app.common.Utils;
import app.constraints.ConstraintsTracker;
import app.fragments.DialogFragmentInternals;
import app.fragments.SpecialEffectAnimationListener;
import app.futures.DelegateCompletion;
import app.futures.PendingResult;
import app.holder.TrackerRef;
import app.listeners.LoadMoreListener;
import app.payload.Payload;
import app.scroll.AutoScroller;
import app.scroll.ScrollRamp;
import app.util.MultiplexAdapter;
import app.signin.SignOutHandler;
import app.text.StringUtil;
import app.ui.ProgressClickListener;
import app.util.ToastUtil;
import app.wallpaper.ImageDownloadTask;
import app.wallpaper.PermissionCheckTask;
import app.widget.ViewStateController;
import app.work.FailureResult;
import app.work.RetryResult;
import app.work.WorkLogger;
import app.work.WorkResult;
import app.workimpl.WorkRuntime;
import app.workspec.WorkSpecRecord;

import java.util.Collection;
import java.util.Collections;
import java.util.WeakHashMap;

/**
 * Runnable whose action is selected by {@link #kind}; {@link #target} holds the object it acts on.
 */
public final class DeferredRunnable implements Runnable {
    /**
     * Fixed at construction. Values 0 to 28 select a branch of the switch in run, and any other
     * value reaches the statements after the switch.
     */
    public final int kind;
    /**
     * Set by the two-argument constructors, or assigned later when only the kind is given. Each
     * branch casts it to its own type, so a target of the wrong type throws ClassCastException at
     * the cast.
     */
    public Object target;

    /**
     * Leaves target null, so the caller must assign it before the runnable executes.
     */
    public DeferredRunnable(int kind) {
        this.kind = kind;
    }

    /**
     * Used by kind 25. The listener is read and notified while holding the registration's lock, so
     * both steps run under the same monitor as any other code synchronizing on that lock. A null
     * listener is skipped.
     */
    private final void notifyCallback() {
        synchronized (((ListenerRegistration) target).lock) {
            CompletionListener listener = (CompletionListener) ((ListenerRegistration) target).listener;
            if (listener != null) {
                listener.notifyEvent();
            }
        }
    }

    @Override
    public final void run() {
        // Every case returns, so only kinds with no matching case reach the code after the switch.
        switch(this.kind) {
            case 0:
                ((ApiConnection)this.target).handleConnected();
                return;
            case 1: {
                // Reaches the client through the sign-out handler's connection. It disconnects
                // with a reason built from the client's runtime class name, e.g. "SomeClient
                // disconnecting because it was signed out."
                ApiClient client = ((ApiConnection)((SignOutHandler) this.target).connection).client;
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 2: {
                SignInHandler handler = (SignInHandler)this.target;
                // Reports a ConnectionResult with SIGN_IN_REQUIRED status to the handler's
                // callback instead of connecting.
                handler.callback.report(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
                return;
            }
            case 3:
                throw null;
            case 4: {
                CategoryActivity activity = (CategoryActivity)this.target;
                // Cases 4, 6 and 9 repeat the same steps on different screens: set the ad unit,
                // size an adaptive anchored banner to the screen width, then load a new request.
                // The unit and size are set before loadAd is called.
                activity.adView.setAdUnitId(ToastUtil.decode("Y2EtYXBwLXB1Yi01MjA0NTk2OTcwNTA5ODg1LzUwOTk1NDkwMTQ"));

                // banner sized to the screen width in dp
                final Display display = activity.getWindowManager().getDefaultDisplay();
                final DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                final float density = outMetrics.density;
                final float widthPixels = (float)outMetrics.widthPixels;

                // Width in dp is the pixel width divided by density, truncated by the int cast.
                // For example, 1080 px at density 2.75 gives 392.7, passed as 392. The banner size
                // follows the current orientation, so it is recomputed each time this kind runs.
                final AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int)(widthPixels / density));
                activity.adView.setAdSize(adSize);
                final AdRequest request = new AdRequest.Builder().build();
                activity.adView.loadAd(request);
                return;
            }
            case 5: {
                final IndexedRunnable task = (IndexedRunnable)this.target;
                // Takes the view holder at the last adapter position, index dataList.size() - 1.
                // It then pulls the load-more container, button and progress bar from that
                // holder's item view.
                final RecyclerView.ViewHolder holder = ((CategoryView)task.host).recyclerView.findViewHolderForAdapterPosition(((CategoryView)task.host).dataList.size() - 1);
                final LinearLayout layout = (LinearLayout)holder.itemView.findViewById(2131231055);
                final ImageView btnLoadMore = (ImageView)holder.itemView.findViewById(2131231113);
                final LinearProgressIndicator progress = (LinearProgressIndicator)holder.itemView.findViewById(2131230982);
                final CategoryView categoryView = (CategoryView)task.host;
                // Example: with page 3, a requested page of -1 moves to 4, while a requested page
                // of 1 resets it to 1.
                final int requestedPage = task.requestedPage;
                // -1 means "next page"
                if (requestedPage == -1) {
                    ++categoryView.page;
                }
                else {
                    categoryView.page = requestedPage;
                }
                // The URL is assembled from fixed decoded fragments, with the category and the
                // updated page number inserted between them. The page must therefore be settled
                // before this point.
                final StringBuilder sb = new StringBuilder();
                sb.append(ToastUtil.decode("aHR0cDovL3dhbGxwYXBlcnNoYXZlbi5jb20vcHVibGljL2FwaTU/cmVxPWltYWdlcyZyZWNvcmRzPTEwMCZjYXRlZ29yeT0"));
                sb.append(categoryView.category);
                sb.append(ToastUtil.decode("JnBhZ2U9"));
                sb.append(categoryView.page);
                sb.append(ToastUtil.decode("Jm9yZGVyX2J5PUxhdGVzdA"));
                final String requestText = sb.toString();
                // Both listeners receive this runnable. The failure handler also gets the progress
                // bar and the load-more layout.
                final MultiplexAdapter responseHandler = new MultiplexAdapter(this, 3);
                final CompositeHandler failureHandler = new CompositeHandler(this, progress, layout, 2, false);
                final StringRequest request = new StringRequest(requestText, responseHandler, failureHandler);
                // The button's click listener holds the same request object along with the layout
                // and progress bar. Its last argument is 0 here and 1 in the home screen branch.
                btnLoadMore.setOnClickListener(new ProgressClickListener(this, layout, progress, request, 0));
                // The tag marks this request as part of a group in the Volley queue, which can
                // then cancel all requests with that tag.
                request.setTag("categoryLoadMore");
                categoryView.requestQueue.add(request);
                return;
            }
            case 6: {
                CategoryView categoryView = (CategoryView)this.target;
                categoryView.adView.setAdUnitId(ToastUtil.decode("Y2EtYXBwLXB1Yi01MjA0NTk2OTcwNTA5ODg1LzUwOTk1NDkwMTQ"));

                final Display display = categoryView.getWindowManager().getDefaultDisplay();
                final DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                final float density = outMetrics.density;
                final float widthPixels = (float)outMetrics.widthPixels;

                final AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(categoryView, (int)(widthPixels / density));
                categoryView.adView.setAdSize(adSize);
                final AdRequest request = new AdRequest.Builder().build();
                categoryView.adView.loadAd(request);
                return;
            }
            case 7: {
                final IndexedRunnable task = (IndexedRunnable)this.target;
                // Same flow as kind 5, but for the home screen. The URL has no category, and
                // success goes to a LoadMoreListener.
                final RecyclerView.ViewHolder holder = ((HomeActivity)task.host).recyclerView.findViewHolderForAdapterPosition(((HomeActivity)task.host).dataList.size() - 1);
                final LinearLayout layout = (LinearLayout)holder.itemView.findViewById(2131231055);
                final ImageView btnLoadMore = (ImageView)holder.itemView.findViewById(2131231113);
                final LinearProgressIndicator progress = (LinearProgressIndicator)holder.itemView.findViewById(2131230982);
                final HomeActivity homeActivity = (HomeActivity)task.host;
                final int requestedPage = task.requestedPage;
                // -1 means "next page"
                if (requestedPage == -1) {
                    // Example: page 1 with requested page -1 becomes 2, so the next request asks
                    // for page 2.
                    ++homeActivity.page;
                }
                else {
                    homeActivity.page = requestedPage;
                }
                final StringBuilder sb = new StringBuilder();
                sb.append(ToastUtil.decode("aHR0cDovL3dhbGxwYXBlcnNoYXZlbi5jb20vcHVibGljL2FwaTU/cmVxPWltYWdlcyZyZWNvcmRzPTEwMCZwYWdlPQ"));
                sb.append(homeActivity.page);
                sb.append(ToastUtil.decode("Jm9yZGVyX2J5PUxhdGVzdA"));
                final String requestText = sb.toString();
                final LoadMoreListener responseListener = new LoadMoreListener(this);
                final CompositeHandler failureListener = new CompositeHandler(this, progress, layout, 2, false);
                final StringRequest request = new StringRequest(requestText, responseListener, failureListener);
                btnLoadMore.setOnClickListener(new ProgressClickListener(this, layout, progress, request, 1));
                request.setTag("loadMoreRequest");
                homeActivity.requestQueue.add(request);
                return;
            }
            case 8: {
                final LauncherActivity launcherActivity = (LauncherActivity)this.target;
                // Starts the home screen and then finishes the launcher, so the launcher does not
                // remain on the back stack beneath it.
                final Intent intent = new Intent(launcherActivity, HomeActivity.class);
                launcherActivity.startActivity(intent);
                launcherActivity.finish();
                return;
            }
            case 9: {
                DownloadsActivity downloadsActivity = (DownloadsActivity)this.target;
                downloadsActivity.adView.setAdUnitId(ToastUtil.decode("Y2EtYXBwLXB1Yi01MjA0NTk2OTcwNTA5ODg1LzUwOTk1NDkwMTQ"));
                final Display display = downloadsActivity.getWindowManager().getDefaultDisplay();
                final DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                final float density = outMetrics.density;
                final float width = (float)outMetrics.widthPixels;

                final AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(downloadsActivity, (int)(width / density));
                downloadsActivity.adView.setAdSize(adSize);
                final AdRequest request = new AdRequest.Builder().build();
                downloadsActivity.adView.loadAd(request);
                return;
            }
            case 10: {
                final WVDownloadsActivity wvDownloadsActivity = (WVDownloadsActivity)this.target;
                wvDownloadsActivity.adView.setAdUnitId(ToastUtil.decode("Y2EtYXBwLXB1Yi01MjA0NTk2OTcwNTA5ODg1LzUwOTk1NDkwMTQ"));
                // Unlike the adaptive branches, kinds 10 and 12 request a fixed 300 by 53 dp
                // banner whatever the screen width.
                final AdSize adSize = new AdSize(300, 53);
                wvDownloadsActivity.adView.setAdSize(adSize);
                final AdRequest request = new AdRequest.Builder().build();
                wvDownloadsActivity.adView.loadAd(request);
                return;
            }
            case 11: {
                final ImageDownloadTask imageDownloadTask = (ImageDownloadTask)this.target;
                // The first array element acts as a shared flag. When set, it is cleared here so
                // the next completion starts unset, and the first message is shown with duration
                // argument 0. Otherwise the second message is shown with duration argument 1.
                if (imageDownloadTask.cancelled[0]) {
                    imageDownloadTask.cancelled[0] = false;
                    ToastUtil.showSnackbar(imageDownloadTask.wallView.findViewById(16908290), imageDownloadTask.wallView.getString(2131755125), 0);
                }
                else {
                    ToastUtil.showSnackbar(imageDownloadTask.wallView.findViewById(16908290), imageDownloadTask.wallView.getString(2131755126), 1);
                }
                // Runs after either branch, so the loading dialog closes whatever the outcome.
                imageDownloadTask.wallView.loadingDialog.dismiss();
                return;
            }
            case 12: {
                WallView wallView = (WallView)this.target;
                wallView.adView.setAdUnitId(ToastUtil.decode("Y2EtYXBwLXB1Yi01MjA0NTk2OTcwNTA5ODg1LzUwOTk1NDkwMTQ"));
                final AdSize adSize = new AdSize(300, 53);
                wallView.adView.setAdSize(adSize);
                final AdRequest request = new AdRequest.Builder().build();
                wallView.adView.loadAd(request);
                return;
            }
            case 13: {
                final PermissionCheckTask permitTask = (PermissionCheckTask)this.target;
                // Dismisses the loading dialog and makes the button bar clickable again before
                // telling the user the item is already downloaded.
                permitTask.listener.wallView.loadingDialog.dismiss();
                permitTask.listener.wallView.setButtonBar.setClickable(true);
                ToastUtil.show(permitTask.listener.wallView.getApplicationContext(), permitTask.listener.wallView.getString(R.string.already_downloaded));
                return;
            }
            case 14: {
                Worker worker = (Worker)this.target;
                try {
                    // Runs doWork synchronously on the thread executing this runnable. A returned
                    // result is passed to s.j. Any Throwable, errors included, is passed to s.k
                    // instead of propagating out of run.
                    final WorkResult workResult = worker.doWork();
                    worker.s.j(workResult);
                }
                catch (Throwable t) {
                    worker.s.k(t);
                }
                return;
            }
            case 15:
                ((AsyncTask)((DeferredRunnable) this.target).target).onPostExecute();
                return;
            case 16: {
                final AsyncTask backgroundTask = (AsyncTask)this.target;
                // doInBackground runs on whatever thread executes this runnable. Only after it
                // returns normally is the kind-15 wrapper posted to the activity's UI thread, so
                // onPostExecute never runs before the background step finishes.
                backgroundTask.doInBackground();
                ((Activity)backgroundTask.activity).runOnUiThread(new DeferredRunnable(this, 15));
                return;
            }
            case 17: {
                // clears the app set ID once it has gone unused for too long
                final CompositeHandler handler = (CompositeHandler)this.target;
                // A missing value yields the default -1, meaning no last-used time was recorded.
                // Expiry then stays -1 and nothing is cleared.
                final long lastUsed = CompositeHandler.preferences((Context)handler.owner).getLong("app_set_id_last_used_time", -1L);
                long expiry;
                if (lastUsed == -1L) {
                    expiry = -1L;
                }
                else {
                    // Example: a last-used time of 1,000 ms gives an expiry of 33,696,001,000 ms.
                    // The ID is cleared only once the wall clock passes that value.
                    expiry = lastUsed + 33696000000L;
                }
                if (expiry != -1L && System.currentTimeMillis() > expiry) {
                    final Context context = (Context)handler.owner;
                    // commit writes synchronously and returns false on failure, which is only
                    // logged. The two removals are independent, so failing to clear the ID does
                    // not stop the timestamp from being cleared.
                    if (!CompositeHandler.preferences(context).edit().remove("app_set_id").commit()) {
                        final String packageName = String.valueOf(context.getPackageName());
                        // The length check uses the message with the package name appended when
                        // that name is non-empty, and the bare prefix otherwise.
                        Log.e("AppSet", (packageName.length() != 0) ? "Failed to clear app set ID generated for App ".concat(packageName) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        final String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet", (packageName.length() != 0) ? "Failed to clear app set ID last used time for App ".concat(packageName) : new String("Failed to clear app set ID last used time for App "));
                    }
                }
                return;
            }
            case 18: {
                AutoScroller scroller = (AutoScroller)this.target;
                // Returns without reposting once animating is cleared, which ends the per-frame
                // loop.
                if (!scroller.animating) {
                    return;
                }
                if (scroller.needsReset) {
                    // On the first frame after a start, the ramp restarts. Start time and
                    // last-delta time are both set to now, and a stop time of -1 marks that no
                    // stop has been requested.
                    scroller.needsReset = false;
                    final ScrollRamp ramp = scroller.ramp;
                    ramp.startTime = AnimationUtils.currentAnimationTimeMillis();
                    ramp.stopTime = -1L;
                    ramp.deltaTime = ramp.startTime;
                    ramp.stopValue = 0.5f;
                }
                // Once a stop time is set, frames continue through the ramp-down duration. For
                // example, a stop at 5,000 with a ramp-down of 500 ends the loop at any frame
                // after 5,500.
                if (scroller.ramp.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.ramp.stopTime + scroller.ramp.rampDownDuration) {
                    scroller.animating = false;
                    return;
                }
                if (!scroller.shouldAnimate()) {
                    scroller.animating = false;
                    return;
                }
                if (scroller.needsCancel) {
                    scroller.needsCancel = false;
                    // send a cancel event so the view drops any pending touch handling
                    final long uptimeMillis = SystemClock.uptimeMillis();
                    // Action 3 is MotionEvent.ACTION_CANCEL. The event comes from obtain's pool
                    // and is recycled right after dispatch.
                    final MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    scroller.view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                final ScrollRamp activeRamp = scroller.ramp;
                // A reset sets deltaTime to the start time, so zero here means the ramp was never
                // started.
                if (activeRamp.deltaTime == 0L) {
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                final long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                final float value = activeRamp.valueAt(currentAnimationTimeMillis);
                // Elapsed time is measured from the previous frame, then deltaTime advances so the
                // next frame counts only its own interval.
                final long elapsed = currentAnimationTimeMillis - scroller.ramp.deltaTime;
                scroller.ramp.deltaTime = currentAnimationTimeMillis;
                // The factor 4v - 4v² equals 4v(1 - v): it is 0 at v = 0 and v = 1 and peaks at 1
                // when v = 0.5. Example: elapsed 16, value 0.5 and velocity 2 give 16 × 1 × 2 =
                // 32, cast to int pixels.
                scroller.listView.scrollListBy((int)(elapsed * (value * 4.0f + -4.0f * value * value) * scroller.ramp.velocity));
                final View view = scroller.view;
                final WeakHashMap viewRegistry = ViewSupport.registry;
                // Posts this same runnable for the next animation frame. The loop ends only
                // through one of the early returns above.
                view.postOnAnimation(this);
                return;
            }
            case 19: {
                final WorkScheduler workScheduler = (WorkScheduler)this.target;
                // Kind 19 hands off to the scheduler's service, which runs its pending work.
                workScheduler.service.runPendingWork();
                return;
            }
            case 20: {
                final BackgroundEvent event = (BackgroundEvent)this.target;
                final TrackerRef trackerRef = event.tracker;
                ((LifecycleMonitor)trackerRef.component).assertWorkerThread();
                final LifecycleMonitor monitor = (LifecycleMonitor)trackerRef.component;
                monitor.logger().verbose.log("Application going to the background");
                monitor.preferences().backgroundFlag.set(true);
                monitor.assertWorkerThread();
                monitor.inBackground = true;
                final MeasurementApp app = (MeasurementApp)monitor.app;
                // Session handling is skipped entirely while the config is paused. Otherwise the
                // BACKGROUND_ORDER flag decides whether the session is updated with the elapsed
                // time before or after its pending task is cancelled.
                if (!app.config.isPaused()) {
                    boolean updateFirst = app.config.isEnabled(null, Flags.BACKGROUND_ORDER);
                    final long elapsed = event.elapsedMillis;
                    final SessionState session = monitor.sessionState;
                    if (updateFirst) {
                        session.update(elapsed, false, false);
                        ((PendingTask)session.pending).cancel();
                    }
                    else {
                        ((PendingTask)session.pending).cancel();
                        session.update(elapsed, false, false);
                    }
                }
                final MeasurementLog log = monitor.logger();
                final Long timestamp = event.timestampMillis;
                // Logged whether or not session handling ran.
                log.debug.logValue("Application backgrounded at: timestamp_millis", timestamp);
                final MeasurementConfig config = app.config;
                final Flag serviceFlag = Flags.BACKGROUND_SERVICE;
                // The service flag is checked on the monitor's config and again on the connector's
                // app config. A call is posted only when the remote path is not used, or when its
                // service version is at least 242600.
                if (config.isEnabled(null, serviceFlag)) {
                    final ServiceConnector connector = monitor.serviceConnector();
                    connector.assertWorkerThread();
                    connector.assertInitialized();
                    final MeasurementApp connectorApp = (MeasurementApp)connector.app;
                    final MeasurementConfig connectorConfig = connectorApp.config;
                    if (connectorConfig.isEnabled(null, serviceFlag)) {
                        final RemoteService remoteService = Utils.remoteService(connectorApp);
                        if (!remoteService.usesRemote() || remoteService.environment().serviceVersion() >= 242600) {
                            final RemoteService remote = Utils.remoteService(connectorApp);
                            final AppInfo appInfo = remote.appInfo(true);
                            remote.post(new ServiceCall(remote, appInfo, 2));
                        }
                    }
                }
                return;
            }
            case 21: {
                final MeasurementService service = (MeasurementService)this.target;
                // Builds the service's components in a fixed order on the worker thread,
                // initializing each before storing it. The defaults must be non-null before they
                // are assigned to the config, which Preconditions enforces.
                service.scheduler().assertWorkerThread();
                service.adapter = new MultiplexAdapter(service);
                final MeasurementDatabase database = new MeasurementDatabase(service);
                database.initialize();
                service.database = database;
                final MeasurementConfig config = service.config();
                final ConfigDefaults defaults = service.configDefaults;
                Preconditions.checkNotNull(defaults);
                config.defaults = defaults;
                final UploadController uploadController = new UploadController(service);
                uploadController.initialize();
                service.uploadController = uploadController;
                final EventProcessor eventProcessor = new EventProcessor(service);
                eventProcessor.initialize();
                service.eventProcessor = eventProcessor;
                final PropertyStore propertyStore = new PropertyStore(service, 1);
                propertyStore.initialize();
                service.propertyStore = propertyStore;
                final ReportComposer reportComposer = new ReportComposer(service);
                reportComposer.initialize();
                service.reportComposer = reportComposer;
                service.workScheduler = new WorkScheduler(service);
                // A mismatch between the initialized and expected counts is only logged with both
                // numbers. Startup continues and initialized is still set to true.
                if (service.initializedCount != service.expectedCount) {
                    final MeasurementLog log = service.logger();
                    final Integer initialized = service.initializedCount;
                    final Integer expected = service.expectedCount;
                    log.error.logValues("Not all upload components initialized", initialized, expected);
                }
                service.initialized = true;
                service.scheduler().assertWorkerThread();
                // Database cleanup runs after the initialized flag is set, and requireInitialized
                // guards each access to the database field.
                final MeasurementDatabase currentDatabase = service.database;
                MeasurementService.requireInitialized(currentDatabase);
                currentDatabase.cleanUp();
                final MeasurementDatabase openDatabase = service.database;
                MeasurementService.requireInitialized(openDatabase);
                openDatabase.assertWorkerThread();
                openDatabase.assertInitialized();
                if (openDatabase.exists()) {
                    final Flag retention = Flags.TRIGGER_URI_RETENTION;
                    // A retention of 0 turns the purge off. Otherwise, rows whose timestamp is
                    // further from now than the retention, in either direction, are deleted. For
                    // example, with now at 10,000 and retention 5,000, a row at 4,000 (distance
                    // 6,000) is deleted and a row at 14,000 (distance 4,000) is kept.
                    if (((Long) retention.get(null)).longValue() != 0L) {
                        final SQLiteDatabase db = openDatabase.writableDatabase();
                        final MeasurementApp databaseApp = (MeasurementApp)openDatabase.app;
                        databaseApp.clock.getClass();
                        final int deleted = db.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[] { String.valueOf(System.currentTimeMillis()), String.valueOf(retention.get(null)) });
                        if (deleted > 0) {
                            final MeasurementLog log = openDatabase.logger();
                            final Integer rowsDeleted = deleted;
                            log.info.logValue("Deleted stale trigger uris. rowsDeleted", rowsDeleted);
                        }
                    }
                }
                // A stored last-upload time of 0 is treated as unset and replaced with the current
                // wall-clock time.
                if (service.uploadController.lastUpload.get() == 0L) {
                    final TimestampPref lastUpload = service.uploadController.lastUpload;
                    service.clock().getClass();
                    lastUpload.set(System.currentTimeMillis());
                }
                // Pending work runs only after all the setup above has finished.
                service.runPendingWork();
                return;
            }
            case 22: {
                MeasurementApp app = (MeasurementApp)this.target;
                final EligibilityStore eligibility = app.eligibility;
                // Requires the eligibility store to be ready and on the worker thread. A
                // registration status of 1 is the only value that proceeds.
                MeasurementApp.checkReady(eligibility);
                eligibility.assertWorkerThread();
                if (eligibility.registrationStatus() == 1L) {
                    final ServiceConnector connector = app.serviceConnector;
                    MeasurementApp.checkActive(connector);
                    // Registration runs on a new thread through a kind-3 BackgroundJob targeting
                    // the connector, so this runnable returns without waiting for it.
                    final BackgroundJob job = new BackgroundJob(3);
                    job.target = connector;
                    final Thread thread = new Thread(job);
                    thread.start();
                }
                else {
                    final MeasurementLog log = app.logger;
                    MeasurementApp.checkPresent(log);
                    log.warning.log("registerTrigger called but app not eligible");
                }
                return;
            }
            case 23: {
                ViewStateController controller = (ViewStateController)this.target;
                // Kind 23 resets the controller to state 0.
                controller.setState(0);
                return;
            }
            case 24: {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker)this.target;
                // Reads the class name of the worker to delegate to. A null or empty name fails
                // the work at once.
                final String className = constraintTrackingWorker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                if (TextUtils.isEmpty(className)) {
                    WorkLogger.get().info(ConstraintTrackingWorker.x, "No worker to delegate to.");
                    constraintTrackingWorker.v.j(new FailureResult());
                    return;
                }
                // The factory can return null for a class it cannot create, which also fails the
                // work.
                constraintTrackingWorker.w = constraintTrackingWorker.getWorkerFactory().a(constraintTrackingWorker.getApplicationContext(), className, constraintTrackingWorker.s);
                if (constraintTrackingWorker.w == null) {
                    WorkLogger.get().debug(ConstraintTrackingWorker.x, "No worker to delegate to.");
                    constraintTrackingWorker.v.j(new FailureResult());
                    return;
                }
                // Looks up this worker's own work spec by its id. If no spec is found, the work
                // fails.
                final WorkSpecRecord workSpec = WorkRuntime.getInstance(constraintTrackingWorker.getApplicationContext()).database.workSpecDao().findById(constraintTrackingWorker.getId().toString());
                if (workSpec == null) {
                    constraintTrackingWorker.v.j(new FailureResult());
                    return;
                }
                final ConstraintsTracker workConstraintsTracker = new ConstraintsTracker(constraintTrackingWorker.getApplicationContext(), constraintTrackingWorker.getTaskExecutor(), constraintTrackingWorker);
                // Tracks the constraints of this single spec. If they are all met, the delegate is
                // started; otherwise a retry is requested.
                workConstraintsTracker.replace((Collection)Collections.singletonList(workSpec));
                if (workConstraintsTracker.areAllMet(constraintTrackingWorker.getId().toString())) {
                    WorkLogger.get().debug(ConstraintTrackingWorker.x, StringUtil.concat("Constraints met for delegate ", className));
                    try {
                        final PendingResult startWork = constraintTrackingWorker.w.startWork();
                        // Completion of the delegate's future is handled by a kind-27
                        // DelegateCompletion on the background executor.
                        startWork.addListener(new DelegateCompletion(constraintTrackingWorker, startWork, 27, false), constraintTrackingWorker.getBackgroundExecutor());
                    }
                    catch (Throwable t) {
                        WorkLogger.get().debugFailure(ConstraintTrackingWorker.x, Utils.concat("Delegated worker ", className, " threw exception in startWork."), t);
                        // If startWork throws synchronously, the outcome is decided under lock t:
                        // when u is set the work is retried, otherwise it fails.
                        synchronized (constraintTrackingWorker.t) {
                            if (constraintTrackingWorker.u) {
                                WorkLogger.get().debug(ConstraintTrackingWorker.x, "Constraints were unmet, Retrying.");
                                constraintTrackingWorker.v.j(new RetryResult());
                            }
                            else {
                                constraintTrackingWorker.v.j(new FailureResult());
                            }
                        }
                    }
                }
                else {
                    WorkLogger.get().debug(ConstraintTrackingWorker.x, Utils.concat("Constraints not met for delegate ", className, ". Requesting retry."));
                    constraintTrackingWorker.v.j(new RetryResult());
                }
                return;
            }
            case 25:
                notifyCallback();
                return;
            case 26:
                try {
                    // Delegates to the superclass back handling through the access helper.
                    ComponentActivityAccess.superOnBackPressed((ComponentActivityAccess)this.target);
                }
                catch (IllegalStateException illegalStateException) {
                    // Only an IllegalStateException with exactly this message, or a
                    // NullPointerException with exactly the message below, is swallowed. Any other
                    // exception of either type is rethrown unchanged.
                    if (!TextUtils.equals(illegalStateException.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw illegalStateException;
                    }
                }
                catch (NullPointerException ex) {
                    if (!TextUtils.equals(ex.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw ex;
                    }
                }
                return;
            case 27: {
                final SpecialEffectAnimationListener listener = (SpecialEffectAnimationListener)this.target;
                // Ends the container's view transition for the animated view, then completes the
                // special effect.
                listener.container.endViewTransition(listener.viewToAnimate);
                listener.animationInfo.completeSpecialEffect();
                return;
            }
            case 28: {
                final DialogFragmentInternals fragment = (DialogFragmentInternals)this.target;
                // Passes the fragment's stored dialog to its dismiss listener.
                fragment.onDismissListener.onDismiss(fragment.dialog);
                return;
            }
        }
        // Reached by any kind with no case above. It casts the target and calls y(true).
        androidx.fragment.app.F_2 fragmentManager = (androidx.fragment.app.F_2)this.target;
        fragmentManager.y(true);
        return;
    }

    /**
     * The boolean argument is not stored; the kind is fixed at 19.
     */
    public DeferredRunnable(WorkScheduler workScheduler, boolean flag) {
        this.kind = 19;
        this.target = workScheduler;
    }

    /**
     * General form used for most kinds, including the kind-15 wrapper built by kind 16.
     */
    public DeferredRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The arguments object is not stored; the kind is fixed at 21.
     */
    public DeferredRunnable(MeasurementService service, ServiceArgs args) {
        this.kind = 21;
        this.target = service;
    }

    /**
     * Keeps only the payload as target and fixes the kind at 3. The source is not stored.
     */
    public DeferredRunnable(TaskSource source, Payload payload) {
        this.kind = 3;
        this.target = payload;
    }
}
