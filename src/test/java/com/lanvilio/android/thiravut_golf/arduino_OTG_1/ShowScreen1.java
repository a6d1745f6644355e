package com.lanvilio.android.thiravut_golf.arduino_OTG_1;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app (not part of the test run; see the README): launches Screen1, lets its clocks run for
 * two seconds, saves a picture of the screen to target/screen1.png and prints the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowScreen1 {
    @Test
    public void show() throws Exception {
        Screen1 screen = Screen1Test.launch();
        // Two seconds let Clock2 fire at 500 ms and Clock1 at 1000 and 2000 ms.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View window = screen.getWindow().getDecorView();
        // The window has a size only because setup() laid it out; a zero width makes createBitmap
        // throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The target folder must exist, because FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/screen1.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Title: " + screen.getTitle());
        for (int index = 0; index < 5; index++) {
            System.out.println("Shown: " + Screen1Test.shown(screen, index).getText());
        }
        System.out.println("Latest toast: " + ShadowToast.getTextOfLatestToast());
    }
}
