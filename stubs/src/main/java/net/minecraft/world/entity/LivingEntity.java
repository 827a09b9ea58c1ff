// Stand-in for Minecraft 1.21.1: an entity with health, hands and item use.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;

public abstract class LivingEntity extends Entity {
    public float yBodyRot, yHeadRot;
    private float health = 20;
    private ItemStack mainHand = ItemStack.EMPTY, offHand = ItemStack.EMPTY;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(Level level) { super(level); }

    /**
     * No armour, invulnerability ticks or death handling here; each server-side hit on a living
     * entity lowers health.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || health <= 0) return false;
        health -= amount;
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, amount));
        // The hit's knockback comes after the damage, away from the attacker.
        Entity attacker = source.getEntity();
        if (attacker != null) knockback(0.4, attacker.getX() - getX(), attacker.getZ() - getZ());
        return true;
    }

    /** Halves the motion and pushes away from the direction (x, z) by the strength the knockback event leaves. */
    public void knockback(double strength, double x, double z) {
        // Unlike the game's knockback, vertical motion is kept and hasImpulse stays unset.
        double length = Math.sqrt(x * x + z * z);
        if (length < 1.0E-4) return;
        double push = NeoForge.EVENT_BUS.post(new LivingKnockBackEvent(this, (float) strength)).getStrength() / length;
        Vec3 motion = getDeltaMovement();
        setDeltaMovement(motion.x / 2 - x * push, motion.y, motion.z / 2 - z * push);
    }

    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : offHand; }
    public ItemStack getMainHandItem() { return mainHand; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack; else offHand = stack;
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            useItemRemaining = stack.getUseDuration(this);
            usedHand = hand;
        }
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    @Override
    public void tick() {
        super.tick();
        if (isUsingItem()) {
            // Compares by identity; the game's keeps using while the hand holds the same item.
            if (getItemInHand(usedHand) != useItem) {
                stopUsingItem();
            } else if (--useItemRemaining <= 0) {
                ItemStack result = useItem.finishUsingItem(level(), this);
                if (result != useItem) setItemInHand(usedHand, result);
                stopUsingItem();
            }
        }
    }
}
