/*
 * Receives the decoded body text; ApiClient.deliver invokes it on the main thread.
 */
package app.http.client;

public interface ResultCallback {
    void onResult(String data);
}
