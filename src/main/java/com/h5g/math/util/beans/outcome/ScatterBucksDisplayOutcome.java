/*
 * Outcome recording a symbol id and a replacement id; neither field has a getter.
 */
package com.h5g.math.util.beans.outcome;

public class ScatterBucksDisplayOutcome implements Outcome {

    private final int symbol;


    private final int replacement;


    public ScatterBucksDisplayOutcome(int symbol, int replacement) {
        this.symbol = symbol;
        this.replacement = replacement;
    }

}
