/*
 * Single-method callback that receives one event object.
 */
package consumers;

public interface EventConsumer {
    void accept(Object event);
}
