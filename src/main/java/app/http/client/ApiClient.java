/*
 * Runs response decoding off the main thread and returns the text on it. JsonCallback submits
 * decodeAndDeliver to the cached pool, which decodes through ResponseDecoder, and deliver then
 * posts the result to the main looper.
 */
package app.http.client;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiClient {

    /**
     * Created lazily by JsonCallback on the first encrypted response and reused after that.
     */
    public static ApiClient instance;

    public ExecutorService executor = Executors.newCachedThreadPool();
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public final void deliver(final String result, final ResultCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null callback turns the posted task into a no-op, and the decoded text is
                // dropped.
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    public void decodeAndDeliver(String data, String signatureSecret, ResultCallback callback) {
        deliver(new ResponseDecoder().decode(data, signatureSecret), callback);
    }
}
