/*
 * Creates and updates array contexts; the array is stored by reference.
 */
package com.h5g.math.util.logic;

import com.h5g.math.util.beans.context.ArrayContext;
import com.h5g.math.util.beans.context.Context;
import com.h5g.math.util.beans.context.State;

public class Memory {

    public static ArrayContext createNewArrayContext(int[] array) {
        ArrayContext context = new ArrayContext();
        context.setTheArray(array);
        return context;
    }


    /**
     * The context must be an ArrayContext or the cast throws ClassCastException; once set, the
     * context becomes Updated.
     */
    public static void updateArrayContext(Context context, int[] array) {
        ((ArrayContext) context).setTheArray(array);
        context.setState(State.Updated);
    }

}
