// Stand-in for Minecraft 1.21.1: makes one renderer per block entity type from the registered providers and renders block entities at their position.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    /** Full sky and block light, as packed light (LightTexture.FULL_BRIGHT): the stand-in has no light engine. */
    public static final int FULL_BRIGHT = 15728880;
    /** OverlayTexture.NO_OVERLAY. */
    public static final int NO_OVERLAY = 655360;
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();
    private final Font font;
    private final Supplier<ItemRenderer> itemRenderer;

    public BlockEntityRenderDispatcher(Font font, Supplier<ItemRenderer> itemRenderer) {
        this.font = font;
        this.itemRenderer = itemRenderer;
    }

    /** The renderer for the block entity's type, made on first use; null when no provider is registered. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> getRenderer(E blockEntity) {
        return (BlockEntityRenderer<E>) this.renderers.computeIfAbsent(blockEntity.getType(), type -> {
            BlockEntityRendererProvider<?> provider = BlockEntityRenderers.PROVIDERS.get(type);
            return provider == null ? null : provider.create(new BlockEntityRendererProvider.Context(this, this.itemRenderer.get(), this.font));
        });
    }

    /** Renders a block entity that is in a level, with the pose moved to its block position. */
    public <E extends BlockEntity> void render(E blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource) {
        BlockEntityRenderer<E> renderer = this.getRenderer(blockEntity);
        // Minecraft also skips a block entity beyond the renderer's view distance from the camera;
        // this stub has no camera.
        if (renderer != null && blockEntity.getLevel() != null) {
            BlockPos pos = blockEntity.getBlockPos();
            poseStack.pushPose();
            poseStack.translate((double) pos.getX(), (double) pos.getY(), (double) pos.getZ());
            renderer.render(blockEntity, partialTick, poseStack, bufferSource, FULL_BRIGHT, NO_OVERLAY);
            poseStack.popPose();
        }
    }
}
