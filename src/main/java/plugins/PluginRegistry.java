package plugins;

import java.util.HashMap;

public final class PluginRegistry {
    public static final HashMap<String, Object> INSTANCES = new HashMap<>();
}
