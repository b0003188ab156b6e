/*
 * While A-Train mode is on, narrows the local player's field of view back down. It divides the FOV
 * from the event by the same factors that the speed effect and sprinting add.
 */
package com.lo.homelander.client;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.Effects;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * A-Train FOV düzeltmesi: hız ve koşu kaynaklı FOV genişlemesini geri alır.
 */
@Mod.EventBusSubscriber(modid = "homelander", value = Dist.CLIENT)
public class ATrainClientFix {

    @SubscribeEvent
    public static void onFovModifier(EntityViewRenderEvent.FOVModifier event) {
        if (!ClientATrainState.isActive()) return;

        Minecraft mc = Minecraft.func_71410_x();
        Entity viewEntity = event.getInfo().func_216773_g();
        // Only the local player's own view is adjusted; any other view entity, or a missing
        // player, leaves the event untouched.
        if (mc.field_71439_g == null || viewEntity != mc.field_71439_g) return;

        PlayerEntity player = mc.field_71439_g;
        double fov = event.getFOV();

        // Hız efektini tersine çevir
        if (player.func_70644_a(Effects.field_76424_c)) {
            int amp = player.func_70660_b(Effects.field_76424_c).func_76458_c();
            // Amplifier 0 divides by 1.15 and amplifier 1 by 1.3. For example, 90 becomes about
            // 69.2 with amplifier 1, then about 60.2 if sprinting too.
            fov /= (1.0 + (amp + 1) * 0.15);
        }
        if (player.func_70051_ag()) {
            fov /= 1.15;
        }
        event.setFOV(fov);
    }
}
