package e.f.b.g;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Firebase's internal RestrictedComponentContainer (not served), under its
 * obfuscated name: b(type) gives every component registered for the type.
 */
public class u implements e_2 {
    public final Map<Class<?>, Set<Object>> components = new HashMap<>();

    public Set b(Class<?> type) {
        Set<Object> set = components.get(type);
        return set == null ? Collections.emptySet() : new HashSet<>(set);
    }
}
