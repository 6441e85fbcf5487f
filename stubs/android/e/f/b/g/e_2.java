package e.f.b.g;

/**
 * Stand-in for Firebase's internal ComponentContainer (not served), under its obfuscated name.
 */
public interface e_2 {
}
