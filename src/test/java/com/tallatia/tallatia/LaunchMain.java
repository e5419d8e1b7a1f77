package com.tallatia.tallatia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Run by {@link Start} (not by surefire: the name doesn't end in Test). Starts the server replacement, launches
 * HomeActivity as Android would (the Application class first), prints the screen it shows and writes a screenshot;
 * with -DsignedIn=&lt;e-mail&gt;, an account of that e-mail signed in first (its session stored, as a sign-in stores it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchMain {
    @BeforeClass
    public static void startServer() throws java.io.IOException {
        StartTest.startServer();
    }

    @Test
    public void launch() throws Exception {
        String account = System.getProperty("signedIn"); // -DsignedIn=<e-mail>: start with that account's session stored
        if (account != null) StartTest.storeSession(account);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        Class<?> screen = StartTest.shownScreen(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // what the screen posts for later (titles) drawn
        View root = activity.getWindow().getDecorView();
        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screenshot", "target/screenshot.png")).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("[start] " + activity.getClass().getSimpleName() + " shows "
                + (screen == null ? "no screen" : screen.getSimpleName()) + "; screenshot: " + out);
    }
}
