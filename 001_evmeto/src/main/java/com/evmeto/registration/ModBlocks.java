package com.evmeto.registration;

import com.evmeto.block.ChoppingboardBlock;
import com.evmeto.block.DryerBlock;
import com.evmeto.block.FryingpanBlock;
import com.evmeto.block.JarBlock;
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

/**
 * Registers the appliance blocks under the same "fidworkblock" namespace that ModBlockEntities and
 * ModItems use.
 */
public class ModBlocks {

    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("fidworkblock");

    /**
     * Shared appliance properties: hardness 2.0 and blast resistance 3.0. noOcclusion keeps
     * neighbouring faces rendered and lets light through, so a model that doesn't fill its cube
     * shows no gaps.
     */
    private static BlockBehaviour.Properties props(MapColor color, SoundType sound) {
        return BlockBehaviour.Properties.of()
                .mapColor(color)
                .strength(2.0F, 3.0F)
                .sound(sound)
                .noOcclusion();
    }

    // Steambox: lower strength, wooden sound
    private static BlockBehaviour.Properties steamboxProps() {
        // Same resistance and flags as props(), but hardness 1.0, so a steambox breaks in about
        // half the time of the other appliances.
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.WOOD)
                .strength(1.0F, 3.0F)
                .sound(SoundType.WOOD)
                .noOcclusion();
    }

    /**
     * ModBlockEntities resolves these holders with get() inside its own suppliers, so renaming or
     * removing an entry here breaks that registration too.
     */
    public static final DeferredBlock<SteamboxBlock> STEAMBOX =
            BLOCKS.register("steambox",
                    () -> new SteamboxBlock(steamboxProps()));

    public static final DeferredBlock<WokBlock> WOK =
            BLOCKS.register("wok",
                    () -> new WokBlock(props(MapColor.METAL, SoundType.METAL)));

    public static final DeferredBlock<PressurecookerBlock> PRESSURECOOKER =
            BLOCKS.register("pressurecooker",
                    () -> new PressurecookerBlock(props(MapColor.METAL, SoundType.METAL)));

    public static final DeferredBlock<ChoppingboardBlock> CHOPPINGBOARD =
            BLOCKS.register("choppingboard",
                    () -> new ChoppingboardBlock(props(MapColor.WOOD, SoundType.WOOD)));

    public static final DeferredBlock<FryingpanBlock> FRYINGPAN =
            BLOCKS.register("fryingpan",
                    () -> new FryingpanBlock(props(MapColor.METAL, SoundType.METAL)));

    public static final DeferredBlock<DryerBlock> DRYER =
            BLOCKS.register("dryer",
                    () -> new DryerBlock(props(MapColor.WOOD, SoundType.WOOD)));

    public static final DeferredBlock<SqueezingmachineBlock> SQUEEZINGMACHINE =
            BLOCKS.register("squeezingmachine",
                    () -> new SqueezingmachineBlock(props(MapColor.METAL, SoundType.METAL)));

    /**
     * Jar uses a stone map colour with a glass sound. Colour and sound are chosen independently.
     */
    public static final DeferredBlock<JarBlock> JAR =
            BLOCKS.register("jar",
                    () -> new JarBlock(props(MapColor.STONE, SoundType.GLASS)));

    public static final DeferredBlock<TeapotBlock> TEAPOT =
            BLOCKS.register("teapot",
                    () -> new TeapotBlock(props(MapColor.STONE, SoundType.STONE)));

    public static final DeferredBlock<PotBlock> POT =
            BLOCKS.register("pot",
                    () -> new PotBlock(props(MapColor.METAL, SoundType.METAL)));

    public static final DeferredBlock<MortarBlock> MORTAR =
            BLOCKS.register("mortar",
                    () -> new MortarBlock(props(MapColor.STONE, SoundType.STONE)));
}
