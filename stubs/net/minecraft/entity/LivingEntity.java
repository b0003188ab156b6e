// Stand-in for Minecraft's living entity: health, damage through LivingHurtEvent with hurt resistance, death with drops,
// effects, fall damage.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {

    private final Map<Effect, EffectInstance> effects = new LinkedHashMap<>();
    private float health;
    private boolean dead;
    private int hurtResistantTime;
    private float lastDamage;

    public float field_191988_bg;
    public float field_70702_br;

    public LivingEntity(World world, String kind, float width, float height, float maxHealth) {
        super(world, kind, width, height);
        this.health = maxHealth;
    }

    public float func_110143_aJ() {
        return health;
    }

    public boolean isDead() {
        return dead;
    }

    /**
     * Replaces any active instance of the same effect and always returns true, unlike Minecraft,
     * which merges the new instance into an active one and can refuse an effect.
     */
    public boolean func_195064_c(EffectInstance effect) {
        effects.put(effect.func_188419_a(), effect);
        return true;
    }

    public boolean func_195063_d(Effect effect) {
        return effects.remove(effect) != null;
    }

    public boolean func_70644_a(Effect effect) {
        return effects.containsKey(effect);
    }

    public EffectInstance func_70660_b(Effect effect) {
        return effects.get(effect);
    }

    public Collection<EffectInstance> func_70651_bq() {
        return Collections.unmodifiableCollection(effects.values());
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Armor, invulnerability and creative mode are not applied to the damage here, unlike
        // Minecraft.
        if (dead) return false;
        // For 20 ticks after a hit lands, only a stronger hit counts, and only by what it adds while more than 10 remain
        float dealt = amount;
        if (hurtResistantTime > 10) {
            if (amount <= lastDamage) return false;
            dealt = amount - lastDamage;
        } else {
            hurtResistantTime = 20;
        }
        lastDamage = amount;
        LivingHurtEvent event = new LivingHurtEvent(this, dealt);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        health -= event.getAmount();
        if (health <= 0) {
            health = 0;
            onDeath();
        }
        return true;
    }

    protected List<ItemStack> getDrops() {
        return Collections.emptyList();
    }

    private void onDeath() {
        dead = true;
        List<ItemEntity> drops = new ArrayList<>();
        for (ItemStack stack : getDrops()) {
            drops.add(new ItemEntity(field_70170_p, func_226277_ct_(), func_226278_cu_(), func_226281_cx_(), stack));
        }
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, drops))) {
            drops.forEach(field_70170_p::func_217376_c);
        }
        // The entity is removed at once here, so the world drops it at the end of this tick;
        // Minecraft first runs a death time of 20 ticks.
        field_70128_L = true;
    }

    @Override
    public void tick() {
        effects.values().removeIf(effect -> !effect.tick());
        if (hurtResistantTime > 0) hurtResistantTime--;
        super.tick();
    }

    @Override
    protected void onLanding(float distance) {
        LivingFallEvent event = new LivingFallEvent(this, distance, 1.0F);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        if (damage > 0) func_70097_a(DamageSource.field_76379_h, damage);
    }
}
