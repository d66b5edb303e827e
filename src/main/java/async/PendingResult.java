/*
 * A future that completes with a ResultData or with an exception.
 */
package async;

import java.util.concurrent.CompletableFuture;

import results.ResultData;

public class PendingResult extends CompletableFuture<ResultData> {
}
