/*
 * Helpers for copying a byte matrix and printing a hits table.
 */
package com.h5g.math.util;

import java.util.Arrays;

public class ArrayHelper {

    /**
     * Each row is cloned, so edits to the copy leave the source rows alone.
     */
    public static byte[][] deepCopyByteMatrix(byte[][] matrix) {
        return Arrays.stream(matrix).map(byte[]::clone).toArray(byte[][]::new);
    }


    /**
     * Prints one line per symbol with its tab-separated counts from 1 of a kind upward; column 0
     * is skipped.
     */
    public static String prettyPrintHitsTable(long[][] hits) {
        StringBuilder sb = new StringBuilder();
        for (int symbol = 0; symbol < hits.length; symbol++) {
            sb.append("\n").append(symbol);
            for (int ofAKind = 1; ofAKind < hits[symbol].length; ofAKind++) {
                sb.append("\t").append(hits[symbol][ofAKind]);
            }
        }
        return sb.toString();
    }

}
