/*
 * Chooses an executor strategy once, at class initialization, by probing for android.os.Build. On
 * Android the default executor posts work to the main thread; elsewhere it is a cached thread
 * pool. Each createDefaultExecutor call builds a new executor instance.
 */
package network.platform;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Platform {

    //如果是Android平台的话返回Android Platform平台
    public static final Platform PLATFORM = findPlatform();

    private static Platform findPlatform() {
        try {
            // This only loads the class; a ClassNotFoundException means the runtime is not
            // Android.
            Class.forName("android.os.Build");
            return new AndroidPlatform();
        } catch (ClassNotFoundException ignored) {
        }
        return new Platform();
    }

    public Executor createDefaultExecutor() {
        return Executors.newCachedThreadPool();
    }

    //安卓平台的实现
    public static class AndroidPlatform extends Platform {
        @Override
        public Executor createDefaultExecutor() {
            return new MainThreadExecutor();
        }


        /**
         * 主线程Executor
         */
        public static class MainThreadExecutor implements Executor {
            /**
             * Bound to the main looper whatever thread creates the executor.
             */
            public final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable r) {
                // post always queues the task, so it runs later on the main thread even when
                // execute is called from the main thread.
                handler.post(r);
            }
        }
    }

}
