package com.calrorio.camera;

import android.content.Context;

public class Utils {
    
    
    /**
     * get image rotate degree.
     *
     * @param jpeg jpeg data.
     * @return image rotation in degrees (0, 90, 180 or 270)
     */
    public static int getJpegOrientation(byte[] jpeg) {

        // A null buffer yields 0, the same as an image with no orientation tag, so callers never
        // see an exception here.
        if (jpeg == null) {
            return 0;
        }


        int offset = 0;
        int length = 0;

        // Walk through the JPEG markers.
        while (offset + 3 < jpeg.length && (jpeg[offset++] & 0xFF) == 0xFF) {
            int marker = jpeg[offset] & 0xFF;

            // Check if the marker is a padding.
            if (marker == 0xFF) {
                continue;
            }
            offset++;

            // Check if the marker is SOI or TEM.
            if (marker == 0xD8 || marker == 0x01) {
                continue;
            }
            // Check if the marker is EOI or SOS.
            if (marker == 0xD9 || marker == 0xDA) {
                break;
            }

            // Get the length and check if it is reasonable.
            length = pack(jpeg, offset, 2, false);
            // A segment length counts its own two length bytes, so anything under 2, or a segment
            // running past the buffer, stops parsing with 0.
            if (length < 2 || offset + length > jpeg.length) {
                return 0;
            }

            // Break if the marker is EXIF in APP1.
            if (marker == 0xE1 && length >= 8
                    && pack(jpeg, offset + 2, 4, false) == 0x45786966
                    && pack(jpeg, offset + 6, 2, false) == 0) {
                // Skips the length field, the four "Exif" bytes and two zero pad bytes; for
                // example a length of 100 leaves 92 bytes of TIFF data.
                offset += 8;
                length -= 8;
                break;
            }

            // Skip other markers.
            offset += length;
            length = 0;
        }

        // Parse the Exif data.
        if (length > 8) {
            // Identify the byte order.
            int tag = pack(jpeg, offset, 4, false);
            // The TIFF header picks the byte order for every later read: "II" means little-endian,
            // "MM" means big-endian.
            if (tag != 0x49492A00 && tag != 0x4D4D002A) {
                return 0;
            }
            boolean little = (tag == 0x49492A00);

            // Get the offset and check if it is reasonable.
            int count = pack(jpeg, offset + 4, 4, little) + 2;
            if (count < 10 || count > length) {
                return 0;
            }
            offset += count;
            length -= count;

            // Get the count and go through all the elements.
            for (count = pack(jpeg, offset - 2, 2, little); count > 0 && length >= 12;
                 --count, offset += 12, length -= 12) {
                tag = pack(jpeg, offset, 2, little);
                if (tag == 0x0112) {  // Found the Orientation field.
                    // The orientation value is a 16-bit number stored in the first two bytes of
                    // the entry's value field.
                    switch (pack(jpeg, offset + 8, 2, little)) {
                        case 8:
                            return 270;
                        case 3:
                            return 180;
                        case 6:
                            return 90;
                    }
                    // Values other than 3, 6 and 8, including the mirrored ones, map to 0.
                    return 0;
                }
            }
        }

        return 0;
    }

    /**
     * Reads length bytes (at most 4) as an unsigned number in the given byte order. Bounds are not
     * checked here, so callers must check them first.
     */
    private static int pack(byte[] bytes, int offset, int length, boolean littleEndian) {
        int step = 1;
        if (littleEndian) {
            offset += length - 1;
            step = -1;
        }

        int value = 0;
        while (length-- > 0) {
            value = (value << 8) | (bytes[offset] & 0xFF);
            offset += step;
        }
        return value;
    }

    public static int getScreenWidth(Context context) {
            if (context == null){
                return 0;
            }
            return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        if (context == null){
            return 0;
        }
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
