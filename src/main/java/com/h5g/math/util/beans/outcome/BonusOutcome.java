/*
 * Bonus win: how many bonus symbols were counted and how many spins that won; count has no getter.
 */
package com.h5g.math.util.beans.outcome;

public class BonusOutcome implements Outcome {

    private final int count;


    private final int spinsWon;


    public BonusOutcome(int count, int spinsWon) {
        this.count = count;
        this.spinsWon = spinsWon;
    }


    public int getSpinsWon() {
        return spinsWon;
    }

}
