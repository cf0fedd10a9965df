package app.async;

import android.app.Activity;

import app.tasks.DeferredRunnable;

// Runs doInBackground on a worker thread, then onPostExecute on the activity's UI thread
// (DeferredRunnable kinds 16 and 15). One task may be executed again.
public abstract class AsyncTask {
    public final Object activity;
    public final int kind;

    /**
     * The activity is kept as an Object; DeferredRunnable casts it back.
     */
    public AsyncTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public abstract void doInBackground();

    public abstract void onPostExecute();

    public final void execute() {
        // Every call starts a new thread, so two calls can run doInBackground at once.
        new Thread(new DeferredRunnable(this, 16)).start();
    }
}
