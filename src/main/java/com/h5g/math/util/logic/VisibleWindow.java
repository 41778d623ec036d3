/*
 * Builds the window of symbols shown from the stops, and checks a window for a symbol id.
 */
package com.h5g.math.util.logic;

public class VisibleWindow {

    public static byte[][] generateVisibleWindow(int[] stops, byte[][] strips, int numberOfReels,
                                                 int numberOfStops) {
        byte[][] window = new byte[numberOfReels][numberOfStops];
        for (int reel = 0; reel < numberOfReels; reel++) {
            for (int row = 0; row < numberOfStops; row++) {
                // Rows wrap around the strip: stop 15 on a 16-stop strip shows stops 15, 0 and 1.
                window[reel][row] = strips[reel][(stops[reel] + row) % strips[reel].length];
            }
        }
        return window;
    }


    /**
     * Compares symbol ids, not types, and returns at the first match.
     */
    public static boolean areCertainSymbolsPresent(byte[][] window, int symbol) {
        for (byte[] reel : window) {
            for (byte shown : reel) {
                if (shown == symbol) {
                    return true;
                }
            }
        }
        return false;
    }

}
