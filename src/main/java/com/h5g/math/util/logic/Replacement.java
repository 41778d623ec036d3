/*
 * Replaces every occurrence of one symbol id in a matrix in place, so a matrix that must stay
 * unchanged has to be copied first.
 */
package com.h5g.math.util.logic;

public class Replacement {

    public static void replaceSymbolByAnother(byte[][] matrix, int symbol, int replacement) {
        for (byte[] row : matrix) {
            for (int index = 0; index < row.length; index++) {
                if (row[index] == symbol) {
                    row[index] = (byte) replacement;
                }
            }
        }
    }

}
