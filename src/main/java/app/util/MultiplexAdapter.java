/*
 * Routes many unrelated framework callbacks through one class: each constructor fixes kind and
 * target, and most methods cast target to the one type they expect, so a method only works on an
 * instance built for it. Several methods branch on kind (3, 5, 8, 11, 13, 22) and otherwise fall
 * to a default branch with a different target type. Some constructors build target themselves.
 * These include a one-count latch for the Tasks listeners, an ArrayList of Entry pairs read by
 * getProviderFor, a ContentProviderClient that queryProvider reads and close releases, and a
 * HandlerExecutor that postResponse posts to. Calling a method on an instance built for another
 * kind fails when target is cast.
 */
package app.util;

import adapters.WallpaperAdapter;
import app.adcache.AdCache;
import app.ads.AdLoadListener;
import app.ads.AdSpec;
import app.appcompat.PanelState;
import app.appcompat.WindowDelegate;
import app.boundary.BoundaryUtil;
import app.core.AdLoadContext;
import app.crash.CrashCore;
import app.encoding.DataEncoder;
import app.fragments.FragmentRegistry;
import app.inject.InstanceSource;
import app.json.ResponseParser;
import app.measurement.EventFrontend;
import app.measurement.MeasurementHost;
import app.measurement.MeasurementLog;
import app.measurement.MeasurementService;
import app.measurement.ParsedResponse;
import app.menu.MenuCallback;
import app.menu.MenuModel;
import app.menu.SubMenuModel;
import app.network.HandlerExecutor;
import app.pm.PackageLookup;
import app.pm.PackageLookups;
import app.primaryad.PrimaryAd;
import app.provider.QueryWrapper;
import app.recycler.BoundsCallback;
import app.recycler.ItemLayoutParams;
import app.recycler.LayoutHost;
import app.registry.Entry;
import app.requests.QueuedRequest;
import app.resources.ResourceLoader;
import app.runtime.LoggedEventTask;
import app.runtime.PortHolder;
import app.secondaryad.SecondaryAd;
import app.settings.AppSettings;
import app.tasks.DeferredRunnable;
import app.tasks.IndexedRunnable;
import app.tasks.PendingCallback;
import app.text.TextViewHelper;
import app.transport.ValueSupplier;
import app.ui.AdapterRefreshRunnable;
import app.view.ViewHelper;
import app.webview.WebMessageData;
import app.widget.ActionPresenter;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.C_2;

import com.android.volley.Response;

import com.google.android.gms.internal.ads.Ck;
import com.google.android.gms.internal.ads.Ds;
import com.google.android.gms.internal.ads.md;
import com.google.android.gms.internal.ads.mn;
import com.google.android.gms.internal.ads.rt;
import com.google.android.gms.internal.measurement.M1_2;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.AppBarLayout;
import com.draverex.zenx.CategoryView;
import com.draverex.zenx.HomeActivity;
import com.draverex.zenx.R;
import com.draverex.zenx.activities.WallView;
import com.draverex.zenx.models.Data;
import com.draverex.zenx.models.Images;

import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

/**
 * Shared callback implementation; {@link #kind} selects what each method does.
 */
public class MultiplexAdapter implements WebMessageListenerBoundaryInterface, QueryWrapper, ActivityResultCallback, Response.Listener<String>, AdLoadListener, SuccessContinuation, ValueSupplier, OnSuccessListener, OnFailureListener, OnCanceledListener, OnApplyWindowInsetsListener, InstanceSource, MenuCallback, BoundsCallback {
    /**
     * Fixed at construction; several methods branch on it and fall back to a default branch for
     * any other value.
     */
    public final int kind;
    /**
     * Set by the constructors and not reassigned anywhere in this class; it is null after the
     * (int, boolean) constructor, and may be null after the (Context, Uri) one.
     */
    public Object target;

    /**
     * isSpecial is ignored and target stays null, so only methods that don't read target, such as
     * getSupportedFeatures, or that test it for null, such as close and queryProvider, can run on
     * this instance.
     */
    public MultiplexAdapter(int kind, boolean isSpecial) {
        this.kind = kind;
    }

