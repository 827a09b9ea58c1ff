package com.evmeto.registration;

import com.evmeto.block.entity.ChoppingboardBlockEntity;
import com.evmeto.block.entity.DryerBlockEntity;
import com.evmeto.block.entity.FryingpanBlockEntity;
import com.evmeto.block.entity.JarBlockEntity;
import com.evmeto.block.entity.MortarBlockEntity;
import com.evmeto.block.entity.PotBlockEntity;
import com.evmeto.block.entity.PressurecookerBlockEntity;
import com.evmeto.block.entity.SqueezingmachineBlockEntity;
import com.evmeto.block.entity.SteamboxBlockEntity;
import com.evmeto.block.entity.TeapotBlockEntity;
import com.evmeto.block.entity.WokBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers one block entity type per appliance under the "fidworkblock" namespace, and binds each
 * type to exactly one block from ModBlocks.
 */
public class ModBlockEntities {

    /**
     * This register must be attached to the mod event bus, or none of the holders below will ever
     * resolve.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "fidworkblock");

    /**
     * The supplier runs only during registration, after blocks are registered, so
     * ModBlocks.STEAMBOX.get() is safe here but not in a static initializer. build(null) registers
     * the type without a data fixer.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SteamboxBlockEntity>> STEAMBOX =
            BLOCK_ENTITIES.register("steambox", () ->
                    BlockEntityType.Builder.of(SteamboxBlockEntity::new, ModBlocks.STEAMBOX.get()).build(null));

    /**
     * Only the block passed to Builder.of may host this type. Placing a WokBlockEntity on any
     * other block fails type validation.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<WokBlockEntity>> WOK =
            BLOCK_ENTITIES.register("wok", () ->
                    BlockEntityType.Builder.of(WokBlockEntity::new, ModBlocks.WOK.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PressurecookerBlockEntity>> PRESSURECOOKER =
            BLOCK_ENTITIES.register("pressurecooker", () ->
                    BlockEntityType.Builder.of(PressurecookerBlockEntity::new, ModBlocks.PRESSURECOOKER.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ChoppingboardBlockEntity>> CHOPPINGBOARD =
            BLOCK_ENTITIES.register("choppingboard", () ->
                    BlockEntityType.Builder.of(ChoppingboardBlockEntity::new, ModBlocks.CHOPPINGBOARD.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FryingpanBlockEntity>> FRYINGPAN =
            BLOCK_ENTITIES.register("fryingpan", () ->
                    BlockEntityType.Builder.of(FryingpanBlockEntity::new, ModBlocks.FRYINGPAN.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<DryerBlockEntity>> DRYER =
            BLOCK_ENTITIES.register("dryer", () ->
                    BlockEntityType.Builder.of(DryerBlockEntity::new, ModBlocks.DRYER.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SqueezingmachineBlockEntity>> SQUEEZINGMACHINE =
            BLOCK_ENTITIES.register("squeezingmachine", () ->
                    BlockEntityType.Builder.of(SqueezingmachineBlockEntity::new, ModBlocks.SQUEEZINGMACHINE.get()).build(null));

    /**
     * Registry names here mirror the block names in ModBlocks, so a block and its block entity
     * share one id.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<JarBlockEntity>> JAR =
            BLOCK_ENTITIES.register("jar", () ->
                    BlockEntityType.Builder.of(JarBlockEntity::new, ModBlocks.JAR.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TeapotBlockEntity>> TEAPOT =
            BLOCK_ENTITIES.register("teapot", () ->
                    BlockEntityType.Builder.of(TeapotBlockEntity::new, ModBlocks.TEAPOT.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PotBlockEntity>> POT =
            BLOCK_ENTITIES.register("pot", () ->
                    BlockEntityType.Builder.of(PotBlockEntity::new, ModBlocks.POT.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MortarBlockEntity>> MORTAR =
            BLOCK_ENTITIES.register("mortar", () ->
                    BlockEntityType.Builder.of(MortarBlockEntity::new, ModBlocks.MORTAR.get()).build(null));
}
