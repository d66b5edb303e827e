/*
 * Guards that throw IllegalStateException when a boolean differs from the expected value or when
 * called off a given thread.
 */
package checks;

public final class Checks {
    public static void requireFlag(boolean actual, boolean expected) {
        if (actual != expected) {
            throw new IllegalStateException("Expected " + expected + " but was " + actual);
        }
    }

    public static void requireThread(Thread thread) {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Not on thread " + thread);
        }
    }
}
