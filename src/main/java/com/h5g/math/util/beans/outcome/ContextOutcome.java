/*
 * Holds the Context object itself, not a copy, so serialising this outcome shows the context's
 * state at that moment.
 */
package com.h5g.math.util.beans.outcome;

import com.h5g.math.util.beans.context.Context;

public class ContextOutcome implements Outcome {

    private final Context context;


    public ContextOutcome(Context context) {
        this.context = context;
    }

}