    public MultiplexAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public MultiplexAdapter(int kind) {
        this.kind = kind;
        // Kind 16 gets a latch of count one for the three Tasks listeners, kind 9 an empty
        // ConcurrentHashMap, and every other kind an empty ArrayList, the list getProviderFor
        // scans.
        switch(kind) {
            case 16: this.target = new java.util.concurrent.CountDownLatch(1); break;
            case 9: this.target = new java.util.concurrent.ConcurrentHashMap<>(); break;
            default:
                this.target = new java.util.ArrayList<>();
                break;
        }
    }

    public MultiplexAdapter(TextView tv) {
        kind = 20;
        target = new TextViewHelper(tv);
    }

    /**
     * Stores the service's host rather than the service itself; isPlayStoreCompatible casts target
     * to MeasurementHost.
     */
    public MultiplexAdapter(MeasurementService service) {
        kind = 12;
        target = service.host;
    }

    public MultiplexAdapter(Context context, Uri uri) {
        kind = 6;
        // acquireUnstableContentProviderClient returns null when no provider serves the uri, which
        // is why close and queryProvider test target for null.
        target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public MultiplexAdapter(android.content.Context context) {
        kind = 29;
        Object helper = new ResourceLoader(context);
        target = helper;
    }

    public MultiplexAdapter(Handler handler) {
        kind = 24;
        // postResponse casts target back to HandlerExecutor and queues delivery on it.
        target = new HandlerExecutor(handler, 5);
    }

    /**
     * The latch from kind 16 has a count of one. So the first of onSuccess, onCanceled or onFailure
     * opens it, and later calls do nothing.
     */
    @Override
    public void onSuccess(Object arg) {
        ((java.util.concurrent.CountDownLatch) target).countDown();
    }

    @Override
    public void onCanceled() {
        ((java.util.concurrent.CountDownLatch) target).countDown();
    }

    @Override
    public void onFailure(Exception arg) {
        ((java.util.concurrent.CountDownLatch) target).countDown();
    }

    @Override
    public void onAdLoaded() {
        // Kind 8 expects the context's ad to be a PrimaryAd, every other kind a SecondaryAd. The
        // ad is stored under the request key, replacing any earlier ad for that key, and
        // ConcurrentHashMap rejects a null key or ad with NullPointerException.
        if (kind == 8) {
            AdLoadContext loadContext = (AdLoadContext) target;
            ((ConcurrentHashMap) ((AdCache) loadContext.cache).entries).put(((AdSpec) loadContext.request).key, (PrimaryAd) loadContext.ad);
        } else {
            AdLoadContext loadContext = (AdLoadContext) target;
            ((ConcurrentHashMap) ((AdCache) loadContext.cache).entries).put(((AdSpec) loadContext.request).key, (SecondaryAd) loadContext.ad);
        }
    }

    @Override
    public void onActivityResult(Object arg) {
        // Kind 5 receives the Boolean from a permission request with a WallView as target; other
        // kinds receive an ActivityResult and read target through F_2.
        if (kind == 5) {
            boolean isGranted = ((Boolean) arg).booleanValue();
            WallView wallView = (WallView) target;
            // Granted repeats the action by clicking setButtonBar; denied opens this app's details
            // screen in system settings and shows the permission_denied toast.
            if (isGranted) {
                wallView.setButtonBar.performClick();
            } else {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + wallView.getPackageName()));
                wallView.startActivity(intent);
                ToastUtil.show(wallView.getApplicationContext(), wallView.getString(R.string.permission_denied));
            }
        } else {
            androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) arg;
            androidx.fragment.app.F_2 manager = (androidx.fragment.app.F_2) target;
            // pollFirst takes the first record out of manager.C before the lookup, so the record
            // is consumed even when no fragment matches; null there only logs a warning.
            Object pollFirst = manager.C.pollFirst();
            C_2 requestedFragmentState = (C_2) pollFirst;
            if (requestedFragmentState != null) {
                FragmentRegistry store = manager.c;
                String str = requestedFragmentState.n;
                // The record's n value is the key for findByWho, and its o value is handed back as
                // the request code along with the result code and data Intent.
                androidx.fragment.app.Fragment fragment = store.findByWho(str);
                if (fragment != null) {
                    int resultCode = result.getResultCode();
                    android.content.Intent intent2 = result.getData();
                    int requestCode = requestedFragmentState.o;
                    fragment.onActivityResult(requestCode, resultCode, intent2);
                } else {
                    StringBuilder sb = new StringBuilder("Activity result delivered for unknown Fragment ");
                    sb.append(str);
                    Log.w("FragmentManager", sb.toString());
                }
            } else {
                StringBuilder sb2 = new StringBuilder("No Activities were started for result for ");
                sb2.append(this);
                Log.w("FragmentManager", sb2.toString());
            }
        }
    }

    @Override
    public Object get() {
        // Kind 11 returns target as it is, even null. Other kinds expect target to be another
        // MultiplexAdapter whose own target is a Context, and return its package name, throwing
        // NullPointerException rather than returning null.
        if (kind == 11) {
            return target;
        }
        String packageName = ((Context) ((MultiplexAdapter) target).target).getPackageName();
        if (packageName == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return packageName;
    }

    @Override
    public void close() {
        ContentProviderClient c = (ContentProviderClient) target;
        if (c != null) c.release();
    }

    /**
     * Scans the Entry list in insertion order and returns the encoder of the first entry whose
     * type is the class itself or a supertype, or null if none matches. Example: with entries for
     * Object then String, asking for String.class returns the Object encoder because it comes
     * first.
     */
    public synchronized DataEncoder getProviderFor(Class arg) {
        int n = ((java.util.ArrayList) target).size();
        for (int i = 0; i < n; i++) {
            Entry pair = (Entry) ((java.util.ArrayList) target).get(i);
            if (pair.type.isAssignableFrom(arg)) {
                return pair.encoder;
            }
        }
        return null;
    }

    public void postResponse(QueuedRequest request, ParsedResponse response, PendingCallback callback) {
        // responseDelivered is set under request.lock before the delivery task is queued, so the
        // flag is already true when that task runs.
        synchronized (request.lock) {
            request.responseDelivered = true;
        }
        // The marker is added on the calling thread; the mn built from request, response and
        // callback then runs on the handler behind target.
        request.addMarker("post-response");
        ((HandlerExecutor) target).execute(new mn(request, response, callback, 11));
    }

    @Override
    public Cursor queryProvider(Uri uri, String[] priOrder, String[] selArgs) {
        // With no client this returns null rather than throwing.
        if ((ContentProviderClient) target == null) return null;
        // priOrder is the projection and selArgs fill the single placeholder of the fixed
        // selection "query = ?"; a RemoteException is logged and turned into null, so callers must
        // handle a null cursor.
        try { return ((ContentProviderClient) target).query(uri, priOrder, "query = ?", selArgs, null, null); }
        catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public String[] getSupportedFeatures() {
        // A fixed list, independent of kind; onPostMessage later accepts only string payloads even
        // though array buffers are declared.
        return new String[] { "WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER" };
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        switch (kind) {
            // A submenu is mapped to its root, and the panel is found by identity against each
            // non-null entry of delegate.panels; with no match nothing is closed.
            case 22: {
                MenuModel rootMenu = menu.getRootMenu();
                boolean isSubMenu = rootMenu != menu;
                if (isSubMenu) {
                    menu = rootMenu;
                }
                WindowDelegate delegate = (WindowDelegate) target;
                PanelState[] panels = delegate.panels;
                int count = panels != null ? panels.length : 0;
                PanelState panel = null;
                for (int i = 0; i < count; i++) {
                    PanelState candidate = panels[i];
                    if (candidate != null && candidate.menu == menu) {
                        panel = candidate;
                        break;
                    }
                }
                if (panel != null) {
                    // Closing a submenu reports onPanelClosed for the root, then closes the panel
                    // with true regardless of allMenusAreClosing; closing the root passes the flag
                    // through.
                    if (isSubMenu) {
                        delegate.onPanelClosed(panel.featureId, panel, rootMenu);
                        delegate.closePanel(panel, true);
                    } else {
                        delegate.closePanel(panel, allMenusAreClosing);
                    }
                }
                return;
            }
            default: {
                // Default kind: target is an ActionPresenter. A submenu first closes its parent's
                // root menu with close(false), then the presenter's callback, if set, is told
                // about the original menu.
                if (menu instanceof SubMenuModel) {
                    ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
                }
                MenuCallback callback = ((ActionPresenter) target).callback;
                if (callback != null) {
                    callback.onCloseMenu(menu, allMenusAreClosing);
                }
                return;
            }
        }
    }

    @Override
    public boolean onSubMenuSelected(MenuModel menu) {
        switch (kind) {
            case 22:
                // Kind 22 reacts only to the root menu, and only when the delegate has an action
                // bar, a window callback and is not destroyed; it always returns true.
                if (menu == menu.getRootMenu()) {
                    WindowDelegate obj = (WindowDelegate) target;
                    if (obj.hasActionBar) {
                        Window.Callback cb = obj.window.getCallback();
                        if (cb != null && !obj.destroyed) {
                            cb.onMenuOpened(108, menu);
                        }
                    }
                }
                return true;
            default: {
                ActionPresenter obj = (ActionPresenter) target;
                MenuModel rootMenu = obj.menu;
                boolean handled = false;
                // The presenter's own root menu returns false without forwarding. Any other menu
                // must be a SubMenuModel; the getClass() calls throw NullPointerException if its
                // item or the presenter is null, and the callback's answer is returned, or false
                // without a callback.
                if (menu != rootMenu) {
                    ((SubMenuModel) menu).item.getClass();
                    obj.getClass();
                    MenuCallback callback = obj.callback;
                    if (callback != null) {
                        handled = callback.onSubMenuSelected(menu);
                    }
                }
                return handled;
            }
        }
    }

    @Override
    public int getLeftOffset(View child) {
        // Left edge of the child including its decor inset and left margin. Example: left 100,
        // inset 8, margin 4 gives 88. The getClass() call fails fast if target is null.
        ItemLayoutParams lp = (ItemLayoutParams) child.getLayoutParams();
        ((LayoutHost) target).getClass();
        return child.getLeft() - ((ItemLayoutParams) child.getLayoutParams()).decorInsets.left - lp.leftMargin;
    }

    @Override
    public int getRightOffset(View child) {
        // Mirror of getLeftOffset: right 300, inset 8, margin 4 gives 312.
        ItemLayoutParams lp = (ItemLayoutParams) child.getLayoutParams();
        ((LayoutHost) target).getClass();
        return child.getRight() + ((ItemLayoutParams) child.getLayoutParams()).decorInsets.right + lp.rightMargin;
    }

    @Override
    public int getRemaining() {
        LayoutHost layoutManager = (LayoutHost) target;
        // End limit for children: host width minus right padding, e.g. 1080 - 16 = 1064.
        return layoutManager.width - layoutManager.getPaddingRight();
    }

    @Override
    public void onPostMessage(WebView unused, InvocationHandler handlerMsg, android.net.Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxyHandler) {
        // Each raw InvocationHandler from the WebView side is wrapped in a boundary interface
        // before use, and every port becomes a PortHolder at the same index.
        WebMessageBoundaryInterface boundaryMessage = (WebMessageBoundaryInterface) BoundaryUtil.wrap(WebMessageBoundaryInterface.class, handlerMsg);
        java.lang.reflect.InvocationHandler[] handlerPorts = boundaryMessage.getPorts();
        PortHolder[] appPorts = new PortHolder[handlerPorts.length];
        for (int i = 0; i < handlerPorts.length; i++) {
            PortHolder port = new PortHolder(6);
            port.boundary = (WebMessagePortBoundaryInterface) BoundaryUtil.wrap(WebMessagePortBoundaryInterface.class, handlerPorts[i]);
            appPorts[i] = port;
        }
        WebMessageData messageCompat;
        // With the payload feature, type 0 becomes a string message, type 1 a byte-array message,
        // and any other type gives null, which skips all handling below. Without the feature only
        // the legacy string data is read.
        if (WebFeatures.messagePayload.isEnabled()) {
            WebMessagePayloadBoundaryInterface boundaryPayload = (WebMessagePayloadBoundaryInterface) BoundaryUtil.wrap(WebMessagePayloadBoundaryInterface.class, boundaryMessage.getMessagePayload());
            int payloadType = boundaryPayload.getType();
            if (payloadType == 0) {
                String payload = boundaryPayload.getAsString();
                messageCompat = new WebMessageData(payload);
            } else if (payloadType == 1) {
                byte[] arrayBuffer = boundaryPayload.getAsArrayBuffer();
                messageCompat = new WebMessageData(arrayBuffer);
            } else {
                messageCompat = null;
            }
        } else {
            String data = boundaryMessage.getData();
            messageCompat = new WebMessageData(data);
        }
        if (messageCompat != null) {
            JsReplyProxyBoundaryInterface repBoundary = (JsReplyProxyBoundaryInterface) BoundaryUtil.wrap(JsReplyProxyBoundaryInterface.class, replyProxyHandler);
            JsReplyPeer replyProxy = (JsReplyPeer) repBoundary.getOrCreatePeer(new PeerCreator(repBoundary, 0));
            Ck channel = (Ck) target;
            int accType = messageCompat.type;
            // Only string messages are accepted; an array-buffer or unknown type throws
            // IllegalStateException out of this callback.
            if (accType != 0) {
                StringBuilder sb = new StringBuilder("Wrong data accessor type detected. ");
                sb.append(accType != 0 ? accType != 1 ? "Unknown" : "ArrayBuffer" : "String");
                sb.append(" expected, but got ");
                sb.append("String");
                throw new IllegalStateException(sb.toString());
            }
            try {
                // The message must be JSON with a string "method" and an object "data" holding a
                // string "adSessionId"; a missing key or bad JSON raises JSONException, which is
                // caught and passed to rt.s, so it does not escape.
                org.json.JSONObject json = new org.json.JSONObject(messageCompat.data);
                String method = json.getString("method");
                org.json.JSONObject data = json.getJSONObject("data");
                String adSessionId = data.getString("adSessionId");
                md parentObj = (md) channel.o;
                // startSession hands the id to md.u with the object in channel.o. finishSession
                // looks the id up in the HashMap in parentObj.q, calls a() on a hit and removes
                // it, so a repeated or unknown finish does nothing; other method names are
                // ignored.
                if (method.equals("startSession")) {
                    md.u(parentObj, adSessionId);
                } else if (method.equals("finishSession")) {
                    Ds adSession = (Ds) ((HashMap) parentObj.q).get(adSessionId);
                    if (adSession != null) {
                        adSession.a();
                        ((HashMap) parentObj.q).remove(adSessionId);
                    }
                }
            } catch (org.json.JSONException e) {
                rt.s("Error parsing JS message in JavaScriptSessionService.", e);
            }
        }
    }

    @Override
    public void onResponse(String array) {
        // Kind 3 appends a page to the CategoryView reached through target's DeferredRunnable and
        // its IndexedRunnable; other kinds replace HomeActivity's whole list.
        if (kind == 3) {
            DeferredRunnable task = (DeferredRunnable) target;
            ArrayList list = ((CategoryView) ((IndexedRunnable) task.target).host).dataList;
            // The last entry is removed before parsing, so the list must not be empty, or
            // remove(-1) throws IndexOutOfBoundsException.
            list.remove(list.size() - 1);
            Images images = (Images) new ResponseParser().parse(array);
            IndexedRunnable loader = (IndexedRunnable) task.target;
            // A non-zero status appends the parsed items and posts refresh variant 1; status 0
            // sets noMoreItems and posts variant 0. Both branches clear isLoading.
            if (images.getStatus() != 0) {
                ((CategoryView) loader.host).dataList.addAll(images.getDataArrayList());
                CategoryView categoryView = (CategoryView) loader.host;
                categoryView.recyclerView.post(new AdapterRefreshRunnable(this, 1));
                categoryView.isLoading = false;
            } else {
                CategoryView categoryView = (CategoryView) loader.host;
                categoryView.isLoading = false;
                categoryView.noMoreItems = true;
                categoryView.recyclerView.post(new AdapterRefreshRunnable(this, 0));
            }
        } else {
            // The parsed list replaces dataList and gets a new WallpaperAdapter. The progress bar
            // is hidden (8 is View.GONE) and the holder and app bar shown (0 is View.VISIBLE)
            // before the adapter is attached.
            HomeActivity activity = (HomeActivity) target;
            java.util.ArrayList<Data> dataArrayList = ((Images) new ResponseParser().parse(array)).getDataArrayList();
            activity.dataList = dataArrayList;
            activity.adapter = new WallpaperAdapter(activity.getApplicationContext(), activity.dataList);
            activity.loadingProgressBar.setVisibility(8);
            activity.rvHolder.setVisibility(0);
            activity.appBar.setVisibility(0);
            activity.recyclerView.setAdapter(activity.adapter);
        }
    }

    @Override
    public Task then(Object arg) {
        AppSettings settingsData = (AppSettings) arg;
        Task bOnlyTask;
        // Both branches return an already completed Task with a null result; null settings only
        // skip sending cached reports.
        if (settingsData == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            Task completed = Tasks.forResult(null);
            bOnlyTask = completed;
        } else {
            M1_2 parentObj = (M1_2) target;
            // checkState runs on the CrashCore held in parentObj.p before reportSender.send is
            // given the background executor, and sendTask is then completed with null.
            CrashCore.checkState((CrashCore) parentObj.p);
            CrashCore core = (CrashCore) parentObj.p;
            core.reportSender.send(null, core.executors.background);
            core.sendTask.complete(null);
            Task completed = Tasks.forResult(null);
            bOnlyTask = completed;
        }
        return bOnlyTask;
    }

    public void logEvent(String group, String statusBarData, Bundle extraArgs) {
        // Kind 13 accepts only an empty group. A non-empty one throws IllegalStateException after
        // a null check on the host; an empty one logs an _err event with origin auto, the bundle
        // and the current wall-clock time.
        if (kind == 13) {
            EventFrontend proxy = (EventFrontend) target;
            if (!TextUtils.isEmpty(group)) {
               MeasurementHost host = (MeasurementHost) proxy.host;
               host.getClass();
               throw new IllegalStateException("Unexpected call on client side");
            } else {
               MeasurementHost host = (MeasurementHost) proxy.host;
               host.clock.getClass();
               proxy.logInternal("auto", "_err", extraArgs, true, true, System.currentTimeMillis());
            }
        } else {
            // Other kinds treat target as a MeasurementService. An empty group only writes an
            // error with statusBarData when a host exists; a non-empty group queues a
            // LoggedEventTask carrying all three arguments on the service's worker.
            if (TextUtils.isEmpty(group)) {
                MeasurementHost host = (MeasurementHost) ((MeasurementService) target).host;
                if (host != null) {
                   MeasurementLog log = host.log;
                   MeasurementHost.checkInitialized(log);
                   log.errorLog.logWithArg("AppId not known when logging event", statusBarData);
                }
            } else {
                ((MeasurementService) target).getWorker().runOnWorker(new LoggedEventTask(this, group, statusBarData, extraArgs, 6));
            }
        }
    }

    /**
     * Compares the Play Store's versionCode with a fixed minimum: 80837300 passes, 80837299 fails.
     * A missing PackageLookup or any exception from the lookup logs a warning and returns false.
     */
    public boolean isPlayStoreCompatible() {
        boolean result;
        try {
            MeasurementHost host = (MeasurementHost) target;
            int versionCode;
            PackageLookup lookup = PackageLookups.from(host.context);
            if (lookup != null) {
                versionCode = lookup.getPackageInfo(128, "com.android.vending").versionCode;
                if (versionCode >= 80837300) result = true;
                else result = false;
            } else {
               MeasurementLog log = host.log;
               MeasurementHost.checkInitialized(log);
               log.warnLog.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
               result = false;
            }
        } catch (Exception e) {
            MeasurementHost host = (MeasurementHost) target;
            MeasurementLog log = host.log;
            MeasurementHost.checkInitialized(log);
            log.warnLog.logWithArg("Failed to retrieve Play Store version for Install Referrer", e);
            result = false;
        }
        return result;
    }

    @Override
    public int getPosition() {
        // Start limit paired with getRemaining: the host's left padding.
        return ((LayoutHost) target).getPaddingLeft();
    }

    @Override
    public View getChild(int index) {
        // The index goes straight to the host, with no bounds check here.
        return ((LayoutHost) target).getChildAt(index);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        AppBarLayout appBar = (AppBarLayout) target;
        // getClass() throws NullPointerException when target is null, before the insets are read.
        appBar.getClass();
        WindowInsetsCompat lastInsets = null;
        WeakHashMap map = ViewHelper.viewMap;
        boolean isWindowOverlap = appBar.getFitsSystemWindows();
        if (isWindowOverlap) {
            lastInsets = insets;
        }
        // AppBarLayout's lastInsets is private; its own insets listener stores them and redraws.
        // The insets are returned unchanged, so they still reach other views.
        return insets;
    }
}
