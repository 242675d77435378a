package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import u0.k_2;

import x0.e_2;

/**
 * A compiled framework statement exposed as e_2; binding calls go through the k_2 base, which
 * receives the same delegate.
 */
public class FrameworkSQLiteStatement extends k_2 implements e_2 {
    public final SQLiteStatement statement;
    /**
     * Delegates all calls to an implementation of {@link SQLiteStatement}.
     *
     * @param delegate The delegate to receive all calls.
     */
    public FrameworkSQLiteStatement(SQLiteStatement delegate) {
        super(delegate);
        statement = delegate;
    }

    /**
     * Implements {@link e_2#D()}
     */
    @Override
    public long D() {
        // Returns the row id of the inserted row, or -1 when the insert fails.
        return statement.executeInsert();
    }

    @Override
    public int k() {
        // Returns the number of rows changed.
        return statement.executeUpdateDelete();
    }
}
