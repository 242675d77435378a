/*
 * Drives FrameworkSQLiteDatabase through the short x0.a_2 method names against an in-memory SQLite
 * database. One test covers compiled insert and update statements with bound values, execution
 * with bind arguments, queries with bound arguments and closing. The other covers rollback and
 * commit of transactions. Each test creates its own table t.
 */
package app.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.widget.p_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import x0.e_2;

@RunWith(RobolectricTestRunner.class)
public class FrameworkSQLiteDatabaseTest {
    /**
     * SQLiteDatabase.create(null) opens an in-memory database, and JUnit builds a new test
     * instance for each test, so every test starts empty.
     */
    private final FrameworkSQLiteDatabase db = new FrameworkSQLiteDatabase(SQLiteDatabase.create(null));

    /**
     * Counts the rows of t that match the given clause, where an empty clause counts all rows;
     * try-with-resources closes the cursor.
     */
    private long count(String where) {
        try (Cursor cursor = db.F("SELECT count(*) FROM t " + where)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test
    public void runsStatementsAndQueriesWithBoundArguments() throws Exception {
        db.g("CREATE TABLE t (id INTEGER PRIMARY KEY, name TEXT, n INTEGER)");
        e_2 insert = db.m("INSERT INTO t (name, n) VALUES (?, ?)");
        insert.h(1, "a");
        insert.w(2, 5);
        // executeInsert returns the new rowid: 1 for the first row, then 2 when the same statement
        // is rebound and run again.
        assertEquals(1, insert.D());
        // Binding slot 1 to null gives the second row a null name, which the IS ? query below
        // finds again.
        insert.n(1);
        insert.w(2, 6);
        assertEquals(2, insert.D());
        db.y("INSERT INTO t (name, n) VALUES (?, ?)", new Object[] {"b", 7});
        try (Cursor cursor = db.b(new p_2("SELECT id FROM t WHERE name = ? AND n = ?", new Object[] {"b", 7}))) {
            assertTrue(cursor.moveToFirst());
            // Row 3 is the one added through y with bind arguments, and it is found by matching
            // both of its bound values.
            assertEquals(3, cursor.getInt(0));
        }
        // p with a null cancellation signal behaves like b; passing a null argument with IS
        // matches the null name of row 2.
        try (Cursor cursor = db.p(new p_2("SELECT id FROM t WHERE name IS ?", new Object[] {null}), null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(2, cursor.getInt(0));
        }
        e_2 rename = db.m("UPDATE t SET name = ? WHERE n > ?");
        rename.h(1, "z");
        rename.w(2, 5);
        // Only rows with n equal to 6 and 7 match n > 5, so two rows change and the first row,
        // with n equal to 5, keeps its name.
        assertEquals(2, rename.k());
        assertEquals(2, count("WHERE name = 'z'"));
        db.close();
        // After close, f reports that the database is no longer open.
        assertFalse(db.f());
    }

    @Test
    public void transactionCommitsOnlyWhenMarkedSuccessful() throws Exception {
        db.g("CREATE TABLE t (id INTEGER PRIMARY KEY)");
        db.d();
        db.g("INSERT INTO t DEFAULT VALUES");
        assertTrue(db.q());
        // Ending the transaction begun by d without first calling x rolls the insert back, so
        // inTransaction is false and no rows remain.
        db.c();
        assertFalse(db.q());
        assertEquals(0, count(""));
        // z begins a non-exclusive transaction; because x marks it successful before c ends it,
        // the row is committed.
        db.z();
        db.g("INSERT INTO t DEFAULT VALUES");
        db.x();
        db.c();
        assertEquals(1, count(""));
    }
}
