package torrizo.co.kr.nm_1000.Image;

/**
 * Turns grey levels [y][x] into the raster of GS v 0: one bit a dot, 1 for black, most significant
 * bit first, rows of (width + 7) / 8 bytes.
 */
public class MobileImageConverter {

    private int bytesPerRow;
    private int rows;

    public byte[] convertBitImage(int[][] grey, int threshold) {
        rows = grey.length;
        bytesPerRow = (grey[0].length + 7) / 8;
        byte[] raster = new byte[bytesPerRow * rows];
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < grey[y].length; x++) {
                if (grey[y][x] < threshold) {
                    raster[y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return raster;
    }

    public int getxL() {
        return bytesPerRow & 0xFF;
    }

    public int getxH() {
        return (bytesPerRow >> 8) & 0xFF;
    }

    public int getyL() {
        return rows & 0xFF;
    }

    public int getyH() {
        return (rows >> 8) & 0xFF;
    }
}
