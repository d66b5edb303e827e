/*
 * Pairs a string id with an owner; it has no equals or hashCode, so maps match keys by identity.
 */
package camera;

public class EntryKey {
    public final String id;
    public final Object owner;

    public EntryKey(String id, Object owner) {
        this.id = id;
        this.owner = owner;
    }
}
