// Stand-in for the Tasks/sign-in client internals merged into the app by the shrinker; compiles only.
package app.tasks;

public interface ResultListener {
    void onResult(Object result);
}
