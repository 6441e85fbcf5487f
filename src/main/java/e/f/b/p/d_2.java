package e.f.b.p;

import java.util.HashSet;
import java.util.Set;

/**
 * b is the one instance created by b_2. Readers of a lock on the set itself.
 */
public class d_2 {
    public static volatile d_2 b;
    public final Set<e_2> a = new HashSet<>();
}
