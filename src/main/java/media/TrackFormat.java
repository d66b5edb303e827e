/*
 * Empty final type with no fields; instances are compared by identity.
 */
package media;

public final class TrackFormat {
}
