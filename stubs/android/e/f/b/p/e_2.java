package e.f.b.p;

/**
 * Stand-in for Firebase's internal LibraryVersion base type (not served), under the obfuscated
 * name the app's copy of the Firebase platform-info code uses; a_2 is its only kind.
 */
public abstract class e_2 {
}
