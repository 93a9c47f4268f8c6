/*
 * Argument check that throws IllegalArgumentException carrying String.valueOf of the message, so a
 * null message becomes "null".
 */
package io.nn.neun;

public final class Checks {
    private Checks() {
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
