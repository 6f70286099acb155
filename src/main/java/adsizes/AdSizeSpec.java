/*
 * Immutable pair of integer dimensions; equality, the hash and the text form (such as 320x50) use
 * only width and height.
 */
package adsizes;

/**
 * A width and a height in dp, the value that app.ads.AdSize wraps.
 */
public final class AdSizeSpec {
    private final int width;
    private final int height;

    public AdSizeSpec(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AdSizeSpec)) {
            return false;
        }
        AdSizeSpec other = (AdSizeSpec) o;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        // (320, 50) hashes to 31*320+50 = 9970 and (50, 320) hashes to 1870, so the order of the
        // two values matters.
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
