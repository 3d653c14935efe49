package com.xy.cfetiku;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.xy.cfetiku.activity.Login1A;
import com.xy.cfetiku.activity.SplashA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README's start command runs the first test): the launcher fetches the public data,
 * then lands on the login landing, or on the main screen when a user is stored. The first test
 * prints the landing's visible text and writes a PNG of it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void startLandsOnLoginWithPublicData() throws Exception {
        Robolectric.buildActivity(SplashA.class).setup();
        Login1A landing = next(Login1A.class);
        assertTrue(MyApplication.publicClass.getJiucuo().size() > 0);
        View decor = landing.getWindow().getDecorView();
        System.out.println("== " + landing.getClass().getSimpleName() + "\n" + text(decor));
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screenshot.dir", "target"), "start.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("== screen written to " + png.getAbsolutePath());
    }

    @Test
    public void startLandsOnMainWhenSignedIn() throws Exception {
        MainActivity main = startSignedIn();
        waitFor(() -> text(main.getWindow().getDecorView()).contains("技术实务"));
    }
}
