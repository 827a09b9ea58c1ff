/*
 * Shows an open, idle steambox's input items lying flat on the block in a centred grid three
 * columns wide, turned to match FACING. Nothing is drawn while the box is packed, working or
 * holding output, or when it has no inputs.
 */
package com.evmeto.client;

import com.evmeto.block.SteamboxBlock;
import com.evmeto.block.entity.SteamboxBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class SteamboxRenderer implements BlockEntityRenderer<SteamboxBlockEntity> {

    private static final float BASE_Y = 0.28f;
    private static final float ITEM_SCALE = 0.25f;
    private static final int COLS = 3;
    /**
     * This spacing is measured in scaled item space, because the per-item translate runs after the
     * scale. The real gap is therefore 0.28 × 0.25 = 0.07 block units.
     */
    private static final float CELL_SIZE = 0.28f;

    private final ItemRenderer itemRenderer;

    public SteamboxRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(SteamboxBlockEntity blockEntity, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        if (blockEntity.getBlockState().getValue(SteamboxBlock.PACKED)) {
            return;
        }

        if (blockEntity.getBlockState().getValue(SteamboxBlock.WORKING)) {
            return;
        }

        if (blockEntity.hasOutput()) {
            return;
        }

        List<ItemStack> items = blockEntity.getInputItems();
        if (items.isEmpty()) {
            return;
        }

        float yRot = 0.0f;
        if (blockEntity.getLevel() != null) {
            Direction facing = blockEntity.getBlockState().getValue(SteamboxBlock.FACING);
            yRot = -facing.toYRot();
        }

        // The row count is rounded up, so 4 items give 2 rows. It is never 0, because an empty
        // list returned earlier.
        int rows = (int) Math.ceil((float) items.size() / COLS);

        poseStack.pushPose();
        poseStack.translate(0.5, BASE_Y, 0.5);
        poseStack.mulPose(Axis.YP.rotationDegrees(yRot));
        // After the 90-degree X rotation the local Y axis lies in the horizontal plane, so the row
        // offset yOff spreads rows across the surface rather than upward.
        poseStack.mulPose(Axis.XP.rotationDegrees(90.0f));
        poseStack.scale(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);

        for (int i = 0; i < items.size(); i++) {
            int col = i % COLS;
            int row = i / COLS;

            // Columns and rows are centred on the block; e.g. i = 3 with 2 rows gives col 0, row
            // 1, so xOff = -0.28 and yOff = 0.14.
            float xOff = (col - (COLS - 1) * 0.5f) * CELL_SIZE;
            float yOff = (row - (rows - 1) * 0.5f) * CELL_SIZE;

            poseStack.pushPose();
            poseStack.translate(xOff, yOff, 0);

            itemRenderer.renderStatic(
                items.get(i), ItemDisplayContext.FIXED, packedLight, packedOverlay,
                poseStack, bufferSource, blockEntity.getLevel(), 0
            );

            poseStack.popPose();
        }

        poseStack.popPose();
    }
}
