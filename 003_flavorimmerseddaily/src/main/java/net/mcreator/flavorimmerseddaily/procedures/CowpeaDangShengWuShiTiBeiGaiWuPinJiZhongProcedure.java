/*
 * Makes a hit entity spin around its vertical axis for a short time. execute picks a random speed
 * and direction, stores them in the shared spinningEntities map keyed by the entity's UUID,
 * applies a 40-tick effect and gives one immediate turn. SpinHandler is registered on the Forge
 * event bus the first time execute runs. It then turns every stored entity once per server tick
 * until that entity's count runs out or the entity can no longer be found. rotateEntity performs
 * the actual turn for both paths.
 */
package net.mcreator.flavorimmerseddaily.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundRotateHeadPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CowpeaDangShengWuShiTiBeiGaiWuPinJiZhongProcedure {
    private static final Random RANDOM = new Random();
    private static final Map<UUID, SpinData> spinningEntities = new HashMap<>();
    private static boolean eventRegistered = false;

    public static void execute(Entity entity) {
        if (entity == null) return;

        // 仅注册一次事件监听器
        if (!eventRegistered) {
            MinecraftForge.EVENT_BUS.register(new SpinHandler());
            eventRegistered = true;
        }

        UUID entityId = entity.m_20148_();
        // Speed is at least 18 and below 36 degrees per tick, with a random sign. A second hit on
        // the same entity replaces its entry, restarting the timer with a new speed.
        float rotationSpeed = RANDOM.nextFloat() * 18 + 18;
        if (RANDOM.nextBoolean()) {
            rotationSpeed = -rotationSpeed;
        }

        int duration = 40; // 持续时间2秒
        spinningEntities.put(entityId, new SpinData(rotationSpeed, duration));

        if (entity instanceof LivingEntity livingEntity) {
            // The effect lasts the same 40 ticks at amplifier 0, with both flags set to false.
            livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, duration, 0, false, false));
        }

        // 立即执行三倍速度的旋转
        rotateEntity(entity, rotationSpeed * 3);
    }

    private static void rotateEntity(Entity entity, float rotationAmount) {
        float newYRot = entity.m_146908_() + rotationAmount;
        // Wraps the angle into 0 to 360: 350 + 36 = 386 becomes 26, and 10 - 36 = -26 stays -26
        // after % and becomes 334.
        newYRot = newYRot % 360.0F;
        if (newYRot < 0.0F) {
            newYRot += 360.0F;
        }

        entity.m_146922_(newYRot);
        entity.f_19859_ = newYRot;

        // 同步头部旋转和移动状态
        if (entity instanceof ServerPlayer serverPlayer) {
            // The head angle is packed into a byte as degrees times 256/360, so 90 degrees is sent
            // as 64.
            serverPlayer.f_8906_.m_9829_(new ClientboundRotateHeadPacket(entity, (byte)(newYRot * 256.0F / 360.0F)));
            serverPlayer.m_5618_(newYRot);
            serverPlayer.m_5616_(newYRot);
            serverPlayer.f_20884_ = newYRot;
            serverPlayer.f_20886_ = newYRot; // 同步头部旋转
        } else if (entity instanceof LivingEntity livingEntity) {
            livingEntity.m_5618_(newYRot);
            livingEntity.m_5616_(newYRot);
            livingEntity.f_20884_ = newYRot;
            livingEntity.f_20886_ = newYRot;
        }
    }

    private static class SpinData {
        public final float rotationSpeedPerTick;
        public int remainingTicks;

        public SpinData(float rotationSpeedPerTick, int duration) {
            this.rotationSpeedPerTick = rotationSpeedPerTick;
            this.remainingTicks = duration;
        }
    }

    private static class SpinHandler {
        @SubscribeEvent
        public void onServerTick(TickEvent.ServerTickEvent event) {
            // ServerTickEvent fires in two phases, and filtering to END turns each entity once per
            // tick.
            if (event.phase != TickEvent.Phase.END) return;

            // Keys are copied to an array first because entries are removed inside the loop, which
            // would break iteration over the live key set.
            UUID[] entityIds = spinningEntities.keySet().toArray(new UUID[0]);

            for (UUID entityId : entityIds) {
                SpinData data = spinningEntities.get(entityId);
                if (data != null) {
                    // Decrementing before the check means an entry stored with 40 turns on 39 more
                    // ticks and is removed on the 40th.
                    data.remainingTicks--;
                    if (data.remainingTicks > 0) {
                        Entity targetEntity = null;
                        // 尝试通过所有世界查找有效实体
                        for (ServerLevel level : event.getServer().m_129785_()) {
                            targetEntity = level.m_8791_(entityId);
                            if (targetEntity != null) break;
                        }

                        if (targetEntity != null && targetEntity.m_6084_()) {
                            rotateEntity(targetEntity, data.rotationSpeedPerTick);
                        } else {
                            // 如果实体无效，则从映射中移除
                            spinningEntities.remove(entityId);
                        }
                    } else {
                        // 时间结束，移除实体
                        spinningEntities.remove(entityId);
                    }
                }
            }
        }
    }
}
