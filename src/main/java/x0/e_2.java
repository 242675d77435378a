package x0;

/** A compiled SQL statement. */
public interface e_2 {
    /** bindLong */
    void w(int index, long value);

    /** bindNull */
    void n(int index);

    /** bindString */
    void h(int index, String value);

    /** executeUpdateDelete: the number of rows changed */
    int k();

    /** executeInsert: the new row id */
    long D();
}
