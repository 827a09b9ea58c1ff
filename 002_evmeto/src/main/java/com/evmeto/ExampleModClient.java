/*
 * Client-only setup on the mod bus. It ties the cooking menu type to its screen, binds renderers
 * to eight appliance block entity types, registers the dish geometry loader and two tooltip
 * component factories, and puts seven appliance blocks on the cutout render layer. Client setup
 * also adds a game-bus listener that gives the meat mincer a two-line tooltip. Every type and
 * block used here comes from the shared registration classes, so these handlers depend on those
 * registers being attached in the common constructor.
 */
package com.evmeto;

import com.evmeto.block.MeatmincerBlock;
import com.evmeto.client.ChoppingboardRenderer;
import com.evmeto.client.DishIngredientsTooltip;
import com.evmeto.client.FryingpanRenderer;
import com.evmeto.client.JarRenderer;
import com.evmeto.client.MeatmincerRenderer;
import com.evmeto.client.SqueezingmachineRenderer;
import com.evmeto.client.SteamboxContentsTooltip;
import com.evmeto.client.SteamboxRenderer;
import com.evmeto.client.TeapotRenderer;
import com.evmeto.client.WokRenderer;
import com.evmeto.client.model.DishModelLoader;
import com.evmeto.registration.ModBlockEntities;
import com.evmeto.registration.ModBlocks;
import com.evmeto.registration.ModMenuTypes;
import com.evmeto.screen.CookingMenu;
import com.evmeto.screen.CookingScreen;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.BlockItem;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = ExampleMod.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ExampleModClient {

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // Maps the COOKING menu type to CookingScreen, which the client builds each time the
        // server opens a menu of that type.
        event.register(ModMenuTypes.COOKING.get(),
                (CookingMenu menu, Inventory playerInv, Component title) ->
                        new CookingScreen(menu, playerInv, title));
    }

    // ═══════════════════════════════════════════════════════════════════
    //  Block Entity Renderers (BER)
    // ═══════════════════════════════════════════════════════════════════

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Binds a renderer to eight of the appliance block entity types; the pot, dryer, pressure
        // cooker and mortar are not given one here.
        event.registerBlockEntityRenderer(
                ModBlockEntities.CHOPPINGBOARD.get(), ChoppingboardRenderer::new);
        event.registerBlockEntityRenderer(
                ModBlockEntities.WOK.get(), WokRenderer::new);
        event.registerBlockEntityRenderer(
                ModBlockEntities.STEAMBOX.get(), SteamboxRenderer::new);
        event.registerBlockEntityRenderer(
                ModBlockEntities.SQUEEZINGMACHINE.get(), SqueezingmachineRenderer::new);
        event.registerBlockEntityRenderer(
                ModBlockEntities.FRYINGPAN.get(), FryingpanRenderer::new);
        event.registerBlockEntityRenderer(
                ModBlockEntities.JAR.get(), JarRenderer::new);
        event.registerBlockEntityRenderer(
                ModBlockEntities.TEAPOT.get(), TeapotRenderer::new);
        event.registerBlockEntityRenderer(
                ModBlockEntities.MEATMINCER.get(), MeatmincerRenderer::new);
    }

    @SubscribeEvent
    public static void registerGeometryLoaders(ModelEvent.RegisterGeometryLoaders event) {
        // Model files that name the loader fidworkblock:dish are built by DishModelLoader, so this
        // id must match the loader value written in those files.
        event.register(
            ResourceLocation.fromNamespaceAndPath("fidworkblock", "dish"),
            DishModelLoader.INSTANCE
        );
    }

    // ═══════════════════════════════════════════════════════════════════
    //  Tooltip Components
    // ═══════════════════════════════════════════════════════════════════

    @SubscribeEvent
    public static void registerTooltipComponents(RegisterClientTooltipComponentFactoriesEvent event) {
        // Links each tooltip data class to the client component that draws it. An item whose
        // tooltip image is a DishIngredientsTooltip.Data or SteamboxContentsTooltip.Data is shown
        // through the matching Client constructor.
        event.register(DishIngredientsTooltip.Data.class, DishIngredientsTooltip.Client::new);
        event.register(SteamboxContentsTooltip.Data.class, SteamboxContentsTooltip.Client::new);
    }

    // ═══════════════════════════════════════════════════════════════════
    //  Client Setup — Render Types, Tooltips
    // ═══════════════════════════════════════════════════════════════════

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // On the cutout layer, fully transparent texels are discarded rather than drawn, which
        // models with gaps or see-through parts need. The teapot, pot, dryer, pressure cooker and
        // mortar are left on whatever layer their models give them.
        ItemBlockRenderTypes.setRenderLayer(
                ModBlocks.CHOPPINGBOARD.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(
                ModBlocks.WOK.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(
                ModBlocks.STEAMBOX.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(
                ModBlocks.SQUEEZINGMACHINE.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(
                ModBlocks.FRYINGPAN.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(
                ModBlocks.JAR.get(), RenderType.cutout());
        ItemBlockRenderTypes.setRenderLayer(
                ModBlocks.MEATMINCER.get(), RenderType.cutout());

        // Meatmincer tooltip (2-line description)
        NeoForge.EVENT_BUS.addListener(
                ItemTooltipEvent.class, e -> {
                    // ItemTooltipEvent fires on the game bus, not on the mod bus this class
                    // listens to, which is why this listener goes to NeoForge.EVENT_BUS during
                    // client setup. It matches any block item whose block is a MeatmincerBlock,
                    // subclasses included.
                    if (e.getItemStack().getItem() instanceof BlockItem bi
                            && bi.getBlock() instanceof MeatmincerBlock) {
                        // Both translated lines are appended after whatever tooltip lines the item
                        // already has.
                        e.getToolTip().add(
                                Component.translatable(
                                        "tooltip.fidworkblock.meatmincer_desc1"));
                        e.getToolTip().add(
                                Component.translatable(
                                        "tooltip.fidworkblock.meatmincer_desc2"));
                    }
                });
    }
}
