// Stand-in for Minecraft's game renderer: a frame asks the listeners for the FOV and lets them draw; nothing is shown.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.entity.Entity;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

public class GameRenderer {

    private final ActiveRenderInfo info = new ActiveRenderInfo();
    public double fov;
    public int quads;

    public ActiveRenderInfo func_215316_n() {
        return info;
    }

    public void renderFrame(Entity viewer) {
        if (viewer == null) return;
        info.update(viewer);
        // Base FOV is fixed at 70, not read from the options, and sprinting applies its factor
        // without Minecraft's smoothing.
        EntityViewRenderEvent.FOVModifier fovEvent = new EntityViewRenderEvent.FOVModifier(info, viewer.func_70051_ag() ? 70.0 * 1.15 : 70.0);
        MinecraftForge.EVENT_BUS.post(fovEvent);
        fov = fovEvent.getFOV();
        Tessellator tessellator = Tessellator.func_178181_a();
        tessellator.quads = 0;
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(new MatrixStack(), 1.0F));
        quads = tessellator.quads;
    }
}
