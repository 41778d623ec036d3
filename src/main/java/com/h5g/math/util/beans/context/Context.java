/*
 * State a context keeps across spins: it starts as State New with isFinal false and is changed
 * through the setters.
 */
package com.h5g.math.util.beans.context;

public class Context {

    private State state = State.New;


    private boolean isFinal;


    public State getState() {
        return state;
    }

    public boolean isFinal() {
        return isFinal;
    }


    public void setState(State state) {
        this.state = state;
    }

    public void setFinal(boolean isFinal) {
        this.isFinal = isFinal;
    }

}
