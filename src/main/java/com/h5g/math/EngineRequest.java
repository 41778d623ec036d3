package com.h5g.math;

import com.h5g.math.util.beans.context.Context;

/**
 * What one doSpin call is given: the bet, the player's context carried between spins, and optional
 * forced stops.
 */
public class EngineRequest {

    private final int bet;


    private final Context context;


    /** Forced stops: the base spin's, then a row a bonus spin; null for none. */
    private final int[][] gaffe;


    public EngineRequest(int bet, Context context, int[][] gaffe) {
        this.bet = bet;
        this.context = context;
        this.gaffe = gaffe;
    }


    public int getBet() {
        return bet;
    }

    public Context getContext() {
        return context;
    }

    public int[][] getGaffe() {
        return gaffe;
    }

}
