package us.belbenor.randomchat.livetalk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): launches the app as Android would, the Application and then the manifest's launcher
 * activity, follows the screens the app opens by itself, prints each screen's class and saves a screenshot of
 * each under target/screens/. Run by tools/start.sh with the servers up; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android would bind the chat's MQTT service (Paho's MqttService) when the main screen connects.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                Robolectric.setupService(MqttService.class).onBind(new Intent(app, MqttService.class)));
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int screens = Integer.getInteger("screens", 4);
        long waitMillis = Long.getLong("wait", 15000L);
        for (int i = 1; next != null && i <= screens; i++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("screen " + i + ": " + type.getName());
            settle(1000L);
            save(activity.getWindow().getDecorView(), String.format("%02d-%s.png", i, type.getSimpleName()));
            next = null;
            for (long waited = 0; next == null && waited < waitMillis; waited += 100L) {
                settle(100L);
                next = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    /** Lets background threads (network, sockets) and the main looper's clock run on together. */
    private static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50L) {
            Thread.sleep(50L);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50L));
        }
    }

    private static void save(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + new File(dir, name));
    }
}
