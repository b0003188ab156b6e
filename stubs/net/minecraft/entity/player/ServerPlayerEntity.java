// Stand-in for Minecraft's server-side player; the client plays this same object.
package net.minecraft.entity.player;

import net.minecraft.world.World;

public class ServerPlayerEntity extends PlayerEntity {

    /**
     * Built from a world alone in this stub; Minecraft's takes the server, a world, a game profile
     * and an interaction manager.
     */
    public ServerPlayerEntity(World world) {
        super(world);
    }
}
