// Launcher for the README's start command: plays the Android host's part under Robolectric and no more.
// It starts the local API server (stubs/server), creates App from the manifest, launches StartActivity,
// gives the device an Android ID, runs the main looper until HomeActivity is showing, and saves a PNG of each screen it passed to target/.
// Run: mvn -B test -Dtest=AppLauncher
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import apiserver.ApiServer;

import app.network.ApiConfig;

import com.obtavel.wts.ui.activity.StartActivity;
import com.obtavel.wts.ui.activity.main.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        ApiServer server = new ApiServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0),
                new File("stubs/server/data")).start();
        System.setProperty("api.base.url", server.baseUrl());
        ApiConfig.resetBaseUrl();
        // A device has an Android ID; Robolectric's has none until the host gives it one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "launcher-device");
        try {
            Activity start = Robolectric.buildActivity(StartActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            save(start, "screen-1-start.png");
            Intent next = null;
            for (long deadline = System.currentTimeMillis() + 30000; next == null; ) {
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("HomeActivity was not started within 30 s");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            save(home, "screen-2-home.png");
            System.out.println("HomeActivity is showing; screens saved in target/");
        } finally {
            server.stop();
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
