/*
 * Draws a jar block entity's contents turned to the block's facing, and picks one view in order.
 * While working, the render input items form a rising, slightly swinging pile. Otherwise a
 * finished output lies flat at the center, and failing that each non-empty input slot shows one
 * item in a fixed 2x2 layout. Position, tilt and start rotation for an item come from four-entry
 * tables indexed by the item's position, or its slot number, modulo four.
 */
package com.evmeto.client;

import com.evmeto.block.JarBlock;
import com.evmeto.block.entity.JarBlockEntity;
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
 * 罐头BER - 渲染罐内食材和成品
 * 工作中：渲染输入材料物品（climbing效果），完成后渲染输出物品
 */
public class JarRenderer implements BlockEntityRenderer<JarBlockEntity> {

    private static final float BASE_Y = 0.125f;

    // 食材预设（4个槽位的固定位置）
    private static final float ITEM_SCALE = 0.22f;
    private static final float ITEM_Y_GAP = 0.01f;

    /**
     * Slot offsets form a 2x2 grid 0.06 from the center on x and z: slot 0 is at (-0.06, -0.06)
     * and slot 3 at (0.06, 0.06).
     */
    private static final float[][] ITEM_OFFSETS = {
            {-0.06f, 0.0f, -0.06f},
            {0.06f, 0.0f, -0.06f},
            {-0.06f, 0.0f, 0.06f},
            {0.06f, 0.0f, 0.06f},
    };

    private static final float[] ITEM_TILT_X = {0, 10, -8, 6};
    private static final float[] ITEM_TILT_Z = {0, -6, 8, -4};
    /**
     * Start rotations 90 degrees apart give each of the four positions its own quarter turn.
     */
    private static final float[] ITEM_INIT_ROT = {0, 90, 180, 270};

    private final ItemRenderer itemRenderer;

    public JarRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(JarBlockEntity be, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // 获取方向旋转
        float yRot = 0;
        // Without a level the facing is not read, and yRot stays 0.
        if (be.getLevel() != null) {
            Direction facing = be.getBlockState().getValue(JarBlock.FACING);
            yRot = -facing.toYRot(); // 矫正模型朝向
        }

        // Working is checked first, so outputs and inputs are hidden while processing runs, and
        // inputs only show when there is no output.
        if (be.isWorking()) {
            // 工作中 → 渲染正在加工的物品（climbing）
            renderWorkingItems(be, partialTick, poseStack, bufferSource, packedLight, packedOverlay, yRot);
        } else if (be.hasOutput()) {
            // 完成出结果 → 渲染输出物品
            ItemStack output = be.getOutputItem();
            if (!output.isEmpty()) {
                renderItem(output, poseStack, bufferSource, packedLight, packedOverlay, yRot, be);
            }
        } else if (be.hasAnyInput()) {
            // 有输入材料 → 渲染槽位物品（固定位置）
            for (int i = 0; i < 4; i++) {
                ItemStack input = be.getInputStack(i);
                if (!input.isEmpty()) {
                    // The copy takes the count change, leaving the block entity's stack untouched.
                    ItemStack singleItem = input.copy();
                    singleItem.setCount(1);
                    renderInputItem(singleItem, i, poseStack, bufferSource, packedLight, packedOverlay, yRot, be);
                }
            }
        }
    }

    private void renderWorkingItems(JarBlockEntity be, float partialTick, PoseStack poseStack,
                                    MultiBufferSource bufferSource, int packedLight, int packedOverlay,
                                    float yRot) {
        List<ItemStack> items = be.getRenderInputItems();
        if (items.isEmpty()) return;

        float tick = be.getProcessTick() + partialTick;
        // A slower, smaller swing than the frying pan's: between -2 and +2 degrees, with a period
        // of about 41.9 ticks (2π / 0.15).
        float globalRot = (float) Math.sin(tick * 0.15f) * 2.0f;

        poseStack.pushPose();
        poseStack.translate(0.5, BASE_Y, 0.5);
        // Turning for facing before the loop places each pile offset in the jar's rotated frame.
        poseStack.mulPose(Axis.YP.rotationDegrees(yRot)); // 朝向旋转
        for (int i = 0; i < items.size(); i++) {
            // A fifth item reuses slot 0's offset, raised by 4 × 0.076 = 0.304.
            float[] offset = ITEM_OFFSETS[i % ITEM_OFFSETS.length];

            poseStack.pushPose();
            // climbing：每个物品逐层抬高
            float layerY = i * 0.076f;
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

    private void renderInputItem(ItemStack stack, int slotIndex, PoseStack poseStack,
                                 MultiBufferSource bufferSource, int packedLight, int packedOverlay,
                                 float yRot, JarBlockEntity be) {
        float[] offset = ITEM_OFFSETS[slotIndex % ITEM_OFFSETS.length];

        poseStack.pushPose();
        // Here the slot offset is added before the facing turn, so the 2x2 grid stays aligned to
        // world x and z whatever the facing, and only the item itself turns.
        poseStack.translate(0.5 + offset[0], BASE_Y + 0.02f, 0.5 + offset[2]);
        poseStack.mulPose(Axis.YP.rotationDegrees(yRot));
        // Input items get their slot's tilt but no start rotation or swing.
        poseStack.mulPose(Axis.XP.rotationDegrees(90.0f + ITEM_TILT_X[slotIndex % ITEM_TILT_X.length]));
        poseStack.mulPose(Axis.ZP.rotationDegrees(ITEM_TILT_Z[slotIndex % ITEM_TILT_Z.length]));
        poseStack.scale(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);

        itemRenderer.renderStatic(stack, ItemDisplayContext.FIXED,
                packedLight, packedOverlay, poseStack, bufferSource, be.getLevel(), 0);
        poseStack.popPose();
    }

    private void renderItem(ItemStack stack, PoseStack poseStack,
                            MultiBufferSource bufferSource, int packedLight, int packedOverlay,
                            float yRot, JarBlockEntity be) {
        poseStack.pushPose();
        // The output uses no offset or tilt: it lies flat at the center, 0.02 above BASE_Y.
        poseStack.translate(0.5, BASE_Y + 0.02f, 0.5);
        poseStack.mulPose(Axis.YP.rotationDegrees(yRot));
        poseStack.mulPose(Axis.XP.rotationDegrees(90.0f));
        poseStack.scale(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);

        itemRenderer.renderStatic(stack, ItemDisplayContext.FIXED,
                packedLight, packedOverlay, poseStack, bufferSource, be.getLevel(), 0);
        poseStack.popPose();
    }
}
