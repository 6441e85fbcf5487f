package e.f.b.p;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * a is fixed at construction from the startup libraries. b is read again on every call to a().
 */
public class c_2 implements f_2 {
    public final String a;
    public final d_2 b;

    public c_2(Set<e_2> libraries, d_2 registrar) {
        a = b(libraries);
        this.b = registrar;
    }

    /**
     * Joins entries as name/version separated by single spaces, with no trailing space. For
     * example (x,1),(y,2) gives "x/1 y/2", in set iteration order.
     */
    public static String b(Set<e_2> libraries) {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = libraries.iterator();

        while(iterator.hasNext()) {
            a_2 library = (a_2)((e_2)iterator.next());
            builder.append(library.a);
            builder.append('/');
            builder.append(library.b);
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }

        return builder.toString();
    }

    @Override
    public String a() {
        d_2 registrar = b;
        Set registered;
        synchronized(registrar.a) {
            registered = Collections.unmodifiableSet(registrar.a);
        }
        // With nothing registered, the fixed string is returned unchanged. Otherwise the
        // registered entries follow it after one space, e.g. "x/1 y/2 z/3".
        if (registered.isEmpty()) {
            return a;
        } else {
            StringBuilder builder = new StringBuilder().append(a);
            builder.append(' ');
            d_2 currentRegistrar = b;
            Set currentRegistered;
            synchronized(currentRegistrar.a) {
                currentRegistered = Collections.unmodifiableSet(currentRegistrar.a);
            }
            builder.append(b(currentRegistered));
            return builder.toString();
        }
    }
}
