/*
 * Holds one KeyedRegistry, fixed at construction.
 */
package pipeline;

import cache.KeyedRegistry;

public class RegistryHolder {
    public final KeyedRegistry registry;

    public RegistryHolder(KeyedRegistry registry) {
        this.registry = registry;
    }
}
