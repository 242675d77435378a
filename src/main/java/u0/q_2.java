package u0;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One statement for the SQL of {@link #c()}, shared between callers: {@link #a()} hands out the
 * cached statement {@link #c} while the lock {@link #a} is free, else a fresh one.
 */
public abstract class q_2 {
    public final AtomicBoolean a = new AtomicBoolean(false);
    public final m_2 db;
    public x0.e_2 c;

    public q_2(m_2 db) {
        this.db = db;
    }

    /** The SQL of this statement. */
    public abstract String c();

    /** Acquires the statement; release it with {@link #d(x0.e_2)}. */
    public x0.e_2 a() {
        // The lock is held, so another caller has the cached statement; this caller gets its own
        // fresh statement, which d() later ignores.
        if (!a.compareAndSet(false, true)) {
            return compile();
        }
        if (c == null) {
            c = compile();
        }
        return c;
    }

    /** Releases a statement from {@link #a()}. */
    public void d(x0.e_2 stmt) {
        // Only the cached statement clears the lock. Passing a fresh statement from a busy a()
        // leaves the lock as it is, so the holder still owns c.
        if (stmt == c) {
            a.set(false);
        }
    }

    private x0.e_2 compile() {
        // Compiled anew on every call; only the copy stored in c is reused.
        final SupportSQLiteStatement statement = db.compileStatement(c());
        return new x0.e_2() {
            @Override
            public void w(int index, long value) {
                statement.bindLong(index, value);
            }

            @Override
            public void n(int index) {
                statement.bindNull(index);
            }

            @Override
            public void h(int index, String value) {
                statement.bindString(index, value);
            }

            @Override
            public int k() {
                return statement.executeUpdateDelete();
            }

            @Override
            public long D() {
                return statement.executeInsert();
            }
        };
    }
}
