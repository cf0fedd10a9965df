/*
 * Writes a small wallpaper catalogue to disk: one folder per category, each holding PER_CATEGORY
 * solid-colour 64x96 JPEGs named wall1.jpg, wall2.jpg and so on, and returns the same directory.
 */
package com.draverex.zenx;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

/** Makes a small wallpaper catalogue for the server stand-in: one folder per category, plain-colour JPEGs. */
public class Catalogue {

    public static final String[] CATEGORIES = {"Abstract", "Animals", "City", "Nature"};
    public static final int PER_CATEGORY = 3;

    public static File create(File dir) throws IOException {
        // Headless mode lets AWT draw into a BufferedImage without a display.
        System.setProperty("java.awt.headless", "true");
        int n = 0;
        for (String category : CATEGORIES) {
            File folder = new File(dir, category);
            // An existing folder is reused, so calling this twice on one directory overwrites the
            // files instead of failing.
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot create " + folder);
            }
            for (int i = 1; i <= PER_CATEGORY; i++) {
                BufferedImage image = new BufferedImage(64, 96, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                // The counter n runs across all 12 images, so each gets its own hue n/12; the
                // fifth image (n = 4) gets hue 0.33.
                g.setColor(Color.getHSBColor(n++ / (float) (CATEGORIES.length * PER_CATEGORY), 0.8f, 0.9f));
                g.fillRect(0, 0, 64, 96);
                g.dispose();
                ImageIO.write(image, "jpg", new File(folder, "wall" + i + ".jpg"));
            }
        }
        return dir;
    }
}
