package com.calrorio.camera;

/**
 * A width and height in pixels, as the camera reports them (landscape, e.g. 4000x3000). Sizes sort
 * by area, so a SortedSet of one ratio runs from the smallest to the largest.
 */
public class Size implements Comparable<Size> {

    private final int mWidth;

    private final int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Size)) {
            return false;
        }
        Size size = (Size) o;
        return mWidth == size.mWidth && mHeight == size.mHeight;
    }

    @Override
    public int hashCode() {
        // Width in the high half, so 1920x1080 and 1080x1920 differ.
        return mHeight ^ ((mWidth << (Integer.SIZE / 2)) | (mWidth >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return mWidth + "x" + mHeight;
    }

    /**
     * Sizes of equal area compare as 0 even when they differ, as 1600x900 and 1200x1200 do.
     * SizeMap keeps one ratio per set, where equal area means equal size.
     */
    @Override
    public int compareTo(Size another) {
        // Areas are multiplied as long, since 50000x50000 would overflow an int.
        return Long.compare((long) mWidth * mHeight, (long) another.mWidth * another.mHeight);
    }
}
