package app.network;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import apiserver.ApiServer;

import com.blankj.utilcode.util.SPUtils;

import app.http.request.RequestHeaders;
import app.support.CommonConfig;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the local API server (stubs/server) on a loopback port, points ApiConfig at it and gives
 * the app a clean store and a device id.
 */
public class ServerRule extends ExternalResource {

    public ApiServer server;

    @Override
    protected void before() throws Exception {
        server = new ApiServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0),
                new File("stubs/server/data")).start();
        System.setProperty("api.base.url", server.baseUrl());
        ApiConfig.resetBaseUrl();
        SPUtils.getInstance().clear(true);
        CommonConfig.configItems = null;
        RequestHeaders.cachedHeaders = null;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "test-device-1");
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    /** Runs the main looper (advancing its clock) until the condition holds, for up to 15 s. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
