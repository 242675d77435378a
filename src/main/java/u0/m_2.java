package u0;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

/**
 * The database as the DAO implementations call it: short names for RoomDatabase's checks and
 * transaction calls, and {@link #e} for observable queries.
 */
public abstract class m_2 extends RoomDatabase {
    public final Tracker e = new Tracker();

    /** assertNotSuspendingTransaction */
    public void b() {
        assertNotSuspendingTransaction();
    }

    /** assertNotMainThread */
    public void a() {
        assertNotMainThread();
    }

    /** beginTransaction */
    public void g() {
        beginTransaction();
    }

    /** setTransactionSuccessful */
    public void l() {
        setTransactionSuccessful();
    }

    /** endTransaction */
    public void h() {
        endTransaction();
    }

    public final class Tracker {
        /** LiveData that reruns query whenever one of tables changes. */
        public <T> LiveData<T> b(String[] tables, boolean inTransaction, Callable<T> query) {
            return getInvalidationTracker().createLiveData(tables, inTransaction, query);
        }
    }
}
