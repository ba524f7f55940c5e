/*
 * A single TaskExecutor for the whole process that forwards main-thread posting, main-thread
 * checks and disk I/O work to a delegate, which starts as DefaultTaskExecutor.
 */
package app.taskexecutor;

import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import java.util.concurrent.Executor;

public class AppTaskExecutor extends TaskExecutor {
    public static volatile AppTaskExecutor instance;
    /**
     * Each call reads delegate at the time it runs, so assigning another executor redirects all
     * later work.
     */
    public TaskExecutor delegate = new DefaultTaskExecutor();
    /**
     * Adapts main-thread posting to a plain Executor by going through the singleton's current
     * delegate.
     */
    public static final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            AppTaskExecutor.getInstance().delegate.postToMainThread(command);
        }
    };

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock ensure
     * that racing threads create only one instance.
     */
    public static AppTaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AppTaskExecutor.class) {
            if (instance == null) {
                instance = new AppTaskExecutor();
            }
        }
        return instance;
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }
}
