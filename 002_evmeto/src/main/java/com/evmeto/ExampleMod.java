/*
 * Bootstraps the cooking mod on the common side. It builds the item, creative tab and
 * entity-attachment registers, derives one block item from each entry of ModBlocks.BLOCKS, and
 * attaches every deferred register to the mod bus in the constructor so their entries are created
 * when the registry events fire. Two client-to-server packets let a player name a dish in a chosen
 * inventory slot and stop using the held item. The twelve appliance blocks go in this mod's own
 * tab unless the mod id checked below is loaded; in that case this tab stays empty and the same
 * blocks are put at the front of that mod's tab instead.
 */
package com.evmeto;

import com.evmeto.item.CowpeaSpinData;
import com.evmeto.item.DishItem;
import com.evmeto.item.SteamboxItem;
import com.evmeto.network.DishNamePayload;
import com.evmeto.network.DishOpenPayload;
import com.evmeto.recipe.CookingRecipeBatchLoader;
import com.evmeto.recipe.ModRecipeTypes;
import com.evmeto.registration.ModBlockEntities;
import com.evmeto.registration.ModBlocks;
import com.evmeto.registration.ModItems;
import com.evmeto.registration.ModMenuTypes;
import com.mojang.logging.LogUtils;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.slf4j.Logger;

@Mod(ExampleMod.MODID)
public class ExampleMod {

    /**
     * Namespace for every register created here; the translation keys and the geometry loader id
     * elsewhere spell the same value out literally.
     */
    public static final String MODID = "fidworkblock";
    public static final Logger LOGGER = LogUtils.getLogger();

