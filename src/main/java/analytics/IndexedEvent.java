/*
 * Immutable event that carries only an integer kind.
 */
package analytics;

public class IndexedEvent {
    public final int kind;

    public IndexedEvent(int kind) {
        this.kind = kind;
    }
}
