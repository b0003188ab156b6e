// Stand-in for Forge's registry: entries kept by name.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class IForgeRegistry<V extends ForgeRegistryEntry<V>> {

    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public void register(V value) {
        if (value.getRegistryName() == null) {
            throw new IllegalArgumentException("No registry name: " + value);
        }
        if (entries.putIfAbsent(value.getRegistryName(), value) != null) {
            throw new IllegalArgumentException("Already registered: " + value.getRegistryName());
        }
    }

    public Map<ResourceLocation, V> getEntries() {
        return entries;
    }
}
