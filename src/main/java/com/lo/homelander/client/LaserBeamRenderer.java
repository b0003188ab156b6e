/*
 * Draws the laser effect on each frame for which ClientEvents reports the laser as active: two
 * parallel beams, one from each side of the player's eye position, each running along the look
 * direction to the first block hit or to the configured range. onRenderWorldLast builds a right/up
 * frame around the look vector, places the two eye points and ray-traces each beam's end with
 * traceBeamEnd. It then calls drawBeamLayer three times per beam, going from wide and faint to
 * thin and opaque, to build a glow. drawBeamLayer turns a beam into a four-sided tube in
 * camera-relative coordinates, and quad emits each side with alpha fading toward the far end.
 */
package com.lo.homelander.client;

import com.lo.homelander.config.HomelanderConfig;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "homelander", value = Dist.CLIENT)
public class LaserBeamRenderer {

    /**
     * Offset of each beam origin from the eye position along the right vector, in blocks, so the
     * two origins are 0.14 apart.
     */
    private static final double EYE_SPACING = 0.07;

    @SubscribeEvent
    public static void onRenderWorldLast(RenderWorldLastEvent event) {
        if (!ClientEvents.isLaserActive()) return;

        Minecraft mc = Minecraft.func_71410_x();
        PlayerEntity player = mc.field_71439_g;
        // traceBeamEnd ray-traces through the client world, so nothing is drawn without both a
        // player and a world.
        if (player == null || mc.field_71441_e == null) return;

        // Interpolating with the partial tick keeps the beam origin in step with the smoothly
        // rendered player between ticks.
        float partialTick = event.getPartialTicks();
        Vector3d eyeBase = player.func_174824_e(partialTick);
        Vector3d lookDir = player.func_70040_Z().func_72432_b();

        Vector3d worldUp = new Vector3d(0.0, 1.0, 0.0);
        // look × worldUp gives a horizontal right vector, for example (-1,0,0) when looking along
        // +Z. When looking straight up or down it is nearly zero (squared length below 1e-6), so a
        // fixed X axis is used instead of normalising a zero vector.
        Vector3d right = lookDir.func_72431_c(worldUp);
        if (right.func_189985_c() < 1.0E-6) {
            right = new Vector3d(1.0, 0.0, 0.0);
        } else {
            right = right.func_72432_b();
        }
        // right × look is perpendicular to both, so right and up span the beam's cross-section
        // plane. For the +Z example this gives (0,1,0).
        Vector3d up = right.func_72431_c(lookDir).func_72432_b();

        Vector3d leftEye = eyeBase.func_178788_d(right.func_186678_a(EYE_SPACING));
        Vector3d rightEye = eyeBase.func_178787_e(right.func_186678_a(EYE_SPACING));

        // Each beam is traced on its own, so the two can stop on different blocks.
        Vector3d leftEnd = traceBeamEnd(mc, player, leftEye, lookDir);
        Vector3d rightEnd = traceBeamEnd(mc, player, rightEye, lookDir);

        // drawBeamLayer subtracts this from every vertex, so coordinates are relative to the
        // render camera rather than world positions.
        Vector3d cameraPos = mc.field_71460_t.func_215316_n().func_216785_c();
        MatrixStack ms = event.getMatrixStack();
        ms.func_227860_a_();

        // Outer glow: a 0.056 by 0.036 cross-section in dark red at alpha 0.22. It is drawn first
        // because the depth test is off and later layers simply paint over it.
        drawBeamLayer(ms, cameraPos, leftEye, leftEnd, right, up, 0.028, 0.018, 0.55f, 0.0f, 0.0f, 0.22f);
        drawBeamLayer(ms, cameraPos, rightEye, rightEnd, right, up, 0.028, 0.018, 0.55f, 0.0f, 0.0f, 0.22f);

        drawBeamLayer(ms, cameraPos, leftEye, leftEnd, right, up, 0.014, 0.009, 0.95f, 0.05f, 0.02f, 0.75f);
        drawBeamLayer(ms, cameraPos, rightEye, rightEnd, right, up, 0.014, 0.009, 0.95f, 0.05f, 0.02f, 0.75f);

        // Core layer: thinnest and fully opaque, drawn last so it sits on top of the two wider
        // layers.
        drawBeamLayer(ms, cameraPos, leftEye, leftEnd, right, up, 0.006, 0.004, 1.0f, 0.2f, 0.15f, 1.0f);
        drawBeamLayer(ms, cameraPos, rightEye, rightEnd, right, up, 0.006, 0.004, 1.0f, 0.2f, 0.15f, 1.0f);

        ms.func_227865_b_();
    }

