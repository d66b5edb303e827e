/*
 * Empty result type with no fields.
 */
package results;

public class ResultData {
}
