/*
 * Ordered listener list; send delivers an event id and its data to each listener in insertion
 * order, so a listener added twice is called twice.
 */
package player;

import java.util.ArrayList;

public class ListenerSet extends ArrayList<ListenerSet.Listener> {
    public void send(int event, Object data) {
        for (Listener listener : this) {
            listener.onEvent(event, data);
        }
    }

    public interface Listener {
        void onEvent(int event, Object data);
    }
}
