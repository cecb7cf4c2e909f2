package torrizo.co.kr.nm_1000.Image;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Reads a Bitmap into grey levels, [y][x], 0 black to 255 white; a transparent pixel counts as
 * white.
 */
public class ImageLoader {

    private static final int THRESHOLD = 128;

    public int[][] getByteArray(Bitmap bmp) {
        if (bmp == null || bmp.getWidth() <= 0 || bmp.getHeight() <= 0) {
            return null;
        }
        int[][] grey = new int[bmp.getHeight()][bmp.getWidth()];
        for (int y = 0; y < grey.length; y++) {
            for (int x = 0; x < grey[y].length; x++) {
                int pixel = bmp.getPixel(x, y);
                grey[y][x] = Color.alpha(pixel) < 128 ? 255
                        : (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
            }
        }
        return grey;
    }

    /** Grey levels below this print as black dots. */
    public int getThresHoldValue() {
        return THRESHOLD;
    }
}
