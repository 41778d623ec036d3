/*
 * Counts, for each symbol and run length, how many stop combinations pay on one line across the
 * given strips. Each symbol sequence is looked up in the paytable, and a paying sequence is
 * weighted by how often each reel's strip holds its symbol.
 */
package com.h5g.math.util.calculators;

import com.h5g.math.util.beans.EvalStruct;
import com.h5g.math.util.evaluators.LinesEvaluation;

public class LinesCalculation {

    /**
     * hits[symbol][ofAKind]: how many combinations of stops on one line pay it.
     */
    public static long[][] calculate(int numberOfSymbols, int maxOfAKind, byte[][] reelStrips,
                                     EvalStruct[][][][][][] paytable) {
        // Strip bytes index this table, so they must be ids from 0 to numberOfSymbols - 1.
        long[][] symbolCounts = new long[reelStrips.length][numberOfSymbols];
        for (int reel = 0; reel < reelStrips.length; reel++) {
            for (byte symbol : reelStrips[reel]) {
                symbolCounts[reel][symbol]++;
            }
        }

        long[][] hits = new long[numberOfSymbols][maxOfAKind + 1];
        int combinations = (int) Math.pow(numberOfSymbols, reelStrips.length);
        for (int index = 0; index < combinations; index++) {
            int[] line = LinesEvaluation.combination(index, numberOfSymbols, reelStrips.length);
            EvalStruct eval = LinesEvaluation.lookUp(paytable, line);
            if (eval == null) {
                continue;
            }
            // For example, a 3-reel line whose symbol appears twice on each strip weighs 2 * 2 * 2
            // = 8 stop combinations.
            long stopCombinations = 1;
            for (int reel = 0; reel < reelStrips.length; reel++) {
                stopCombinations *= symbolCounts[reel][line[reel]];
            }
            hits[eval.getSymbol()][eval.getOfAKind()] += stopCombinations;
        }
        return hits;
    }

}
