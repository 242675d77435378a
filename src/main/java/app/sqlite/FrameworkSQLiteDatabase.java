/*
 * Adapts an Android SQLiteDatabase to the x0.a_2 interface by forwarding each call to the wrapped
 * database. Compiled statements come back wrapped in FrameworkSQLiteStatement. Queries run through
 * rawQueryWithFactory with a cursor factory that passes the query object to the caller's
 * supportQuery before the cursor is built. The transaction methods map one to one onto the
 * platform's begin, mark-successful and end calls.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.appcompat.widget.p_2;

import java.io.IOException;
import java.util.List;

import u0.k_2;

import x0.d_2;
import x0.e_2;

public class FrameworkSQLiteDatabase implements x0.a_2 {
    /**
     * One shared empty argument array serves every query, so none is allocated per call.
     */
    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    public final SQLiteDatabase database;
    public FrameworkSQLiteDatabase(SQLiteDatabase delegate) {
        database = delegate;
    }
    @Override
    public e_2 m(String sql) {
        // compileStatement parses the SQL immediately, so malformed SQL throws here rather than
        // when the statement runs.
        return new FrameworkSQLiteStatement(database.compileStatement(sql));
    }

    @Override
    public Cursor F(String query) {
        // A plain SQL string is wrapped as p_2(query, null) and then follows the same path as b.
        return b(new p_2(query, null));
    }

    @Override
    public Cursor b(final d_2 supportQuery) {
        return database.rawQueryWithFactory(
                new SQLiteDatabase.CursorFactory() {
                    @Override
                    public Cursor newCursor(SQLiteDatabase db,
                                            SQLiteCursorDriver masterQuery, String editTable,
                                            SQLiteQuery query) {
                        // supportQuery.a receives the SQLiteQuery wrapped in k_2 before the cursor
                        // exists; since the selection-args array is empty, this callback is the
                        // only point in this path that gets the query object before rows are read.
                        supportQuery.a(new k_2(query));
                        return new SQLiteCursor(masterQuery, editTable, query);
                    }
                }, supportQuery.e(), EMPTY_STRING_ARRAY, null
        );
    }

    @Override
    public Cursor p(d_2 supportQuery, CancellationSignal cancellationSignal) {
        return database.rawQueryWithFactory(
                new SQLiteDatabase.CursorFactory() {
                    @Override
                    public Cursor newCursor(SQLiteDatabase db,
                                            SQLiteCursorDriver masterQuery, String editTable,
                                            SQLiteQuery query) {
                        // Same as b, except the CancellationSignal lets a caller stop the query
                        // while it is running.
                        supportQuery.a(new k_2(query));
                        return new SQLiteCursor(masterQuery, editTable, query);
                    }
                }, supportQuery.e(), EMPTY_STRING_ARRAY, null, cancellationSignal
        );
    }

    public List<Pair<String, String>> getAttachedDbs() {
        return database.getAttachedDbs();
    }

    public String getPath() {
        return database.getPath();
    }

    @Override
    public boolean f() {
        return database.isOpen();
    }

    @Override
    public boolean v() {
        return database.isWriteAheadLoggingEnabled();
    }

    @Override
    public void z() {
        // Non-exclusive begin, unlike the plain beginTransaction used by d, lets other connections
        // keep reading while the transaction is open when write-ahead logging is on.
        database.beginTransactionNonExclusive();
    }

    @Override
    public void d() {
        database.beginTransaction();
    }

    @Override
    public void x() {
        database.setTransactionSuccessful();
    }

    @Override
    public void c() {
        // Changes are kept only if x marked the transaction successful before this call; ending
        // without x rolls the transaction back.
        database.endTransaction();
    }

    @Override
    public void close() throws IOException {
        database.close();
    }

    /**
     * Implements {@link x0.a_2#g(String)}
     */
    @Override
    public void g(String sql) throws android.database.SQLException {
        database.execSQL(sql);
    }

    /**
     * Implements {@link x0.a_2#y(String, Object[])}
     */
    @Override
    public void y(String sql, Object[] bindArgs) throws android.database.SQLException {
        database.execSQL(sql, bindArgs);
    }

    @Override
    public boolean q() {
        return database.inTransaction();
    }
}
