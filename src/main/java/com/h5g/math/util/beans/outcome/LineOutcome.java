/*
 * One paying line: payline index, symbol, run length and win, which is the pay times the bet; only
 * the win has a getter.
 */
package com.h5g.math.util.beans.outcome;

public class LineOutcome implements Outcome {

    private final int line;


    private final int symbol;


    private final int ofAKind;


    private final int win;


    public LineOutcome(int line, int symbol, int ofAKind, int win) {
        this.line = line;
        this.symbol = symbol;
        this.ofAKind = ofAKind;
        this.win = win;
    }


    public int getWin() {
        return win;
    }

}
