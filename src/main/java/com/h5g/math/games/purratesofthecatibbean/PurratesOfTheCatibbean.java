/*
 * Runs one slot game in which each spin draws reel stops, from the request's gaffe when one is
 * given and randomly otherwise, builds the visible window, upgrades symbols to wild versions by
 * per-index countdowns kept in an array context, then evaluates paylines and bonus scatters. A
 * triggered bonus plays the awarded free spins on the bonus strips, upgrading mid symbols once the
 * spin index reaches each threshold. The countdown array is cloned from the request, advanced by
 * replaceSymbolsAccordingToContext, written back, and then sets finality and reset state. doSpin
 * and calculate use the paytable that initializeEngine builds.
 */
package com.h5g.math.games.purratesofthecatibbean;

import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.SlotEngine;
import com.h5g.math.util.ArrayHelper;
import com.h5g.math.util.beans.EvalStruct;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.context.ArrayContext;
import com.h5g.math.util.beans.context.Context;
import com.h5g.math.util.beans.context.State;
import com.h5g.math.util.beans.outcome.ContextOutcome;
import com.h5g.math.util.beans.outcome.ScatterBucksDisplayOutcome;
import com.h5g.math.util.calculators.LinesCalculation;
import com.h5g.math.util.evaluators.LinesEvaluation;
import com.h5g.math.util.evaluators.ScattersEvaluation;
import com.h5g.math.util.logic.Memory;
import com.h5g.math.util.logic.ReelStops;
import com.h5g.math.util.logic.Replacement;
import com.h5g.math.util.logic.VisibleWindow;

import java.util.Arrays;

public class PurratesOfTheCatibbean extends SlotEngine {

    /**
     * Pay values per symbol and count, passed with the generated paytable to line evaluation.
     */
    private short[][] pays;


    private int bonusSymbolType;


    private int bonusCaptureMultiplier;


    /**
     * Indexed in parallel with specialSymbols, replacementDurations and the context array; adding
     * wildOffset to an entry gives the symbol it is upgraded to.
     */
    private int[] midSymbols;


    /**
     * Seeing specialSymbols[i] in a base window starts countdown i; the special symbol itself is
     * also upgraded while the countdown runs.
     */
    private int[] specialSymbols;


    /**
     * Number of base spins, counting the triggering spin, for which index i stays upgraded.
     */
    private int[] replacementDurations;


    private int[] bonusSpinAwards;


    /**
     * One-based bonus spin number from which midSymbols[index] is upgraded, one entry per mid
     * symbol.
     */
    private int[] midSymbolsSpinThresholdInBonus;


    private int wildOffset;


    /**
     * All -1, the value every countdown holds when no upgrade is pending; doSpin compares against
     * it to detect a reset.
     */
    private int[] defaultContextArray;


    /**
     * Six-dimensional lookup built once from symbols and pays, and shared by doSpin and calculate.
     */
    private EvalStruct[][][][][][] paytable;


    public void initializeEngine() {
        this.paytable = LinesEvaluation.generatePaytable(getSymbols(), getPays(),
                getNumberOfReels(), getMaxOfAKind());

        //init default context array (an array [-1,-1...-1], one entry per replacement duration)
        defaultContextArray = new int[getReplacementDurations().length];
        // -1 marks an inactive countdown, distinct from 0, which replaceSymbolsAccordingToContext
        // moves straight to -1.
        Arrays.fill(defaultContextArray, -1);
    }


