/*
 * Counts bonus-type symbols anywhere in the window, not just on lines, and looks up the spins won
 * by that count.
 */
package com.h5g.math.util.evaluators;

import com.h5g.math.util.beans.outcome.BonusOutcome;

import java.util.List;

public class ScattersEvaluation {

    public static List<BonusOutcome> evaluateBonus(byte[][] window, int[] symbols, int bonusSymbolType,
                                                   int[] bonusSpinAwards) {
        int count = 0;
        for (byte[] reel : window) {
            for (byte symbol : reel) {
                if (symbols[symbol] == bonusSymbolType) {
                    count++;
                }
            }
        }

        // Counts past the end of the table use its last entry: with awards {0, 0, 0, 5, 10}, a
        // count of 3 gives 5 and a count of 7 gives 10.
        int spinsWon = bonusSpinAwards[Math.min(count, bonusSpinAwards.length - 1)];
        return spinsWon > 0 ? List.of(new BonusOutcome(count, spinsWon)) : List.of();
    }

}
