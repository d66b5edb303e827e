/*
 * Holds one target object, fixed at construction.
 */
package wrappers;

public class Wrapper {
    public final Object target;

    public Wrapper(Object target) {
        this.target = target;
    }
}
