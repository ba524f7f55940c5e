package app.taskexecutor;

import java.util.concurrent.Executor;

/**
 * Singleton that forwards every call to delegate. delegate is public, so replacing it redirects
 * later calls.
 */
public class AppTaskExecutor extends android.support.v4.media.a_2 {
    public static volatile AppTaskExecutor instance;
    public android.support.v4.media.a_2 delegate = new DefaultTaskExecutor();
    /**
     * Resolves the singleton and its delegate on each call.
     */
    public static final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            AppTaskExecutor.getInstance().delegate.h(command);
        }
    };

    /**
     * Double-checked locking. volatile makes a fully constructed instance visible to other
     * threads.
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
    public void h(Runnable runnable) {
        delegate.h(runnable);
    }

    @Override
    public boolean i() {
        return delegate.i();
    }

    @Override
    public void j(Runnable runnable) {
        delegate.j(runnable);
    }
}
