// Stand-in for Forge's registry entry: a name.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistryEntry<V> {

    private ResourceLocation registryName;

    @SuppressWarnings("unchecked")
    public V setRegistryName(String namespace, String path) {
        // Forge throws if a name is already set.
        this.registryName = new ResourceLocation(namespace, path);
        return (V) this;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }
}
