/*
 * Click listener with two uses. Kinds 0 and 1 form a retry control: a click sets the retry
 * layout's visibility to 8 and the progress indicator's to 0, then adds the saved Volley request
 * to the request queue of the CategoryView or HomeActivity reached through the stored runnable.
 * Kind 2 serves an android:onClick attribute, finding the named public method along the view's
 * context chain and invoking it with the clicked view.
 */
package app.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Request;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.draverex.zenx.CategoryView;
import com.draverex.zenx.HomeActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.tasks.DeferredRunnable;
import app.tasks.IndexedRunnable;
import app.text.StringBuilders;

public final class ProgressClickListener implements View.OnClickListener {
    public final View layout;
    public final int kind;
    /**
     * Holds the progress indicator for kinds 0 and 1, but the onClick method name for kind 2.
     */
    public final Object indicator;
    /**
     * For kind 2 this starts null and becomes the context on which the method was found.
     */
    public Object target;
    /**
     * The Request for kinds 0 and 1; for kind 2 the resolved Method, null until the first click.
     */
    public Object data;

    public ProgressClickListener(Runnable runnable, LinearLayout layout, LinearProgressIndicator indicator, Request request, int i) {
        this.kind = i;
        this.target = runnable;
        this.layout = layout;
        this.indicator = indicator;
        this.data = request;
    }

    public ProgressClickListener(View view, String methodName) {
        this.kind = 2;
        this.layout = view;
        this.indicator = methodName;
    }

    @Override
    public final void onClick(View view) {
        Object indicator = this.indicator;
        View layout = this.layout;
        switch (this.kind) {
            case 0:
                ((LinearLayout) layout).setVisibility(8);
                ((LinearProgressIndicator) indicator).setVisibility(0);
                ((CategoryView) ((IndexedRunnable) ((DeferredRunnable) this.target).target).host).requestQueue.add((Request) this.data);
                return;
            case 1:
                ((LinearLayout) layout).setVisibility(8);
                ((LinearProgressIndicator) indicator).setVisibility(0);
                ((HomeActivity) ((IndexedRunnable) ((DeferredRunnable) this.target).target).host).requestQueue.add((Request) this.data);
                return;
            default:
                // Resolves the android:onClick method by name along the view's context chain and caches it.
                if ((Method) this.data == null) {
                    Context context = layout.getContext();
                    // Each pass tries one context, then steps to the base context of a
                    // ContextWrapper; a context that is not a wrapper ends the walk, and the next
                    // pass throws.
                    while (true) {
                        String name = (String) indicator;
                        if (context == null) {
                            int id = layout.getId();
                            // An id of -1 adds nothing to the message; otherwise the view's
                            // resource entry name is included.
                            String idText = id == -1 ? ""
                                    : " with id '" + layout.getContext().getResources().getResourceEntryName(id) + "'";
                            throw new IllegalStateException(StringBuilders.of("Could not find method ", name,
                                    "(View) in a parent or ancestor Context for android:onClick attribute defined on view ")
                                    .append(layout.getClass()).append(idText).toString());
                        }
                        try {
                            // Restricted contexts are skipped; getMethod finds only public
                            // methods, inherited ones included, that take a single View.
                            if (!context.isRestricted()) {
                                Method method = context.getClass().getMethod(name, View.class);
                                if (method != null) {
                                    this.data = method;
                                    this.target = context;
                                    break;
                                }
                            }
                        } catch (NoSuchMethodException e) {
                        }
                        if (context instanceof ContextWrapper) {
                            context = ((ContextWrapper) context).getBaseContext();
                            continue;
                        }
                        context = null;
                    }
                }
                // Access errors, and exceptions thrown inside the invoked method, are rethrown as
                // IllegalStateException with the cause attached.
                try {
                    ((Method) this.data).invoke((Context) this.target, view);
                    return;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Could not execute method for android:onClick", e);
                }
        }
    }
}
