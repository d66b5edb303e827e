/*
 * Immutable event with an integer kind and two payload objects whose meaning depends on the kind.
 */
package dispatch;

public class IndexedPairEvent {
    public final int kind;
    public final Object first;
    public final Object second;

    public IndexedPairEvent(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
