/*
 * Map of entries by EntryKey, kept alongside a lock object.
 */
package cache;

import camera.EntryKey;

import java.util.HashMap;

public class KeyedRegistry {
    public final Object lock = new Object();
    public final HashMap<EntryKey, Object> entries = new HashMap<>();
}
