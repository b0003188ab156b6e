// Stand-in for Minecraft's client: the played player, the shared world, the open screen, and one tick of the game.
package net.minecraft.client;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public ServerPlayerEntity field_71439_g;
    public World field_71441_e;
    public Screen field_71462_r;
    public final GameRenderer field_71460_t = new GameRenderer();

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public void func_147108_a(Screen screen) {
        field_71462_r = screen;
        if (screen != null) {
            // Fixed 427 by 240 here; Minecraft uses the scaled window size.
            screen.init(this, 427, 240);
        }
    }

    // A tick: the client tick, the world's tick, then a frame and the open screen's tick
    public void func_71407_l() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        if (field_71441_e != null) {
            field_71441_e.tick();
        }
        field_71460_t.renderFrame(field_71439_g);
        if (field_71462_r != null) {
            field_71462_r.func_231023_e_();
        }
    }
}
