package x0;

import u0.k_2;

/** A query: its SQL and the arguments it binds. */
public interface d_2 {
    /** Binds the arguments onto program. */
    void a(k_2 program);

    /** The SQL. */
    String e();
}
