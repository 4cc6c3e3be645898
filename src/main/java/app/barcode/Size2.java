/*
 * Holds a width and height as an immutable value, compared field by field and printed as
 * "widthxheight".
 */
package app.barcode;

/**
 * Simple value type encapsulating a width and height.
 */
public final class Size2 {

    public final int width;
    public final int height;

    public Size2(int width, int height) {
        // Zero is allowed, and only negative sizes are rejected.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException();
        }
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Size2) {
            Size2 other = (Size2) o;
            return width == other.width && height == other.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, 2x3 hashes to 2*32713+3 = 65429, and large widths overflow silently.
        return width * 32713 + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
