package u0;

/**
 * Inserts entities with the statement of {@link #c()}, each bound by {@link #e}.
 */
public abstract class f_2<T> extends q_2 {
    public f_2(m_2 db) {
        super(db);
    }

    /** Binds one entity to the statement. */
    public abstract void e(x0.e_2 statement, T entity);

    /** Inserts each entity in turn. */
    public void g(T[] entities) {
        final x0.e_2 stmt = a();
        try {
            for (T entity : entities) {
                e(stmt, entity);
                stmt.D();
            }
        } finally {
            d(stmt);
        }
    }
}
