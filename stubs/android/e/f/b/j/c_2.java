package e.f.b.j;

/**
 * Stand-in for Firebase's internal event Publisher (not served), under its obfuscated name;
 * only passed along as a type.
 */
public interface c_2 {
}
