/*
 * Refers to the host that owns it, which may be null.
 */
package pipeline;

public class LifecycleUser {
    public final LifecycleHost owner;

    public LifecycleUser(LifecycleHost owner) {
        this.owner = owner;
    }

    public LifecycleHost owner() {
        return this.owner;
    }
}
