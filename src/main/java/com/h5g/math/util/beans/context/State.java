/*
 * Context states; a context starts New and Memory.updateArrayContext sets Updated.
 */
package com.h5g.math.util.beans.context;

public enum State {
    New,
    Updated,
    Reset
}
