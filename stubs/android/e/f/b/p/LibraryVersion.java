package e.f.b.p;

/**
 * Stand-in for Firebase's LibraryVersion base type: firebase-common's own is package-private, so the
 * app's copy of the platform-info code has this one; SimpleLibraryVersion is its only kind.
 */
public abstract class LibraryVersion {
}
