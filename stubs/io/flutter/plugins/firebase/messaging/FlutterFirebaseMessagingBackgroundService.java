// Stand-in for the messaging plug-in's background service: its handler J keeps each intent it is
// given, then releases the waiter.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class FlutterFirebaseMessagingBackgroundService {
    public static final BackgroundHandler J = new BackgroundHandler();

    public static final class BackgroundHandler {
        public final List<Intent> handled = new ArrayList<>();

        public void i(Intent intent, CountDownLatch latch) {
            this.handled.add(intent);
            latch.countDown();
        }
    }
}
