package androidx.appcompat.widget;

import u0.k_2;

import x0.d_2;

/**
 * A query of SQL and its bind arguments (none when null).
 */
public final class p_2 implements d_2 {
    public final String query;
    public final Object[] bindArgs;

    public p_2(String query, Object[] bindArgs) {
        this.query = query;
        this.bindArgs = bindArgs;
    }

    @Override
    public void a(k_2 program) {
        if (bindArgs == null) {
            return;
        }
        for (int i = 0; i < bindArgs.length; i++) {
            final Object arg = bindArgs[i];
            if (arg == null) {
                program.n(i + 1);
            } else if (arg instanceof Long || arg instanceof Integer) {
                program.w(i + 1, ((Number) arg).longValue());
            } else {
                program.h(i + 1, String.valueOf(arg));
            }
        }
    }

    @Override
    public String e() {
        return query;
    }
}
