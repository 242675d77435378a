package u0;

/**
 * Updates or deletes entities with the statement of {@link #c()}, each bound by {@link #e}.
 */
public abstract class e_2<T> extends q_2 {
    public e_2(m_2 db) {
        super(db);
    }

    /** Binds one entity to the statement. */
    public abstract void e(x0.e_2 statement, T entity);
}
