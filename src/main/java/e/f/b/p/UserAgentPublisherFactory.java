package e.f.b.p;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

/**
 * Builds one DefaultUserAgentPublisher from every LibraryVersion in the container plus the single
 * process-wide GlobalLibraryVersionRegistrar.
 */
public final class UserAgentPublisherFactory implements ComponentFactory<UserAgentPublisher> {
    public static final UserAgentPublisherFactory INSTANCE = new UserAgentPublisherFactory();

    @Override
    public UserAgentPublisher create(ComponentContainer container) {
        Set<LibraryVersion> libraries = container.setOf(LibraryVersion.class);
        // Lazily create the shared registrar
        GlobalLibraryVersionRegistrar registrar = GlobalLibraryVersionRegistrar.INSTANCE;
        // Double-checked locking. INSTANCE is volatile, so a published registrar is seen fully built.
        if (registrar == null) {
            synchronized (GlobalLibraryVersionRegistrar.class) {
                registrar = GlobalLibraryVersionRegistrar.INSTANCE;
                if (registrar == null) {
                    registrar = new GlobalLibraryVersionRegistrar();
                    GlobalLibraryVersionRegistrar.INSTANCE = registrar;
                }
            }
        }
        return new DefaultUserAgentPublisher(libraries, registrar);
    }
}
