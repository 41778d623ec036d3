/*
 * Chooses reel stops, either uniformly at random or forced from a gaffe, where row 0 is the base
 * spin and row n + 1 is bonus spin n.
 */
package com.h5g.math.util.logic;

import java.util.Random;

public class ReelStops {

    public static int[] randomStops(Random rng, int numberOfReels, byte[][] strips) {
        int[] stops = new int[numberOfReels];
        for (int reel = 0; reel < numberOfReels; reel++) {
            stops[reel] = rng.nextInt(strips[reel].length);
        }
        return stops;
    }


    public static int[] gaffeBaseStops(int[][] gaffe, byte[][] strips) {
        return gaffeRowStops(gaffe[0], strips);
    }


    /**
     * For example, a gaffe of 5 rows forces bonus spins 0 to 3, and spins from 4 onward are
     * random.
     */
    public static int[] gaffeBonusStops(int[][] gaffe, byte[][] bonusStrips, int spin, Random rng,
                                        int numberOfReels) {
        return spin + 1 < gaffe.length ?
                gaffeRowStops(gaffe[spin + 1], bonusStrips) :
                randomStops(rng, numberOfReels, bonusStrips);
    }


    private static int[] gaffeRowStops(int[] row, byte[][] strips) {
        int[] stops = new int[strips.length];
        for (int reel = 0; reel < strips.length; reel++) {
            // Out-of-range values wrap: 19 on a 16-stop strip gives stop 3.
            stops[reel] = row[reel] % strips[reel].length;
        }
        return stops;
    }

}
