package app.analytics;

import threads.Threads;

import java.util.concurrent.Executor;

// Runs tasks inline (modes 0, 2, 3), on the main thread (mode 1) or on a new thread (other modes).
public final class DispatchExecutor implements Executor {
    public final int mode;

    public DispatchExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Modes 0, 2 and 3 run on the caller's thread. Mode 1 posts to the main thread and returns
        // before the task runs. Any other mode starts a fresh thread for each task.
        switch (mode) {
            default:
                new Thread(runnable).start();
                return;
            case 0:
                runnable.run();
                return;
            case 2:
                runnable.run();
                return;
            case 3:
                runnable.run();
                return;
            case 1:
                Threads.mainHandler().post(runnable);
        }
    }
}
