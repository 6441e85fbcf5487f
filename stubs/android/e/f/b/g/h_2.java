package e.f.b.g;

/**
 * Stand-in for Firebase's internal ComponentFactory (not served), under its obfuscated name:
 * makes a component from the container.
 */
public interface h_2 {
    Object a(e_2 container);
}