    public EngineResponse doSpin (EngineRequest request) {

        EngineResponse response = new EngineResponse();
        // The clone lets the countdowns be changed during the spin without touching the request's
        // array until Memory.updateArrayContext runs.
        int[] replacementCounts = ((ArrayContext) request.getContext()).getTheArray().clone();
        int[] stops;

        stops = request.getGaffe() != null ?
                ReelStops.gaffeBaseStops(request.getGaffe(), getReelStrips()) :
                ReelStops.randomStops(getRng(), getNumberOfReels(), getReelStrips());

        byte[][] visibleWindow = VisibleWindow.generateVisibleWindow(stops, this.getReelStrips(),
                this.getNumberOfReels(), this.getNumberOfStops());

        SpinRecord baseSpin = new SpinRecord(stops);


        // Upgrades must happen before evaluation so paylines and scatter evaluation see the wild
        // symbols.
        replaceSymbolsAccordingToContext(replacementCounts, baseSpin, visibleWindow);

        baseSpin.setVisibleWindow(visibleWindow);
        baseSpin.addOutcomes(LinesEvaluation.evaluate(visibleWindow, request.getBet(), this.getPaylines(),
                this.paytable, this.getPays()));
        baseSpin.addOutcomes(ScattersEvaluation.evaluateBonus(visibleWindow, this.getSymbols(),
                this.getBonusSymbolType(), this.getBonusSpinAwards()));

        response.addSpin(baseSpin);

        // Bonus spins neither read nor change the countdowns; only the base spin is affected by
        // the context.
        if (baseSpin.bonusTriggered()) {
            for (int spin = 0; spin < baseSpin.getSpinsWon(); spin++) {
                stops = request.getGaffe() != null ?
                        ReelStops.gaffeBonusStops(request.getGaffe(), getBonusReelStrips(), spin,
                                getRng(), getNumberOfReels()) :
                        ReelStops.randomStops(getRng(), getNumberOfReels(), getBonusReelStrips());

                visibleWindow = VisibleWindow.generateVisibleWindow(stops, this.getBonusReelStrips(),
                        this.getNumberOfReels(), this.getNumberOfStops());

                SpinRecord bonusSpin = new SpinRecord(stops);

                bonusSpin.setIsBonus();
                for (int index = 0; index < this.getMidSymbolsSpinThresholdInBonus().length; index++) {
                    // spin counts from zero, so a threshold of 3 applies from index 2, the third
                    // bonus spin, to the end of the bonus.
                    if (spin >= this.getMidSymbolsSpinThresholdInBonus()[index] - 1) {
                        bonusSpin.addOutcome(new ScatterBucksDisplayOutcome
                                (getMidSymbols()[index], getMidSymbols()[index] + getWildOffset()));
                        // The upgrade is applied to this spin's freshly generated window, so it is
                        // repeated on every qualifying spin.
                        Replacement.replaceSymbolByAnother(visibleWindow, getMidSymbols()[index],
                                getMidSymbols()[index] + getWildOffset());
                    }
                }

                bonusSpin.setVisibleWindow(visibleWindow);
                bonusSpin.addOutcomes(LinesEvaluation.evaluate(visibleWindow, request.getBet(), this.getPaylines(),
                        this.paytable, this.getPays()));

                response.addSpin(bonusSpin);
            }
        }



        Memory.updateArrayContext(request.getContext(), replacementCounts);

        // The context is final only when every countdown is -1, that is, no upgrade carries into
        // the next spin.
        if (isFinalSpin(replacementCounts)) {
            request.getContext().setFinal(true);
        } else {
            request.getContext().setFinal(false);
        }

        // Moves an Updated context to Reset once all countdowns have run out back to the default
        // array.
        if (request.getContext().getState() == State.Updated &&
                Arrays.equals(replacementCounts, this.getDefaultContextArray())) {
            request.getContext().setState(State.Reset);
        }

        // The context outcome is attached to the base spin even when bonus spins follow it.
        baseSpin.addOutcome(new ContextOutcome(request.getContext()));

      return response;
  }


    /**
     * Trace with duration 3: an inactive -1 becomes 3 when the special symbol shows, the window is
     * upgraded and it drops to 2; the next two spins upgrade and drop it to 1 and 0, and 0 at once
     * becomes -1. That gives three upgraded spins, the first being the trigger.
     */
    private void replaceSymbolsAccordingToContext(int[] replacementCounts, SpinRecord baseSpin,
                                                   byte[][] visibleWindow) {
        for (int i = 0; i < replacementCounts.length; i++) {

            // A special symbol seen while its countdown is already running does not restart it.
            if (replacementCounts[i] <= 0 &&
                    VisibleWindow.areCertainSymbolsPresent(visibleWindow, this.getSpecialSymbols()[i])) {
                replacementCounts[i] = this.getReplacementDurations()[i];
            }

            if (replacementCounts[i] > 0) {
                int upgradedSymbol = getMidSymbols()[i] + getWildOffset();
                baseSpin.addOutcome(new ScatterBucksDisplayOutcome(getMidSymbols()[i], upgradedSymbol));
                baseSpin.addOutcome(new ScatterBucksDisplayOutcome(getSpecialSymbols()[i], upgradedSymbol));
                Replacement.replaceSymbolByAnother(visibleWindow, getMidSymbols()[i], upgradedSymbol);
                Replacement.replaceSymbolByAnother(visibleWindow, getSpecialSymbols()[i], upgradedSymbol);

                replacementCounts[i]--;
            }

            // Turns an exhausted countdown into -1 within the same spin, so isFinalSpin can be
            // true after the last upgraded spin.
            if (replacementCounts[i] == 0) {
                replacementCounts[i]--;
            }
        }
    }


    public Context createContext () {

        // Builds a new array each time, equal to defaultContextArray but not shared with it, so
        // this works before initializeEngine too.
        int[] context = new int[this.getReplacementDurations().length];
        Arrays.fill(context, -1);

        return Memory.createNewArrayContext(context);
    }


    /**
     * Returns true for an empty array, as no entry differs from -1.
     */
    private boolean isFinalSpin(int[] array) {
        for (int x : array) {
            if (x != -1) {
                return false;
            }
        }
        return true;
    }


