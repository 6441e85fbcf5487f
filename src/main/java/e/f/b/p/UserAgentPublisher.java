package e.f.b.p;

/**
 * Implemented by DefaultUserAgentPublisher, whose getUserAgent() returns the name/version list.
 */
public interface UserAgentPublisher {
    String getUserAgent();
}
