/*
 * Launches the app through AppLauncher and produces output instead of asserting. It waits until
 * the top tabs exist and the wallpaper grid has children, then until every shown wallpaper cell
 * has its image. It then walks the decor view twice: once to print its visible texts, once drawing
 * it into a bitmap saved as a PNG. Native graphics mode draws real pixels, and the fixed
 * qualifiers fix the screen size.
 */
package com.telvolor.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telvolor.wallpaper.ui.WalliveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import tec.happy.wallartify.R;

/**
 * The start command (README): Robolectric hosts the app, the local server stands in for the
 * internet; the launcher intent opens the app, and once the main screen shows its wallpapers this
 * prints the screen's visible texts and saves it as target/app-start.png. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        WalliveActivity main = AppLauncher.launchToMainScreen();
        TabLayout tabs = main.findViewById(R.id.tbTopWallive);
        // The grid is looked up inside the loop because rvWallive may not exist yet. A null grid
        // just keeps the wait going.
        AppLauncher.await("the wallpapers", () -> {
            View grid = main.findViewById(R.id.rvWallive);
            return tabs.getTabCount() > 0 && grid != null && ((RecyclerView) grid).getChildCount() > 0;
        });
        // Waiting for drawables keeps the saved picture from showing blank cells while images
        // still load.
        AppLauncher.await("the images", () -> !hasEmptyImages(main.getWindow().getDecorView()));
        View screen = main.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(screen, texts);
        System.out.println("Main screen shows:" + texts);
        // The bitmap takes the decor view's laid-out width and height. ARGB_8888 keeps four bytes
        // per pixel.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // For PNG the quality argument is ignored, so 100 changes nothing. The file goes into
            // target relative to the working directory, and the write fails if that folder is
            // missing.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }

    /**
     * Returns true at the first shown ivWalliveItem without a drawable. Hidden cells and other
     * image views are skipped, and the search stops descending at a matching cell.
     */
    private static boolean hasEmptyImages(View view) {
        if (view instanceof ImageView && view.getId() == R.id.ivWalliveItem && view.isShown()) {
            return ((ImageView) view).getDrawable() == null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasEmptyImages(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A subtree that is not shown is skipped whole, so texts on hidden tabs or pages are never
        // printed.
        if (!view.isShown()) {
            return;
        }
        // Non-empty texts are appended depth-first in tree order, each as " [text]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
