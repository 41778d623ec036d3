/*
 * Evaluates line pays. generatePaytable scores every symbol sequence once into a six-dimensional
 * table indexed by each reel's symbol, and evaluate and LinesCalculation then read that table
 * through lookUp. Reels past numberOfReels get dimensions of length 1 and always index 0, so at
 * most six reels fit.
 */
package com.h5g.math.util.evaluators;

import com.h5g.math.util.beans.EvalStruct;
import com.h5g.math.util.beans.outcome.LineOutcome;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinesEvaluation {

    private static final int WILD = 1;


    private static final int MAX_REELS = 6;


    public static EvalStruct[][][][][][] generatePaytable(int[] symbols, short[][] pays, int numberOfReels,
                                                         int maxOfAKind) {
        int[] lengths = new int[MAX_REELS];
        Arrays.fill(lengths, 1);
        // For example, 10 symbols on 5 reels give 10^5 = 100,000 cells.
        Arrays.fill(lengths, 0, numberOfReels, symbols.length);
        EvalStruct[][][][][][] paytable =
                new EvalStruct[lengths[0]][lengths[1]][lengths[2]][lengths[3]][lengths[4]][lengths[5]];

        int combinations = (int) Math.pow(symbols.length, numberOfReels);
        for (int index = 0; index < combinations; index++) {
            int[] line = combination(index, symbols.length, numberOfReels);
            paytable[line[0]][line[1]][line[2]][line[3]][line[4]][line[5]] =
                    evaluateLine(line, symbols, pays, numberOfReels, maxOfAKind);
        }
        return paytable;
    }


    /**
     * The paying symbol is the first on the line that is not wild (a line of wilds alone: the
     * first wild); it pays for the run of reels from the first that show it or a wild.
     */
    private static EvalStruct evaluateLine(int[] line, int[] symbols, short[][] pays, int numberOfReels,
                                           int maxOfAKind) {
        int symbol = line[0];
        // Only type 1 counts as wild here; every other type, the bonus symbol's included, is
        // treated as a plain symbol.
        for (int reel = 1; reel < numberOfReels && symbols[symbol] == WILD; reel++) {
            symbol = line[reel];
        }
        if (symbols[symbol] == WILD) {
            symbol = line[0];
        }

        // With at least one reel and a maxOfAKind of 1 or more, the run is at least 1, because
        // line[0] is either the symbol itself or a wild. For example, with W a wild, [W, 4, W, 4,
        // 6] pays symbol 4 as 4 of a kind.
        int ofAKind = 0;
        while (ofAKind < numberOfReels && ofAKind < maxOfAKind
                && (line[ofAKind] == symbol || symbols[line[ofAKind]] == WILD)) {
            ofAKind++;
        }
        // Only the full run is checked: if its pay is 0, the line pays nothing, even when a
        // shorter run would pay.
        return pays[symbol][ofAKind - 1] > 0 ? new EvalStruct(symbol, ofAKind) : null;
    }


    /**
     * Reads index as digits in base numberOfSymbols with reel 0 lowest: index 23 with 10 symbols
     * on 3 reels gives [3, 2, 0, 0, 0, 0].
     */
    public static int[] combination(int index, int numberOfSymbols, int numberOfReels) {
        int[] line = new int[MAX_REELS];
        for (int reel = 0; reel < numberOfReels; reel++, index /= numberOfSymbols) {
            line[reel] = index % numberOfSymbols;
        }
        return line;
    }


    public static EvalStruct lookUp(EvalStruct[][][][][][] paytable, int[] line) {
        return paytable[line[0]][line[1]][line[2]][line[3]][line[4]][line[5]];
    }


    public static List<LineOutcome> evaluate(byte[][] window, int bet, int[][] paylines,
                                             EvalStruct[][][][][][] paytable, short[][] pays) {
        List<LineOutcome> outcomes = new ArrayList<>();
        for (int payline = 0; payline < paylines.length; payline++) {
            int[] line = new int[MAX_REELS];
            for (int reel = 0; reel < window.length; reel++) {
                // Each payline gives one row per reel; entries for reels past the window stay 0.
                line[reel] = window[reel][paylines[payline][reel]];
            }
            EvalStruct eval = lookUp(paytable, line);
            if (eval != null) {
                // Wins are added in payline order, and the line number is the index into paylines.
                outcomes.add(new LineOutcome(payline, eval.getSymbol(), eval.getOfAKind(),
                        pays[eval.getSymbol()][eval.getOfAKind() - 1] * bet));
            }
        }
        return outcomes;
    }

}
