package x0;

import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;

import java.io.Closeable;

/** A database that runs SQL. */
public interface a_2 extends Closeable {
    /** compileStatement */
    e_2 m(String sql);

    /** query of plain SQL */
    Cursor F(String query);

    /** query */
    Cursor b(d_2 query);

    /** query that can be cancelled */
    Cursor p(d_2 query, CancellationSignal cancellationSignal);

    /** isOpen */
    boolean f();

    /** isWriteAheadLoggingEnabled */
    boolean v();

    /** beginTransactionNonExclusive */
    void z();

    /** beginTransaction */
    void d();

    /** setTransactionSuccessful */
    void x();

    /** endTransaction */
    void c();

    /** execSQL */
    void g(String sql) throws SQLException;

    /** execSQL with bind arguments */
    void y(String sql, Object[] bindArgs) throws SQLException;

    /** inTransaction */
    boolean q();
}