    // Items
    public static final DeferredRegister.Items ITEMS =
        DeferredRegister.createItems(MODID);

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
        DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    // ═══════════════════════════════════════════════════════════════════
    //  Entity Data Attachments (spin data)
    // ═══════════════════════════════════════════════════════════════════

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
        DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, MODID);

    /**
     * Entities with no stored value read CowpeaSpinData.EMPTY from the default supplier, and the
     * CODEC passed to serialize lets the value be saved with the entity. The attachment can only
     * be used once ATTACHMENT_TYPES is attached to the mod bus in the constructor.
     */
    public static final Supplier<AttachmentType<CowpeaSpinData>> COWPEA_SPIN =
        ATTACHMENT_TYPES.register("cowpea_spin", () ->
            AttachmentType.builder(() -> CowpeaSpinData.EMPTY)
                .serialize(CowpeaSpinData.CODEC)
                .build()
        );

    // ═══════════════════════════════════════════════════════════════════
    //  BlockItems (auto from BLOCKS registry)
    // ═══════════════════════════════════════════════════════════════════

    static {
        // Runs at class initialisation, after ITEMS above is assigned, because static initialisers
        // run in source order. Only ids are read here; block.get() sits inside each item supplier,
        // so a block is resolved only when the item registry event runs, after blocks are
        // registered.
        for (DeferredHolder<Block, ? extends Block> block : ModBlocks.BLOCKS.getEntries()) {
            // The steambox gets its own item class. Every other block gets a plain BlockItem under
            // the block's own path, so a block with path wok yields an item with path wok.
            if (block.getId().getPath().equals("steambox")) {
                ITEMS.register("steambox", () ->
                    new SteamboxItem(block.get(), new Item.Properties()));
            } else {
                ITEMS.register(block.getId().getPath(), () ->
                    new BlockItem(block.get(), new Item.Properties()));
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════════
    //  Creative Mode Tab (filled only when flavor_immersed_daily is not loaded)
    // ═══════════════════════════════════════════════════════════════════

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> COOKING_TAB =
        CREATIVE_MODE_TABS.register("cooking_tab", () ->
            CreativeModeTab.builder()
                .title(Component.translatable("itemGroup.fidworkblock.cooking"))
                .icon(() -> ModBlocks.POT.asItem().getDefaultInstance())
                .displayItems((params, output) -> {
                    // Leaves this tab empty when that mod is loaded; addCreative then lists the
                    // same blocks in that mod's tab, so they never appear in both.
                    if (ModList.get().isLoaded("flavor_immersed_daily")) return;
                    output.accept(ModBlocks.STEAMBOX.get());
                    output.accept(ModBlocks.WOK.get());
                    output.accept(ModBlocks.PRESSURECOOKER.get());
                    output.accept(ModBlocks.CHOPPINGBOARD.get());
                    output.accept(ModBlocks.FRYINGPAN.get());
                    output.accept(ModBlocks.DRYER.get());
                    output.accept(ModBlocks.SQUEEZINGMACHINE.get());
                    output.accept(ModBlocks.JAR.get());
                    output.accept(ModBlocks.TEAPOT.get());
                    output.accept(ModBlocks.POT.get());
                    output.accept(ModBlocks.MORTAR.get());
                    output.accept(ModBlocks.MEATMINCER.get());
                }).build()
        );

    // ═══════════════════════════════════════════════════════════════════
    //  Constructor
    // ═══════════════════════════════════════════════════════════════════

    public ExampleMod(IEventBus modEventBus, ModContainer modContainer) {
        // Mod-bus lifecycle listeners: commonSetup only logs, and registerPayloads declares the
        // network packets.
        modEventBus.addListener(this::commonSetup);

        modEventBus.addListener(this::registerPayloads);

        // Each deferred register has to be attached here, while the mod is being constructed, or
        // its entries are never created. ModItems.ITEMS is a second item register, separate from
        // the block items held in ITEMS.
        ModBlocks.BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenuTypes.MENU_TYPES.register(modEventBus);
        ModRecipeTypes.RECIPE_TYPES.register(modEventBus);
        ModRecipeTypes.RECIPE_SERIALIZERS.register(modEventBus);
        ATTACHMENT_TYPES.register(modEventBus);

        modEventBus.addListener(this::addCreative);
        // The @SubscribeEvent methods below (reload listeners, server start) listen on the game bus.
        NeoForge.EVENT_BUS.register(this);
        // Registers Config.SPEC as this mod's COMMON config with the mod container.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    // ═══════════════════════════════════════════════════════════════════
    //  Payload Registration
    // ═══════════════════════════════════════════════════════════════════

    private void registerPayloads(final RegisterPayloadHandlersEvent event) {
        // Both sides must register the same version string for these payloads, so change it
        // whenever a payload's codec changes.
        PayloadRegistrar registrar = event.registrar("1");

        // Naming payload
        registrar.playToServer(
            DishNamePayload.TYPE,
            DishNamePayload.STREAM_CODEC,
            (payload, context) -> {
                // Queued through the context so the inventory change runs on the server's main
                // thread.
                context.enqueueWork(() -> {
                    Player player = context.player();
                    // The slot index comes from the client, so it is checked against the inventory
                    // size first. A negative or too-large index, or a stack that is not a
                    // DishItem, is dropped without any reply.
                    if (payload.slot() >= 0 && payload.slot() < player.getInventory().getContainerSize()) {
                        ItemStack stack = player.getInventory().getItem(payload.slot());
                        if (stack.getItem() instanceof DishItem) {
                            DishItem.setDishName(stack, payload.name(), payload.nameColor());
                            DishItem.setDishDescription(stack, payload.description());
                            // The chef name is taken from the sending player on the server, not
                            // from the payload, so the client cannot choose it.
                            DishItem.setChefName(stack, player.getName().getString());
                        }
                    }
                });
            }
        );

        // Open dish payload — stop using the held item on the server
        registrar.playToServer(
            DishOpenPayload.TYPE,
            DishOpenPayload.STREAM_CODEC,
            (payload, context) -> {
                context.enqueueWork(() -> {
                    // Ends whatever item use the sender has in progress on the server side; the
                    // payload's contents are not read.
                    context.player().stopUsingItem();
                });
            }
        );
    }

    // ═══════════════════════════════════════════════════════════════════
    //  Common Setup
    // ═══════════════════════════════════════════════════════════════════

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("FidworkBlock cooking system ready!");
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Called once for each tab being built. It does nothing unless that mod is loaded and the
        // tab is the one keyed fi_dblocks.
        if (!ModList.get().isLoaded("flavor_immersed_daily")) return;

        ResourceKey<CreativeModeTab> current = event.getTabKey();

        ResourceKey<CreativeModeTab> fiDblocksKey =
            ResourceKey.create(Registries.CREATIVE_MODE_TAB,
                ResourceLocation.fromNamespaceAndPath("flavor_immersed_daily", "fi_dblocks"));

        if (current.equals(fiDblocksKey)) {
            ItemStack[] stacks = new ItemStack[] {
                new ItemStack(ModBlocks.STEAMBOX.get()),
                new ItemStack(ModBlocks.WOK.get()),
                new ItemStack(ModBlocks.PRESSURECOOKER.get()),
                new ItemStack(ModBlocks.CHOPPINGBOARD.get()),
                new ItemStack(ModBlocks.FRYINGPAN.get()),
                new ItemStack(ModBlocks.DRYER.get()),
                new ItemStack(ModBlocks.SQUEEZINGMACHINE.get()),
                new ItemStack(ModBlocks.JAR.get()),
                new ItemStack(ModBlocks.TEAPOT.get()),
                new ItemStack(ModBlocks.POT.get()),
                new ItemStack(ModBlocks.MORTAR.get()),
                new ItemStack(ModBlocks.MEATMINCER.get())
            };
            // insertFirst puts each stack at the very front, so walking the array backwards keeps
            // its order. Inserting MEATMINCER then MORTAR gives [MORTAR, MEATMINCER], and after
            // all twelve, STEAMBOX is first. PARENT_AND_SEARCH_TABS shows the stacks both in the
            // tab and in creative search.
            for (int i = stacks.length - 1; i >= 0; i--) {
                event.insertFirst(stacks[i],
                    CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            }
        }
    }

    /**
     * Runs on every data load, so the batch files fidworkblock:cooking_recipes/{appliance}.json
     * load alongside the other data.
     */
    @SubscribeEvent
    public void onAddReloadListeners(AddReloadListenerEvent event) {
        // A fresh loader is added on every reload event, so the batch recipe files are read again
        // together with the rest of the data.
        event.addListener(new CookingRecipeBatchLoader());
    }

    /**
     * Found through NeoForge.EVENT_BUS.register(this) in the constructor; it only logs.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("FidworkBlock server starting");
    }
}