    /**
     * Returns where a beam from start along dir stops. dir is unit length, so end lies LASER_RANGE
     * (200) blocks away, and the result is the hit point on the first block collision shape in
     * that span, otherwise end itself. Fluids are ignored, and the player is passed as the trace's
     * entity.
     */
    private static Vector3d traceBeamEnd(Minecraft mc, PlayerEntity player, Vector3d start, Vector3d dir) {
        Vector3d end = start.func_178787_e(dir.func_186678_a(HomelanderConfig.LASER_RANGE));
        BlockRayTraceResult rayTrace = mc.field_71441_e.func_217299_a(
                new RayTraceContext(start, end, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, player));
        if (rayTrace.func_216346_c() == RayTraceResult.Type.BLOCK) {
            return rayTrace.func_216347_e();
        }
        return end;
    }

    /**
     * Draws one layer as an open tube with no end caps. The start and end corners are offset by
     * ±halfWidth along right and ±halfHeight along up, so the cross-section is the same along the
     * whole length.
     */
    private static void drawBeamLayer(MatrixStack ms, Vector3d cameraPos, Vector3d start, Vector3d end, Vector3d right, Vector3d up,
                                      double halfWidth, double halfHeight,
                                      float r, float g, float b, float a) {
        Vector3d rightOffset = right.func_186678_a(halfWidth);
        Vector3d upOffset = up.func_186678_a(halfHeight);

        Vector3d s1 = start.func_178788_d(cameraPos).func_178788_d(rightOffset).func_178788_d(upOffset);
        Vector3d s2 = start.func_178788_d(cameraPos).func_178787_e(rightOffset).func_178788_d(upOffset);
        Vector3d s3 = start.func_178788_d(cameraPos).func_178787_e(rightOffset).func_178787_e(upOffset);
        Vector3d s4 = start.func_178788_d(cameraPos).func_178788_d(rightOffset).func_178787_e(upOffset);

        Vector3d e1 = end.func_178788_d(cameraPos).func_178788_d(rightOffset).func_178788_d(upOffset);
        Vector3d e2 = end.func_178788_d(cameraPos).func_178787_e(rightOffset).func_178788_d(upOffset);
        Vector3d e3 = end.func_178788_d(cameraPos).func_178787_e(rightOffset).func_178787_e(upOffset);
        Vector3d e4 = end.func_178788_d(cameraPos).func_178788_d(rightOffset).func_178787_e(upOffset);

        // Untextured, blended, with no depth test and no culling, so the beam shows through blocks
        // and both sides of every face are drawn. The calls after drawing switch depth test,
        // culling and texturing back on and turn blending off.
        RenderSystem.disableTexture();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableDepthTest();
        RenderSystem.disableCull();

        Matrix4f matrix = ms.func_227866_c_().func_227870_a_();
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        // Mode 7 is GL_QUADS, and the vertex format carries position and colour, matching the
        // pos().color().endVertex() chains in quad.
        buffer.func_181668_a(7, DefaultVertexFormats.field_181706_f);

        // The corners 1 to 4 run from -right-up, through +right-up and +right+up, to -right+up, so
        // these four faces are bottom, right, top and left.
        quad(buffer, matrix, s1, s2, e2, e1, r, g, b, a);
        quad(buffer, matrix, s2, s3, e3, e2, r, g, b, a);
        quad(buffer, matrix, s3, s4, e4, e3, r, g, b, a);
        quad(buffer, matrix, s4, s1, e1, e4, r, g, b, a);

        // Draws this layer's buffered quads before the render state is restored.
        tessellator.func_78381_a();

        RenderSystem.enableCull();
        RenderSystem.enableDepthTest();
        RenderSystem.enableTexture();
        RenderSystem.disableBlend();
    }

    /**
     * Emits one face's four vertices in order around the quad. The start vertices get alpha a and
     * the end vertices a*0.45, so the core layer fades from 1.0 to 0.45 along the beam.
     */
    private static void quad(BufferBuilder buffer, Matrix4f matrix,
                             Vector3d aStart, Vector3d bStart, Vector3d bEnd, Vector3d aEnd,
                             float r, float g, float b, float a) {
        buffer.func_227888_a_(matrix, (float) aStart.field_72450_a, (float) aStart.field_72448_b, (float) aStart.field_72449_c).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float) bStart.field_72450_a, (float) bStart.field_72448_b, (float) bStart.field_72449_c).func_227885_a_(r, g, b, a).func_181675_d();
        buffer.func_227888_a_(matrix, (float) bEnd.field_72450_a, (float) bEnd.field_72448_b, (float) bEnd.field_72449_c).func_227885_a_(r, g, b, a * 0.45f).func_181675_d();
        buffer.func_227888_a_(matrix, (float) aEnd.field_72450_a, (float) aEnd.field_72448_b, (float) aEnd.field_72449_c).func_227885_a_(r, g, b, a * 0.45f).func_181675_d();
    }
}
