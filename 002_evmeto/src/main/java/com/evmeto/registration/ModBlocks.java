/*
 * Registers the twelve appliance blocks in the "fidworkblock" namespace with a
 * DeferredRegister.Blocks. Most blocks take their properties from props, which fixes hardness at
 * 2.0 and blast resistance at 3.0 and varies only the map colour and sound. The steambox has its
 * own properties with a lower hardness. ModBlockEntities reads these holders when it builds the
 * block entity types, so every block here has a matching block entity entry there.
 */
package com.evmeto.registration;

import com.evmeto.block.ChoppingboardBlock;
import com.evmeto.block.DryerBlock;
import com.evmeto.block.FryingpanBlock;
import com.evmeto.block.JarBlock;
import com.evmeto.block.MeatmincerBlock;
import com.evmeto.block.MortarBlock;
import com.evmeto.block.PotBlock;
import com.evmeto.block.PressurecookerBlock;
import com.evmeto.block.SqueezingmachineBlock;
import com.evmeto.block.SteamboxBlock;
import com.evmeto.block.TeapotBlock;
import com.evmeto.block.WokBlock;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {

    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("fidworkblock");

    /**
     * Every call builds a new Properties object, so no settings are shared between blocks;
     * strength takes hardness and then explosion resistance.
     */
    private static BlockBehaviour.Properties props(MapColor color, SoundType sound) {
        return BlockBehaviour.Properties.of()
                .mapColor(color)
                .strength(2.0F, 3.0F)
                .sound(sound)
                .noOcclusion();
    }

    /**
     * Identical to props(MapColor.WOOD, SoundType.WOOD) except that hardness is 1.0 instead of
     * 2.0, so the steambox breaks faster than the other wooden appliances.
     */
    private static BlockBehaviour.Properties steamboxProps() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.WOOD)
                .strength(1.0F, 3.0F)
                .sound(SoundType.WOOD)
                .noOcclusion();
    }

    /**
     * The supplier runs only when the block registry fires, so each Properties object is created
     * at registration, not when this class loads.
     */
    public static final DeferredBlock<SteamboxBlock> STEAMBOX =
            BLOCKS.register("steambox", () -> new SteamboxBlock(steamboxProps()));

    public static final DeferredBlock<WokBlock> WOK =
            BLOCKS.register("wok", () -> new WokBlock(props(MapColor.METAL, SoundType.METAL)));

    public static final DeferredBlock<PressurecookerBlock> PRESSURECOOKER =
            BLOCKS.register("pressurecooker", () -> new PressurecookerBlock(props(MapColor.METAL, SoundType.METAL)));

    public static final DeferredBlock<ChoppingboardBlock> CHOPPINGBOARD =
            BLOCKS.register("choppingboard", () -> new ChoppingboardBlock(props(MapColor.WOOD, SoundType.WOOD)));

    public static final DeferredBlock<FryingpanBlock> FRYINGPAN =
            BLOCKS.register("fryingpan", () -> new FryingpanBlock(props(MapColor.METAL, SoundType.METAL)));

    public static final DeferredBlock<DryerBlock> DRYER =
            BLOCKS.register("dryer", () -> new DryerBlock(props(MapColor.WOOD, SoundType.WOOD)));

    public static final DeferredBlock<SqueezingmachineBlock> SQUEEZINGMACHINE =
            BLOCKS.register("squeezingmachine", () -> new SqueezingmachineBlock(props(MapColor.METAL, SoundType.METAL)));

    /**
     * JAR combines a stone map colour with a glass sound, the only block here whose colour and
     * sound differ in material.
     */
    public static final DeferredBlock<JarBlock> JAR =
            BLOCKS.register("jar", () -> new JarBlock(props(MapColor.STONE, SoundType.GLASS)));

    public static final DeferredBlock<TeapotBlock> TEAPOT =
            BLOCKS.register("teapot", () -> new TeapotBlock(props(MapColor.STONE, SoundType.STONE)));

    public static final DeferredBlock<PotBlock> POT =
            BLOCKS.register("pot", () -> new PotBlock(props(MapColor.METAL, SoundType.METAL)));

    public static final DeferredBlock<MortarBlock> MORTAR =
            BLOCKS.register("mortar", () -> new MortarBlock(props(MapColor.STONE, SoundType.STONE)));

    /**
     * The path strings here must match the ones in ModBlockEntities only by convention; the link
     * between the two is the holder reference, not the string.
     */
    public static final DeferredBlock<MeatmincerBlock> MEATMINCER =
            BLOCKS.register("meatmincer", () -> new MeatmincerBlock(props(MapColor.METAL, SoundType.METAL)));
}
