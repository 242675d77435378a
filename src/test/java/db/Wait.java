package db;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/** Test helpers: runs database writes off the main thread and waits for LiveData. */
public final class Wait {
    /** Runs task on a background thread, as Room requires for writes, and rethrows its failure. */
    public static void background(Runnable task) throws Exception {
        Callable<Void> call = () -> {
            task.run();
            return null;
        };
        try {
            // A new thread for each call; get() blocks until the task ends, so the write is done
            // before the caller goes on.
            Executors.newSingleThreadExecutor().submit(call).get();
        } catch (ExecutionException e) {
            // Rethrows the task's own exception, so tests can assert on its type, such as
            // SQLiteConstraintException.
            throw (Exception) e.getCause();
        }
    }

    /** Idles the main looper until condition holds, for at most five seconds. */
    public static void until(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Robolectric holds the main looper, where LiveData delivers; idling it runs the
            // queued deliveries.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The first value of live that matches. */
    public static <T> T value(LiveData<T> live, Predicate<T> matches) throws Exception {
        Object[] last = new Object[1];
        // The observer keeps only the latest value, so earlier ones that failed the match are
        // dropped.
        live.observeForever(v -> last[0] = v);
        until(() -> last[0] != null && matches.test((T) last[0]));
        return (T) last[0];
    }

    /**
     * Closes the app's database and forgets it, so the next test opens its own. Opens it first, so
     * that the close does not deadlock with Room opening it for a LiveData on another thread.
     */
    public static void closeDatabase() {
        if (DatabaseProvider.instance != null) {
            DatabaseProvider.instance.getOpenHelper().getWritableDatabase();
            DatabaseProvider.instance.close();
            DatabaseProvider.instance = null;
        }
    }
}
