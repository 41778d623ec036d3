/*
 * Paying symbol and run length of one line; ofAKind counts reels from 1, so pays are read at
 * ofAKind - 1.
 */
package com.h5g.math.util.beans;

public class EvalStruct {

    private final int symbol;


    private final int ofAKind;


    public EvalStruct(int symbol, int ofAKind) {
        this.symbol = symbol;
        this.ofAKind = ofAKind;
    }


    public int getSymbol() {
        return symbol;
    }

    public int getOfAKind() {
        return ofAKind;
    }

}
