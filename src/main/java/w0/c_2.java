/*
 * Takes the Room query held inside an o_2 and runs it on the database through Room's DBUtil,
 * passing the copy flag and the optional cancellation signal on unchanged.
 */
package w0;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.DBUtil;

import u0.m_2;
import u0.o_2;

/** Database helpers. */
public final class c_2 {
    /** Runs the query on db. */
    public static Cursor b(m_2 db, o_2 query, boolean maybeCopy, CancellationSignal signal) {
        return DBUtil.query(db, query.query, maybeCopy, signal);
    }
}
