/*
 * Checks that the AppTaskExecutor singleton forwards disk work, main-thread posts and the
 * main-thread query to whatever delegate field it currently holds. It also checks that its static
 * mainThreadExecutor runs tasks on the main Looper. The singleton outlives each test, so the first
 * test puts the original delegate back in a finally block before asserting.
 */
package app.taskexecutor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.arch.core.executor.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTaskExecutorTest {
    @Test
    public void forwardsToAReplacedDelegate() {
        List<String> calls = new ArrayList<>();
        AppTaskExecutor executor = AppTaskExecutor.getInstance();
        TaskExecutor original = executor.delegate;
        executor.delegate = new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                calls.add("io");
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                calls.add("main");
            }

            @Override
            public boolean isMainThread() {
                calls.add("isMain");
                return false;
            }
        };
        try {
            executor.executeOnDiskIO(() -> { });
            // The static mainThreadExecutor is expected to go through the current delegate's
            // postToMainThread, which is why "main" is recorded instead of the empty task running.
            AppTaskExecutor.mainThreadExecutor.execute(() -> { });
            executor.isMainThread();
        } finally {
            executor.delegate = original;
        }
        // The recorded order shows each call reached the delegate at once and in call order.
        assertEquals(List.of("io", "main", "isMain"), calls);
    }

    @Test
    public void mainThreadExecutorRunsOnTheMainLooper() {
        List<Thread> ran = new ArrayList<>();
        AppTaskExecutor.mainThreadExecutor.execute(() -> ran.add(Thread.currentThread()));
        // Robolectric's paused main looper holds the posted task until idled; the checks below
        // show it ran once, on the main looper's thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ran.size());
        assertEquals(Looper.getMainLooper().getThread(), ran.get(0));
    }
}
