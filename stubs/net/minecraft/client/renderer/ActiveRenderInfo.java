// Stand-in for Minecraft's camera: at the eyes of the entity it views from.
package net.minecraft.client.renderer;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;

public class ActiveRenderInfo {

    private Entity renderViewEntity;
    private Vector3d pos = Vector3d.field_186680_a;

    void update(Entity entity) {
        this.renderViewEntity = entity;
        this.pos = entity.func_174824_e(1.0F);
    }

    public Vector3d func_216785_c() {
        return pos;
    }

    public Entity func_216773_g() {
        return renderViewEntity;
    }
}
