package u0;

import android.database.sqlite.SQLiteProgram;

/**
 * Binds arguments onto a framework SQLiteProgram.
 */
public class k_2 {
    public final SQLiteProgram program;

    public k_2(SQLiteProgram program) {
        this.program = program;
    }

    /** bindLong */
    public void w(int index, long value) {
        program.bindLong(index, value);
    }

    /** bindNull */
    public void n(int index) {
        program.bindNull(index);
    }

    /** bindString */
    public void h(int index, String value) {
        program.bindString(index, value);
    }
}
