/*
 * Command-line entry point that loads the game from its JSON resource and then either plays spins
 * or prints the calculation report. loadGame builds the game with Gson and calls initializeEngine
 * on it before returning it. For spins, main creates one context and sends one request per spin,
 * printing each response as JSON.
 */
package com.h5g.math;

import com.google.gson.Gson;
import com.h5g.math.games.purratesofthecatibbean.PurratesOfTheCatibbean;
import com.h5g.math.util.beans.context.Context;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Does the game server's part: loads and initialises the game, then plays or reports.
 */
public class Main {

    private static final Gson GSON = new Gson();


    public static void main(String[] args) throws IOException {
        SlotEngine engine = loadGame();

        // Spinning needs at least a bet, so "spin" on its own falls through to the usage line.
        if (args.length >= 2 && args[0].equals("spin")) {
            int bet = Integer.parseInt(args[1]);
            int spins = args.length > 2 ? Integer.parseInt(args[2]) : 1;
            // The same gaffe array goes into every request, so with SPINS of 3 all three requests
            // carry the same forced stops.
            int[][] gaffe = args.length > 3 ? GSON.fromJson(args[3], int[][].class) : null;
            // One player: the context is carried from spin to spin.
            Context context = engine.createContext();
            for (int spin = 0; spin < spins; spin++) {
                System.out.println(GSON.toJson(engine.doSpin(new EngineRequest(bet, context, gaffe))));
            }
        } else if (args.length == 1 && args[0].equals("calculate")) {
            System.out.println(engine.calculate());
        } else {
            System.out.println("usage: spin BET [SPINS] [GAFFE as JSON] | calculate");
        }
    }


    public static PurratesOfTheCatibbean loadGame() throws IOException {
        // The resource name is relative, so it is looked up in PurratesOfTheCatibbean's package.
        try (Reader reader = new InputStreamReader(PurratesOfTheCatibbean.class.getResourceAsStream(
                "PurratesOfTheCatibbean.json"), StandardCharsets.UTF_8)) {
            PurratesOfTheCatibbean game = GSON.fromJson(reader, PurratesOfTheCatibbean.class);
            game.initializeEngine();
            return game;
        }
    }

}
