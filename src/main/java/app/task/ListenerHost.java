/*
 * Mutable holder for a ListenerBridge, which stays null until one is assigned.
 */
package app.task;

import relay.ListenerBridge;

public class ListenerHost {
    public ListenerBridge listener;
}
