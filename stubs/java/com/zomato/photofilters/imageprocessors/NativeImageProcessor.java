// Stand-in for the photo-filter library's native image processor (not served here): the same
// pixel maths in plain Java. Pixels are ARGB ints; alpha is kept and each channel is clamped to
// 0..255. width and height only describe the array, which is worked on as a whole.
package com.zomato.photofilters.imageprocessors;

public class NativeImageProcessor {

    /**
     * Adds value to each channel, in place.
     */
    public static void doBrightness(int[] pixels, int value, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = argb(p >>> 24, red(p) + value, green(p) + value, blue(p) + value);
        }
    }

    /**
     * Spreads each channel from the middle by value, in place: 1 leaves the pixels as they are.
     */
    public static void doContrast(int[] pixels, float value, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = argb(p >>> 24, contrast(red(p), value), contrast(green(p), value), contrast(blue(p), value));
        }
    }

    /**
     * Moves each channel away from the pixel's grey by value percent, in place: 0 leaves the
     * colour as it is and -100 gives grey.
     */
    public static void doSaturation(int[] pixels, float value, int width, int height) {
        float scale = 1 + value / 100;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = red(p);
            int g = green(p);
            int b = blue(p);
            float grey = 0.299f * r + 0.587f * g + 0.114f * b;
            pixels[i] = argb(p >>> 24, Math.round(grey + (r - grey) * scale),
                    Math.round(grey + (g - grey) * scale), Math.round(grey + (b - grey) * scale));
        }
    }

    /**
     * Maps every channel through the one 256-entry curve; returns a new array.
     */
    public static int[] applyRGBCurve(int[] pixels, int[] rgbCurve, int width, int height) {
        return applyChannelCurves(pixels, rgbCurve, rgbCurve, rgbCurve, width, height);
    }

    /**
     * Maps each channel through its own 256-entry curve; a null curve leaves that channel as it
     * is. Returns a new array.
     */
    public static int[] applyChannelCurves(int[] pixels, int[] r, int[] g, int[] b, int width, int height) {
        int[] out = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            out[i] = argb(p >>> 24, curve(r, red(p)), curve(g, green(p)), curve(b, blue(p)));
        }
        return out;
    }

    private static int contrast(int c, float value) {
        return Math.round((c - 128) * value + 128);
    }

    private static int curve(int[] table, int c) {
        return table == null ? c : table[c];
    }

    private static int red(int p) {
        return (p >> 16) & 0xFF;
    }

    private static int green(int p) {
        return (p >> 8) & 0xFF;
    }

    private static int blue(int p) {
        return p & 0xFF;
    }

    private static int argb(int a, int r, int g, int b) {
        return a << 24 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    private static int clamp(int c) {
        return Math.max(0, Math.min(255, c));
    }
}
