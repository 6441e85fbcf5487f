package e.f.b.p;

import java.util.HashSet;
import java.util.Set;

/**
 * INSTANCE is the one instance created by UserAgentPublisherFactory. Readers of libraryVersions
 * lock on the set itself.
 */
public class GlobalLibraryVersionRegistrar {
    public static volatile GlobalLibraryVersionRegistrar INSTANCE;
    public final Set<LibraryVersion> libraryVersions = new HashSet<>();
}
