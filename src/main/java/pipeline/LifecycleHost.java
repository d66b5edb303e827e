/*
 * Owns one Lifecycle and returns it from lifecycle().
 */
package pipeline;

public class LifecycleHost {
    public final Lifecycle lifecycle = new Lifecycle();

    public Lifecycle lifecycle() {
        return this.lifecycle;
    }
}
