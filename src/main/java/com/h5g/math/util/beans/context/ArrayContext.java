/*
 * Context that also carries an int array, kept by reference, not copied.
 */
package com.h5g.math.util.beans.context;

public class ArrayContext extends Context {

    private int[] theArray;


    public int[] getTheArray() {
        return theArray;
    }


    public void setTheArray(int[] theArray) {
        this.theArray = theArray;
    }

}
