package e.f.b.p;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * startupUserAgent is fixed at construction from the startup libraries. The registrar is read
 * again on every call to getUserAgent().
 */
public class DefaultUserAgentPublisher implements UserAgentPublisher {
    public final String startupUserAgent;
    public final GlobalLibraryVersionRegistrar registrar;

    public DefaultUserAgentPublisher(Set<LibraryVersion> libraries, GlobalLibraryVersionRegistrar registrar) {
        startupUserAgent = toUserAgent(libraries);
        this.registrar = registrar;
    }

    /**
     * Joins entries as name/version separated by single spaces, with no trailing space. For
     * example (x,1),(y,2) gives "x/1 y/2", in set iteration order.
     */
    public static String toUserAgent(Set<LibraryVersion> libraries) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersion> iterator = libraries.iterator();

        while(iterator.hasNext()) {
            SimpleLibraryVersion library = (SimpleLibraryVersion) iterator.next();
            builder.append(library.libraryName);
            builder.append('/');
            builder.append(library.version);
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }

        return builder.toString();
    }

    @Override
    public String getUserAgent() {
        Set<LibraryVersion> registered;
        synchronized(registrar.libraryVersions) {
            registered = Collections.unmodifiableSet(registrar.libraryVersions);
        }
        // With nothing registered, the fixed string is returned unchanged. Otherwise the
        // registered entries follow it after one space, e.g. "x/1 y/2 z/3".
        if (registered.isEmpty()) {
            return startupUserAgent;
        } else {
            StringBuilder builder = new StringBuilder().append(startupUserAgent);
            builder.append(' ');
            Set<LibraryVersion> currentRegistered;
            synchronized(registrar.libraryVersions) {
                currentRegistered = Collections.unmodifiableSet(registrar.libraryVersions);
            }
            builder.append(toUserAgent(currentRegistered));
            return builder.toString();
        }
    }
}
