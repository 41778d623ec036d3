/*
 * Base class for a slot game whose configuration fields Gson fills from JSON, with play and
 * calculation left to subclasses. The getters return the configuration arrays themselves, not
 * copies.
 */
package com.h5g.math;

import com.h5g.math.util.beans.context.Context;

import java.security.SecureRandom;
import java.util.Random;

public abstract class SlotEngine {

    /** The type of each symbol id: 0 plain, 1 wild, another for the bonus symbol. */
    private int[] symbols;


    private byte[][] reelStrips;


    private byte[][] bonusReelStrips;


    private int[][] paylines;


    private int numberOfReels;


    private int numberOfStops;


    private int maxOfAKind;


    /**
     * transient, so Gson neither reads it from the game JSON nor writes it out.
     */
    private transient Random rng = new SecureRandom();


    public abstract void initializeEngine();


    public abstract EngineResponse doSpin(EngineRequest request);


    public abstract Context createContext();


    public abstract String calculate();


    /**
     * There is one symbols entry per id, so symbol ids run from 0 to this count minus one.
     */
    public int getNumberOfSymbols() {
        return symbols.length;
    }


    public int[] getSymbols() {
        return symbols;
    }

    public byte[][] getReelStrips() {
        return reelStrips;
    }

    public byte[][] getBonusReelStrips() {
        return bonusReelStrips;
    }

    public int[][] getPaylines() {
        return paylines;
    }

    public int getNumberOfReels() {
        return numberOfReels;
    }

    public int getNumberOfStops() {
        return numberOfStops;
    }

    public int getMaxOfAKind() {
        return maxOfAKind;
    }

    public Random getRng() {
        return rng;
    }

}
