/*
 * Rendering needs native graphics mode to get real pixels. The tree walk visits views depth-first,
 * parents before children.
 */
package com.privonor.jwellerscalculator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: launches the home screen under Robolectric, writes the window to target/home.png and
 * prints the texts on it. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // setupActivity runs the lifecycle through resume and makes the window visible, so the
        // decor view is laid out and has a size for the bitmap.
        View window = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
        Bitmap image = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(image));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        print(window);
    }

    /**
     * Pre-order walk: a TextView, and so also a Button or an EditText, prints its text, and a
     * ViewGroup recurses into its children in index order.
     */
    private static void print(View view) {
        if (view instanceof TextView) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
