package cn.raltetor.tianfangcatering;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import cn.raltetor.tianfangcatering.config.AppConfig;
import cn.raltetor.tianfangcatering.module.activities.launch.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of starting the app as a phone would: Robolectric creates the application and
 * LaunchActivity from the manifest, the app runs on its own for a while (-Dstart.seconds, default
 * 10), each screen it opens is started in turn, and a PNG of every screen and dialog it shows is
 * saved under target/screens. The backend is -Dtianfang.baseOnlineUrl when given (the stub
 * server started by the README's command), else the stub server in-process on the build's port.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final File mDir = new File("target/screens");
    private int mShots;

    @Test
    public void start() throws IOException {
        String url = System.getProperty(AppConfig.PROPERTY_BASE_ONLINE_URL);
        if (url == null || url.endsWith(":" + System.getProperty("stub.port"))) {
            TestBackend.server();
        }
        mDir.mkdirs();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        Dialog dialog = null;
        long steps = Long.getLong("start.seconds", 10) * 4;
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                shot(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
                activity = Robolectric.buildActivity(classOf(next), next).setup().get();
                continue;
            }
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest != dialog && latest.isShowing()) {
                dialog = latest;
                shot(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
                shot(dialog.getWindow().getDecorView(), "dialog");
            }
        }
        shot(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void shot(View view, String name) throws IOException {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(mDir, String.format("%02d-%s.png", ++mShots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
