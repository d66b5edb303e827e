/*
 * Empty final type with no fields or behaviour.
 */
package player;

public final class FormatExtras {
}