    /**
     * Builds a text report of line hit tables on the strips, with no spin simulation.
     */
    public String calculate() {

        StringBuilder sb = new StringBuilder();
        // One copied strip set per mid symbol, each with only that symbol upgraded, filled by
        // appendMidSymbolHitFrequency.
        byte[][][] replacedReelStrips = new byte[this.getMidSymbols().length][][];


        sb.append("\nBase Game: \n");
        appendMidSymbolHitFrequency(sb, replacedReelStrips, getReelStrips());
        // Table for the unmodified base strips, placed after the per-mid-symbol tables.
        sb.append("\n").append(ArrayHelper.prettyPrintHitsTable(
                LinesCalculation.calculate(this.getNumberOfSymbols(), this.getMaxOfAKind(),
                        getReelStrips(), this.paytable)));

        sb.append("\nBonus Game: \n");
        // Copied once outside the loop so upgrades accumulate and the configured bonus strips stay
        // unchanged.
        byte[][] bonusUpdatedReels = ArrayHelper.deepCopyByteMatrix(getBonusReelStrips());

        // Runs from the last mid symbol down, so with three mid symbols the tables show index 2
        // alone, then 2 and 1, then all three.
        for (int index = this.getMidSymbols().length - 1; index >= 0; index--) {
            Replacement.replaceSymbolByAnother(bonusUpdatedReels, getMidSymbols()[index],
                    getMidSymbols()[index] + getWildOffset());
            sb.append("\nSymbol ").append(getMidSymbols()[index]).append(" changed: ")
                    .append(ArrayHelper.prettyPrintHitsTable(LinesCalculation.calculate(
                            this.getNumberOfSymbols(), this.getMaxOfAKind(), bonusUpdatedReels,
                            this.paytable)));
        }

        return sb.toString();
    }


    private void appendMidSymbolHitFrequency(StringBuilder sb, byte[][][] replacedReelStrips, byte[][] reelStrips) {
        for (int index = 0; index < this.getMidSymbols().length; index++) {
            // A deep copy per index keeps each upgrade separate from the others and from the base
            // strips.
            replacedReelStrips[index] = ArrayHelper.deepCopyByteMatrix(reelStrips);
            Replacement.replaceSymbolByAnother(replacedReelStrips[index], this.getMidSymbols()[index],
                    this.getMidSymbols()[index] + this.getWildOffset());
            sb.append("\nMid-Symbol: ").append(this.getMidSymbols()[index]).append("\thit frequencies table\n")
                    .append(ArrayHelper.prettyPrintHitsTable(LinesCalculation.calculate(
                            this.getNumberOfSymbols(), this.getMaxOfAKind(), replacedReelStrips[index],
                            this.paytable))).append("\n");
        }
    }


    public short[][] getPays() {
        return pays;
    }

    public int getBonusSymbolType() {
        return bonusSymbolType;
    }

    public int[] getBonusSpinAwards() {
        return bonusSpinAwards;
    }

    public int[] getMidSymbols() {
        return midSymbols;
    }

    public int[] getSpecialSymbols() {
        return specialSymbols;
    }

    public int[] getReplacementDurations() {
        return replacementDurations;
    }

    public int getBonusCaptureMultiplier() {
        return bonusCaptureMultiplier;
    }

    public int getWildOffset() {
        return wildOffset;
    }

    public int[] getMidSymbolsSpinThresholdInBonus() {
        return midSymbolsSpinThresholdInBonus;
    }

    public int[] getDefaultContextArray() {
        return defaultContextArray;
    }


    public void setPays(short[][] pays) {
        this.pays = pays;
    }

    public void setBonusSymbolType(int bonusSymbolType) {
        this.bonusSymbolType = bonusSymbolType;
    }

    public void setBonusSpinAwards(int[] bonusSpinAwards) {
        this.bonusSpinAwards = bonusSpinAwards;
    }

    public void setMidSymbols(int[] midSymbols) {
        this.midSymbols = midSymbols;
    }

    public void setSpecialSymbols(int[] specialSymbols) {
        this.specialSymbols = specialSymbols;
    }

    public void setReplacementDurations(int[] replacementDurations) {
        this.replacementDurations = replacementDurations;
    }

    public void setBonusCaptureMultiplier(int bonusCaptureMultiplier) {
        this.bonusCaptureMultiplier = bonusCaptureMultiplier;
    }

    public void setMidSymbolsSpinThresholdInBonus(int[] midSymbolsSpinThresholdInBonus) {
        this.midSymbolsSpinThresholdInBonus = midSymbolsSpinThresholdInBonus;
    }

    public void setWildOffset(int wildOffset) {
        this.wildOffset = wildOffset;
    }

}
