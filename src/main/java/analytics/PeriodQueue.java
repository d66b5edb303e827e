/*
 * Holds the current period, which AnalyticsHub reads when it stamps an event.
 */
package analytics;

import timeline.PeriodId;

public class PeriodQueue {
    public PeriodId current;
}
