/*
 * Empty final type with no fields, passed as an event.
 */
package events;

public final class Notice {
}
