package w0;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Cursor helpers. */
public final class b_2 {
    /** The index of column name, or IllegalArgumentException when the cursor has none. */
    public static int a(Cursor cursor, String name) {
        // A cursor's column index is fixed, so one lookup serves every row.
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
