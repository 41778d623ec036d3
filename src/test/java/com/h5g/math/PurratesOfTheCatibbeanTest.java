/*
 * Plays the game loaded from its JSON resource with forced stops, then checks windows, line wins,
 * context changes across spins, bonus thresholds and the calculation report. A small handmade
 * paytable is also used to test line evaluation. The spin helper always bets 2 and returns the
 * base spin's record first, followed by any bonus spins.
 */
package com.h5g.math;

import com.google.gson.Gson;
import com.h5g.math.games.purratesofthecatibbean.PurratesOfTheCatibbean;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.context.ArrayContext;
import com.h5g.math.util.beans.context.Context;
import com.h5g.math.util.beans.context.State;
import com.h5g.math.util.beans.outcome.LineOutcome;
import com.h5g.math.util.evaluators.LinesEvaluation;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PurratesOfTheCatibbeanTest {

    /**
     * The field initialiser can throw IOException, so the constructor has to declare it.
     */
    private final PurratesOfTheCatibbean game = Main.loadGame();


    PurratesOfTheCatibbeanTest() throws IOException {
    }


    private List<SpinRecord> spin(Context context, int[]... gaffe) {
        // Calling with no rows gives a null gaffe rather than an empty one.
        return game.doSpin(new EngineRequest(2, context, gaffe.length > 0 ? gaffe : null)).getSpins();
    }


    /**
     * At bet 2, wins of 10 and 50 mean pays of 5 and 25; the context outcome comes after the line
     * wins.
     */
    @Test
    void baseSpinPaysLinesTimesBetOnTheStopsShown() {
        // Window [[3,6,1],[6,12,1],[1,7,12],[0,3,7],[1,4,6]]; 12 is wild.
        assertEquals("[{\"line\":2,\"symbol\":1,\"ofAKind\":3,\"win\":10},"
                + "{\"line\":3,\"symbol\":3,\"ofAKind\":4,\"win\":50},"
                + "{\"line\":4,\"symbol\":1,\"ofAKind\":3,\"win\":10},"
                + "{\"context\":{\"theArray\":[-1,-1,-1],\"state\":\"Reset\",\"isFinal\":true}}]",
                new Gson().toJson(spin(game.createContext(), new int[] {1, 9, 8, 0, 0}).get(0).getOutcomes()));

        // With random stops, each cell is either the base strip at stop + row, wrapping at 16, or
        // an upgraded id.
        SpinRecord random = spin(game.createContext()).get(0);
        for (int reel = 0; reel < 5; reel++) {
            for (int row = 0; row < 3; row++) {
                int shown = random.getVisibleWindow()[reel][row];
                // 13 and up: a mid or special symbol upgraded
                assertTrue(shown >= 13 || shown == game.getReelStrips()[reel][(random.getStops()[reel] + row) % 16]);
            }
        }
    }


    @Test
    void specialSymbolUpgradesItsMidSymbolForItsDuration() {
        Context context = game.createContext();
        assertEquals(State.New, context.getState());
        assertArrayEquals(new int[] {-1, -1, -1}, ((ArrayContext) context).getTheArray());

        // Special 8 on reel 0 and its mid 3 on reel 1 both show as 13; duration 2.
        byte[][] window = spin(context, new int[] {3, 7, 0, 0, 0}).get(0).getVisibleWindow();
        assertEquals(13, window[0][1]);
        assertEquals(13, window[1][0]);
        assertArrayEquals(new int[] {1, -1, -1}, ((ArrayContext) context).getTheArray());
        assertFalse(context.isFinal());

        // Mid 3 shows on reel 0 without a special.
        assertEquals(13, spin(context, new int[5]).get(0).getVisibleWindow()[0][1]);
        assertTrue(context.isFinal());
        assertEquals(State.Reset, context.getState());
        // The third spin is past the duration and shows the plain 3 again.
        assertEquals(3, spin(context, new int[5]).get(0).getVisibleWindow()[0][1]);
    }


    @Test
    void bonusSpinsUpgradeMidSymbolsFromTheirThresholdAndStopAtRandomPastTheGaffe() {
        int[] bonusStops = {1, 1, 1, 1, 11};
        // 3 bonus symbols win 5 spins; the gaffe forces 4, showing [[0,3,4],[1,4,5],..,[5,6,1]].
        List<SpinRecord> spins = spin(game.createContext(), new int[] {6, 6, 6, 0, 0},
                bonusStops, bonusStops, bonusStops, bonusStops);
        assertEquals(6, spins.size());
        // Record k uses gaffe row k, since bonus spin k - 1 takes row k; record 5 is past the
        // gaffe and so random.
        for (int spin = 1; spin < 5; spin++) {
            byte[][] window = spins.get(spin).getVisibleWindow();
            assertTrue(spins.get(spin).isBonus());
            // Row 2 of reel 4 shows strip stop 13 (11 + 2), which must be symbol 1.
            assertEquals(1, window[4][2]);
            // Thresholds: mid 3 from bonus spin 4, mid 4 from 2, mid 5 from 1.
            assertEquals(spin >= 4 ? 13 : 3, window[0][1]);
            assertEquals(spin >= 2 ? 14 : 4, window[0][2]);
            assertEquals(15, window[1][2]);
        }
        // By the fifth bonus spin every threshold has passed, so no plain 3, 4 or 5 may show, even
        // at random stops.
        for (byte[] reel : spins.get(5).getVisibleWindow()) {
            for (byte symbol : reel) {
                assertTrue(symbol < 3 || symbol > 5);
            }
        }
    }


    @Test
    void calculateCountsEveryStopCombination() {
        String report = game.calculate();
        String base = report.substring(0, report.indexOf("Bonus Game"));
        // One 7 and one wild of 16 stops a reel; wilds alone pay the wild: 5 of a kind 2^5 - 1,
        // 4: (2^4 - 1) * 14, 3: (2^3 - 1) * 14 * 16.
        assertTrue(base.contains("\n7\t0\t0\t1568\t210\t31\n"));
        // Base tables upgrade one mid symbol each; bonus tables add them up.
        assertFalse(report.substring(report.indexOf("Mid-Symbol: 4"), report.indexOf("Mid-Symbol: 5"))
                .contains("\n3\t0\t0\t0\t0\t0"));
        // From the Symbol 3 change to the end of the report, symbol 4's row must be all zeros; the
        // match starts after a newline, so row 14 cannot match.
        assertTrue(report.substring(report.indexOf("Symbol 3 changed")).contains("\n4\t0\t0\t0\t0\t0"));
    }


    /**
     * Uses bet 1 and a single payline on row 0 of a one-row window, so the win equals the pay;
     * wins.get(0) fails if the line pays nothing.
     */
    private static int lineWin(int... line) {
        // Symbols 0 and 1 plain, 2 and 3 wild; three reels.
        short[][] pays = {{0, 5, 10}, {0, 6, 12}, {0, 7, 20}, {0, 8, 30}};
        byte[][] window = {{(byte) line[0]}, {(byte) line[1]}, {(byte) line[2]}};
        List<LineOutcome> wins = LinesEvaluation.evaluate(window, 1, new int[][] {{0, 0, 0}},
                LinesEvaluation.generatePaytable(new int[] {0, 0, 1, 1}, pays, 3, 3), pays);
        return wins.get(0).getWin();
    }


    @Test
    void linePaysTheFirstSymbolNotWildForItsRun() {
        // Since 2 and 3 are wild, symbol 1 pays for 3 reels: pays[1][2] = 12.
        assertEquals(12, lineWin(2, 3, 1));
        // A line of wilds alone pays the first wild, 3, as 3 of a kind: pays[3][2] = 30.
        assertEquals(30, lineWin(3, 2, 2));
        // Symbol 0 runs through the wild 2 and stops at 1, giving 2 of a kind: pays[0][1] = 5.
        assertEquals(5, lineWin(0, 2, 1));
    }

}
