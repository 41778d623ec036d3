/*
 * Record of one spin: its stops, the window shown, a bonus flag and the outcomes found. The bonus
 * spins won are not stored; they are summed from the BonusOutcome entries each time they are asked
 * for.
 */
package com.h5g.math.util.beans;

import com.h5g.math.util.beans.outcome.BonusOutcome;
import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;

public class SpinRecord {

    private final int[] stops;


    private byte[][] visibleWindow;


    /**
     * Starts false; setIsBonus can only set it and never clear it.
     */
    private boolean isBonus;


    private final List<Outcome> outcomes = new ArrayList<>();


    public SpinRecord(int[] stops) {
        this.stops = stops;
    }


    public void addOutcome(Outcome outcome) {
        outcomes.add(outcome);
    }


    /**
     * Appends the given outcomes after any already recorded.
     */
    public void addOutcomes(List<? extends Outcome> outcomes) {
        this.outcomes.addAll(outcomes);
    }


    /**
     * Other outcome types are ignored, so with no BonusOutcome the sum is 0.
     */
    public int getSpinsWon() {
        return outcomes.stream().filter(BonusOutcome.class::isInstance)
                .mapToInt(outcome -> ((BonusOutcome) outcome).getSpinsWon()).sum();
    }


    public boolean bonusTriggered() {
        return getSpinsWon() > 0;
    }


    public int[] getStops() {
        return stops;
    }

    public byte[][] getVisibleWindow() {
        return visibleWindow;
    }

    public boolean isBonus() {
        return isBonus;
    }

    public List<Outcome> getOutcomes() {
        return outcomes;
    }


    public void setVisibleWindow(byte[][] visibleWindow) {
        this.visibleWindow = visibleWindow;
    }

    public void setIsBonus() {
        this.isBonus = true;
    }

}
