/*
 * Draws what a frying pan block entity holds, turned to the block's facing, and picks one of three
 * views in order. While working, every render input item is stacked in a rising, gently swinging
 * pile. Otherwise a finished output lies flat at the center, and failing that one copy of the
 * ingredient lies flat. Per-item offsets, tilts and start rotations come from five-entry tables
 * indexed by the item's position modulo five, so a pile keeps the same layout every frame.
 */
package com.evmeto.client;

import com.evmeto.block.FryingpanBlock;
import com.evmeto.block.entity.FryingpanBlockEntity;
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

/**
 * 平底锅BER - 渲染锅内食材和成品
 * 工作中：渲染输入材料物品（climbing效果），完成后渲染输出物品
 */
public class FryingpanRenderer implements BlockEntityRenderer<FryingpanBlockEntity> {

    private static final float BASE_Y = 0.125f;

    // 食材预设位置
    private static final float ITEM_SCALE = 0.3f;
    private static final float ITEM_Y_GAP = 0.01f;

    /**
     * Horizontal x/z offsets from the pan center for pile positions 0 to 4. The middle value is
     * never read; height comes from the layer instead.
     */
    private static final float[][] ITEM_OFFSETS = {
            {0.0f, 0.0f, 0.0f},
            {0.06f, 0.0f, -0.04f},
            {-0.04f, 0.0f, 0.05f},
            {0.04f, 0.0f, 0.04f},
            {-0.05f, 0.0f, -0.05f},
    };

    private static final float[] ITEM_TILT_X = {0, 10, -8, 6, -10};
    private static final float[] ITEM_TILT_Z = {0, -6, 8, -4, 7};
    /**
     * Start rotations 72 degrees apart spread five items evenly around a full turn.
     */
    private static final float[] ITEM_INIT_ROT = {0, 72, 144, 216, 288};

    private final ItemRenderer itemRenderer;

    public FryingpanRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(FryingpanBlockEntity be, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // 获取方向旋转
        float yRot = 0;
        if (be.getLevel() != null) {
            Direction facing = be.getBlockState().getValue(FryingpanBlock.FACING);
            yRot = -facing.toYRot();
        }

        // Working takes priority, so an output or ingredient is not drawn while processing runs.
        if (be.isWorking()) {
            renderWorkingItems(be, partialTick, poseStack, bufferSource, packedLight, packedOverlay, yRot);
        } else if (be.hasOutput()) {
            ItemStack output = be.getOutputItem();
            if (!output.isEmpty()) {
                renderItem(output, poseStack, bufferSource, packedLight, packedOverlay, yRot, be);
            }
        } else if (be.hasIngredient()) {
            ItemStack input = be.getIngredientItem();
            if (!input.isEmpty()) {
                // The count change is made on a copy, so the block entity's own stack count stays
                // as it is.
                ItemStack singleItem = input.copy();
                singleItem.setCount(1);
                renderItem(singleItem, poseStack, bufferSource, packedLight, packedOverlay, yRot, be);
            }
        }
    }

    private void renderWorkingItems(FryingpanBlockEntity be, float partialTick, PoseStack poseStack,
                                    MultiBufferSource bufferSource, int packedLight, int packedOverlay,
                                    float yRot) {
        List<ItemStack> items = be.getRenderInputItems();
        if (items.isEmpty()) return;

        // partialTick is added to the process tick so the swing moves smoothly between game ticks.
        float tick = be.getProcessTick() + partialTick;
        // Swings every item by the same angle, between -3 and +3 degrees, with a period of about
        // 12.6 ticks (2π / 0.5).
        float globalRot = (float) Math.sin(tick * 0.5f) * 3.0f;

        poseStack.pushPose();
        poseStack.translate(0.5, BASE_Y, 0.5);
        // The facing turn is applied once, outside the loop, so each item's offset is measured in
        // the pan's rotated frame.
        poseStack.mulPose(Axis.YP.rotationDegrees(yRot)); // 朝向旋转
        for (int i = 0; i < items.size(); i++) {
            // Items past the fifth reuse table entries: index 5 takes entry 0's offset but sits
            // 0.5 higher.
            float[] offset = ITEM_OFFSETS[i % ITEM_OFFSETS.length];

            // A pose per item keeps its translation and rotations from carrying into the next
            // item.
            poseStack.pushPose();
            // climbing：每个物品逐层抬高
            float layerY = i * 0.10f;
            poseStack.translate(offset[0], layerY, offset[2]);

            // 旋转
            poseStack.mulPose(Axis.YP.rotationDegrees(ITEM_INIT_ROT[i % ITEM_INIT_ROT.length] + globalRot));
            poseStack.mulPose(Axis.XP.rotationDegrees(90.0f + ITEM_TILT_X[i % ITEM_TILT_X.length]));
            poseStack.mulPose(Axis.ZP.rotationDegrees(ITEM_TILT_Z[i % ITEM_TILT_Z.length]));

            poseStack.scale(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);
            itemRenderer.renderStatic(items.get(i), ItemDisplayContext.FIXED,
                    packedLight, packedOverlay, poseStack, bufferSource, be.getLevel(), 0);
            poseStack.popPose();
        }
        poseStack.popPose();
    }

    private void renderItem(ItemStack stack, PoseStack poseStack,
                            MultiBufferSource bufferSource, int packedLight, int packedOverlay,
                            float yRot, FryingpanBlockEntity be) {
        poseStack.pushPose();
        // The extra 0.02 lifts the flat item slightly above BASE_Y.
        poseStack.translate(0.5, BASE_Y + 0.02f, 0.5);
        poseStack.mulPose(Axis.YP.rotationDegrees(yRot));
        poseStack.mulPose(Axis.XP.rotationDegrees(90));
        poseStack.scale(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);

        itemRenderer.renderStatic(stack, ItemDisplayContext.FIXED,
                packedLight, packedOverlay, poseStack, bufferSource, be.getLevel(), 0);
        poseStack.popPose();
    }
}
