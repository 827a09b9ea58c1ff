package com.evmeto.item;

import com.evmeto.ExampleMod;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * Server-side spin logic for living entities hit by a player holding the cowpea item.
 */
@EventBusSubscriber(modid = "fidworkblock")
public class CowpeaSpinHandler {

    private static final ResourceLocation COWPEA_ID = ResourceLocation.fromNamespaceAndPath("flavor_immersed_daily", "cowpea");
    private static final float SPEED_PER_HIT = 36.0f;
    private static final int TICKS_PER_HIT = 50;
    private static final float MAX_SPEED = 60.0f;
    private static final int MAX_TICKS = 200;
    private static final float DECELERATION = 0.5f; // spin speed lost per tick

    /**
     * Lookup is cached once on first use.
     */
    private static Item cachedCowpeaItem = null;

    private static Item getCowpeaItem() {
        if (cachedCowpeaItem == null) {
            cachedCowpeaItem = BuiltInRegistries.ITEM.get(COWPEA_ID);
        }
        return cachedCowpeaItem;
    }

    private static boolean isHoldingCowpea(Player player) {
        Item cowpea = getCowpeaItem();
        if (cowpea == null) return false;
        ItemStack held = player.getMainHandItem();
        return !held.isEmpty() && held.is(cowpea);
    }

    @SubscribeEvent
    public static void onLivingDamagePost(LivingDamageEvent.Post event) {
        // Check attacker is a player holding cowpea
        Entity attacker = event.getSource().getEntity();
        // Only player-caused damage counts, including indirect sources whose owner is a player.
        if (!(attacker instanceof Player player)) return;
        if (!isHoldingCowpea(player)) return;

        LivingEntity target = event.getEntity();
        // Sneaking targets resist the spin.
        if (target.isShiftKeyDown()) return;
        if (target.level().isClientSide) return;

        // Read current spin state and update
        CowpeaSpinData current = target.getData(ExampleMod.COWPEA_SPIN.get());
        float newSpeed;
        int newTicks;
        int newCombo;
        if (current.isActive()) {
            // Hits on an active spin stack with caps: two hits give min(72,60)=60 degrees and 100
            // ticks; four or more hits reach 200 ticks.
            newSpeed = Math.min(current.spinSpeed() + SPEED_PER_HIT, MAX_SPEED);
            newTicks = Math.min(current.remainingTicks() + TICKS_PER_HIT, MAX_TICKS);
            newCombo = current.comboCount() + 1;
        } else {
            // An idle or expired spin restarts from one hit's values and resets the combo.
            newSpeed = SPEED_PER_HIT;
            newTicks = TICKS_PER_HIT;
            newCombo = 1;
        }
        target.setData(ExampleMod.COWPEA_SPIN.get(), new CowpeaSpinData(newSpeed, newTicks, newCombo));

        // Horizontal knockback reduction
        Vec3 vel = target.getDeltaMovement();
        // Keeps only 15% of the horizontal motion the target already has; vertical motion is
        // untouched. The hit's own knockback comes after this event and is cut in onKnockBack.
        target.setDeltaMovement(vel.x * 0.15, vel.y, vel.z * 0.15);

        // Immediate first spin frame
        applySpinStep(target, newSpeed);
    }

    @SubscribeEvent
    public static void onKnockBack(LivingKnockBackEvent event) {
        // A spinning target keeps only 15% of any knockback, so it spins in place.
        if (event.getEntity().getData(ExampleMod.COWPEA_SPIN.get()).isActive()) {
            event.setStrength(event.getStrength() * 0.15f);
        }
    }

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof LivingEntity entity)) return;
        if (entity.level().isClientSide) return;

        CowpeaSpinData data = entity.getData(ExampleMod.COWPEA_SPIN.get());
        if (!data.isActive()) return;

        // Apply rotation step
        applySpinStep(entity, data.spinSpeed());

        // Decelerate
        float newSpeed = Math.max(0, data.spinSpeed() - DECELERATION);
        // At 0.5 deceleration, 60 speed lasts 120 ticks, so the speed usually ends the spin before
        // the 200-tick cap does.
        int newTicks = data.remainingTicks() - 1;

        // Resetting to EMPTY rather than storing zeros keeps the attachment at its default idle
        // value.
        if (newSpeed <= 0 || newTicks <= 0) {
            entity.setData(ExampleMod.COWPEA_SPIN.get(), CowpeaSpinData.EMPTY);
        } else {
            entity.setData(ExampleMod.COWPEA_SPIN.get(), new CowpeaSpinData(newSpeed, newTicks, data.comboCount()));
        }
    }

    private static void applySpinStep(LivingEntity entity, float speed) {
        // Rotate yaw, body and head by the spin speed in degrees
        RandomSource rand = entity.getRandom();
        // Yaw, body and head are all advanced so the model turns as one instead of the head
        // lagging.
        entity.setYRot(entity.getYRot() + speed);
        entity.yBodyRot += speed;
        entity.yHeadRot += speed;

        // Unstable spinning — slight spin-proportional lateral velocity wobble
        float wobble = speed * 0.005f;
        // Each axis gets up to ±speed*0.0025; at 60 speed that is ±0.15 per tick.
        entity.setDeltaMovement(entity.getDeltaMovement()
                .add((rand.nextFloat() - 0.5f) * wobble, 0, (rand.nextFloat() - 0.5f) * wobble));

        // hasImpulse ensures the client receives the motion update
        entity.hasImpulse = true;
    }
}
