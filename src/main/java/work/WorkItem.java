/*
 * A unit of work with no arguments and no result.
 */
package work;

public interface WorkItem {
    void run();
}
