/*
 * Common state and listener dispatch for one ad request: context, channel, position code, params,
 * ad type and a single listener. notifyTimeout calls the listener on the caller's thread.
 * notifyError and notifySuccess post to the main thread and read the listener only when the post
 * runs, so a destroy in between drops the result.
 */
package app.ad.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evtator.adcommon.request.AdParams;

public abstract class BaseAdRequest<T> {
    public Context context;
    public T channel;
    public String adPosition;
    public AdParams params;
    public int adType;
    /**
     * Only one listener is kept, and setListener replaces it.
     */
    public AdLoadListener listener;

    public BaseAdRequest(Context ctx, T channel, int adType, String code, AdParams params) {
        this.context = ctx;
        this.channel = channel;
        this.adPosition = code;
        this.params = params;
        this.adType = adType;
    }

    /**
     * Runs synchronously, unlike the two methods below; TimedAdRequest calls it from inside a
     * main-thread post.
     */
    public void notifyTimeout() {
        if (listener != null) {
            listener.onTimeout();
        }
    }

    public void notifyError(int code, String msg) {
        new Handler(Looper.getMainLooper()).post(()->{
            if (listener != null) {
                listener.onError(code, msg);
            }
        });
    }

    public <E> void notifySuccess(E rst) {
        new Handler(Looper.getMainLooper()).post(()->{
            if (listener != null) {
                listener.onSuccess(rst);
            }
        });
    }

    public void setListener(AdLoadListener loadListener) {
        this.listener = loadListener;
    }

    /**
     * Detaches the listener, so a result that arrives later reaches nobody.
     */
    public void destroy() {
        listener = null;
    }
}
