package u0;

import androidx.room.RoomSQLiteQuery;

/**
 * A query with bound arguments, handed on to Room's RoomSQLiteQuery.
 */
public final class o_2 {
    public final RoomSQLiteQuery query;

    private o_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    /** A query for sql with argCount bind slots. */
    public static o_2 i(String sql, int argCount) {
        // RoomSQLiteQuery.acquire takes the query from Room's shared pool; call j() once done so
        // the query goes back to the pool.
        return new o_2(RoomSQLiteQuery.acquire(sql, argCount));
    }

    /** bindLong */
    public void w(int index, long value) {
        query.bindLong(index, value);
    }

    /** release */
    public void j() {
        query.release();
    }
}
