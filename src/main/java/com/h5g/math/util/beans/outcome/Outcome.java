package com.h5g.math.util.beans.outcome;

/**
 * The common type of what a spin records.
 */
public interface Outcome {
}
