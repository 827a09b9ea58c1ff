// Stand-in for Minecraft 1.21.1: the client singleton: level, player, hit result, font, window, screen, item and block entity renderers, HUD.
package net.minecraft.client;

import javax.annotation.Nullable;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;
    @Nullable
    public ClientLevel level;
    @Nullable
    public LocalPlayer player;
    @Nullable
    public HitResult hitResult;
    @Nullable
    public Screen screen;
    public final Font font = new Font();
    /** 854x480 at GUI scale 2: a 427x240 GUI. */
    private final Window window = new Window(854, 480, 2.0);
    private final EntityModelSet entityModels = new EntityModelSet();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher;
    private final ItemRenderer itemRenderer;

    private Minecraft() {
        this.blockEntityRenderDispatcher = new BlockEntityRenderDispatcher(this.font, this::getItemRenderer);
        this.itemRenderer = new ItemRenderer(new BlockEntityWithoutLevelRenderer(this.blockEntityRenderDispatcher, this.entityModels));
    }

    public static Minecraft getInstance() {
        // This stub creates the instance lazily on first call. In the game the single instance is
        // set while the client starts up.
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public Window getWindow() {
        return this.window;
    }

    public ItemRenderer getItemRenderer() {
        return this.itemRenderer;
    }

    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() {
        return this.blockEntityRenderDispatcher;
    }

    public EntityModelSet getEntityModels() {
        return this.entityModels;
    }

    /** The old screen is told it was removed; the new one is opened at the window's GUI size; null closes. */
    public void setScreen(@Nullable Screen screen) {
        if (this.screen != null && screen != this.screen) {
            this.screen.removed();
        }
        // With null and no level, the game opens the title screen instead. In this stub the screen
        // simply becomes null.
        this.screen = screen;
        if (screen != null) {
            screen.init(this, this.window.getGuiScaledWidth(), this.window.getGuiScaledHeight());
        }
    }

    /**
     * Draws the in-game HUD: the stand-in has no vanilla layers of its own, so this only posts
     * RenderGuiLayerEvent.Post (for the crosshair layer) on the game bus, which is where mods draw
     * their HUD. Nothing is drawn outside a world.
     */
    public void renderGui(GuiGraphics guiGraphics) {
        if (this.level != null) {
            NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(guiGraphics, ResourceLocation.fromNamespaceAndPath("minecraft", "crosshair")));
        }
    }

    /** Renders every block entity of the client level through its registered renderer, each at its block position. */
    public void renderBlockEntities(float partialTick, PoseStack poseStack, MultiBufferSource bufferSource) {
        if (this.level != null) {
            for (BlockEntity blockEntity : this.level.blockEntities()) {
                this.blockEntityRenderDispatcher.render(blockEntity, partialTick, poseStack, bufferSource);
            }
        }
    }
}
