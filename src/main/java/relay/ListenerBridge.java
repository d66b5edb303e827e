/*
 * Pairs a file with a result callback; handle passes a camera request straight to that callback's
 * success.
 */
package relay;

import camera.CameraRequest;
import completion.ResultCallback;

import java.io.File;

public class ListenerBridge {
    public final File file;
    public final ResultCallback callback;

    public ListenerBridge(File file, ResultCallback callback) {
        this.file = file;
        this.callback = callback;
    }

    public void handle(CameraRequest request) {
        this.callback.success(request);
    }
}
