/*
 * Empty final type whose instances tell periods apart by identity.
 */
package timeline;

public final class PeriodId {
}
