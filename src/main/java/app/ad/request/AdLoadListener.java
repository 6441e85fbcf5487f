/*
 * Load callback: onSuccess carries data, onError a code with a message, and onTimeout has no
 * arguments.
 */
package app.ad.request;

public interface AdLoadListener<T> {
    void onSuccess(T data);
    void onError(int code, String msg);
    void onTimeout();
}
