/*
 * Holds a ValueBox fixed at construction.
 */
package pipeline;

public class ValueHolder {
    public final ValueBox source;

    public ValueHolder(ValueBox source) {
        this.source = source;
    }
}
