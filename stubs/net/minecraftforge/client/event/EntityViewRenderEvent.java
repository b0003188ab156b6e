// Stand-in for Forge's camera events: the field of view.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraftforge.eventbus.api.Event;

/**
 * Forge's version of this event also carries the renderer and the partial ticks; this one carries
 * neither.
 */
public class EntityViewRenderEvent extends Event {

    private final ActiveRenderInfo info;

    public EntityViewRenderEvent(ActiveRenderInfo info) {
        this.info = info;
    }

    public ActiveRenderInfo getInfo() {
        return info;
    }

    public static class FOVModifier extends EntityViewRenderEvent {

        private double fov;

        public FOVModifier(ActiveRenderInfo info, double fov) {
            super(info);
            this.fov = fov;
        }

        public double getFOV() {
            return fov;
        }

        public void setFOV(double fov) {
            this.fov = fov;
        }
    }
}
