/*
 * One shared RequestSender, so callers reuse a single HttpRoot instance.
 */
package app.network.callback;

public final class DefaultRequestSender extends RequestSender {

    public static final DefaultRequestSender INSTANCE = new DefaultRequestSender();

}
