package e.f.b.p;

import e.f.b.g.h_2;
import e.f.b.g.u;

import java.util.Set;

/**
 * Builds one c_2 from every e_2 in the container plus the single process-wide d_2.
 */
public final class b_2 implements h_2 {
    public static final b_2 a = new b_2();

    @Override
    public Object a(e.f.b.g.e_2 container) {
        u restricted = (u) container;
        Set libraries = restricted.b(e_2.class);
        // Lazily create the shared registrar
        d_2 registrar = d_2.b;
        // Double-checked locking. d_2.b is volatile, so a published registrar is seen fully built.
        if (registrar == null) {
            synchronized (d_2.class) {
                registrar = d_2.b;
                if (registrar == null) {
                    registrar = new d_2();
                    d_2.b = registrar;
                }
            }
        }
        return new c_2(libraries, registrar);
    }
}
