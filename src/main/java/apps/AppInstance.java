/*
 * Process-wide, thread-safe registry of apps by name: constructing one registers it, forName looks
 * it up and release removes it.
 */
package apps;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppInstance {
    private static final Map<String, AppInstance> APPS = new ConcurrentHashMap<>();
    public final String name;

    public AppInstance(String name) {
        this.name = name;
        APPS.put(name, this);
    }

    public static AppInstance forName(String name) {
        AppInstance app = APPS.get(name);
        if (app == null) {
            throw new IllegalStateException("No app named " + name);
        }
        return app;
    }

    public void release() {
        // Removes the entry only if this very instance is still mapped, so releasing twice throws.
        if (!APPS.remove(this.name, this)) {
            throw new IllegalStateException("App " + this.name + " was already released");
        }
    }
}
