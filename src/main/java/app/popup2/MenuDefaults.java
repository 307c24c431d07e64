/*
 * Holds defaultIndex, a static constant set to 0.
 */
package app.popup2;

import java.util.Random;

public abstract class MenuDefaults {
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
        new Random();
    }
}
