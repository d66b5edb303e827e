/*
 * Supplies a value and may throw any exception.
 */
package relay;

public interface Producer {
    Object produce() throws Exception;
}
