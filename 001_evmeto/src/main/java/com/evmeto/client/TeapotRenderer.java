/*
 * Draws the teapot's contents inside its block, turned to match FACING. While it works, the render
 * items rise in a pile that cycles through four corners, each layer tilted, with a small shared
 * yaw wobble. A teapot with output shows one flat centred item. Otherwise each non-empty input
 * slot shows one item at that slot's own corner. The three cases are tried in that order, and only
 * one draws per frame.
 */
package com.evmeto.client;

import com.evmeto.block.TeapotBlock;
import com.evmeto.block.entity.TeapotBlockEntity;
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

public class TeapotRenderer implements BlockEntityRenderer<TeapotBlockEntity> {

    /**
     * Height in block units (2/16) where the working pile starts; the resting items use 0.145
     * instead.
     */
    private static final float BASE_Y = 0.125f;
    private static final float ITEM_SCALE = 0.22f;
    private static final float ITEM_Y_GAP = 0.01f;

    /**
     * Four corners, 0.06 block units from the centre, picked by layer or slot index. Only x and z
     * are read.
     */
    private static final float[][] ITEM_OFFSETS = {
        {-0.06f, 0.0f, -0.06f},
        {0.06f, 0.0f, -0.06f},
        {-0.06f, 0.0f, 0.06f},
        {0.06f, 0.0f, 0.06f}
    };

    /**
     * Extra degrees applied after laying each item flat, so items look scattered. Slot 0 stays
     * untilted.
     */
    private static final float[] ITEM_TILT_X = {0.0f, 10.0f, -8.0f, 6.0f};
    private static final float[] ITEM_TILT_Z = {0.0f, -6.0f, 8.0f, -4.0f};

    /**
     * Quarter-turn starting yaw per layer, used only while working.
     */
    private static final float[] ITEM_INIT_ROT = {0.0f, 90.0f, 180.0f, 270.0f};

    private final ItemRenderer itemRenderer;

    public TeapotRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(TeapotBlockEntity blockEntity, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {

        float yRot = 0.0f;
        if (blockEntity.getLevel() != null) {
            Direction facing = blockEntity.getBlockState().getValue(TeapotBlock.FACING);
            yRot = -facing.toYRot();
        }

        if (blockEntity.isWorking()) {
            renderWorkingItems(blockEntity, partialTick, poseStack, bufferSource, packedLight, packedOverlay, yRot);
        } else if (blockEntity.hasOutput()) {
            ItemStack output = blockEntity.getOutputItem();
            if (!output.isEmpty()) {
                renderItem(output, poseStack, bufferSource, packedLight, packedOverlay, yRot, blockEntity);
            }
        } else if (blockEntity.hasAnyInput()) {
            // The slot index i, not a running count, is passed, so each slot keeps its own corner
            // even when earlier slots are empty.
            for (int i = 0; i < 4; i++) {
                ItemStack input = blockEntity.getInputStack(i);
                if (!input.isEmpty()) {
                    ItemStack single = input.copy();
                    single.setCount(1);
                    renderInputItem(single, i, poseStack, bufferSource, packedLight, packedOverlay, yRot, blockEntity);
                }
            }
        }
    }

    private void renderWorkingItems(TeapotBlockEntity blockEntity, float partialTick,
                                    PoseStack poseStack, MultiBufferSource bufferSource,
                                    int packedLight, int packedOverlay, float yRot) {
        List<ItemStack> items = blockEntity.getRenderInputItems();
        if (items.isEmpty()) return;

        float tick = blockEntity.getProcessTick() + partialTick;
        // The wobble is ±2 degrees, with a period of about 2π / 0.15 ≈ 42 ticks; e.g. tick 10
        // gives sin(1.5) × 2 ≈ 2 degrees. Every layer gets the same value, so the pile sways as
        // one.
        float pulse = (float) Math.sin(tick * 0.15f) * 2.0f;

        poseStack.pushPose();
        poseStack.translate(0.5, BASE_Y, 0.5);
        poseStack.mulPose(Axis.YP.rotationDegrees(yRot));

        for (int i = 0; i < items.size(); i++) {
            float[] offset = ITEM_OFFSETS[i % ITEM_OFFSETS.length];

            poseStack.pushPose();
            // Layers rise 0.076 each; e.g. i = 3 sits 0.228 above BASE_Y.
            float layerY = i * 0.076f;
            poseStack.translate(offset[0], layerY, offset[2]);
            // The order is yaw (start angle plus wobble), X tilt on top of laying flat, Z tilt,
            // then scale. Scaling last keeps the corner and layer offsets in block units.
            poseStack.mulPose(Axis.YP.rotationDegrees(ITEM_INIT_ROT[i % ITEM_INIT_ROT.length] + pulse));
            poseStack.mulPose(Axis.XP.rotationDegrees(90.0f + ITEM_TILT_X[i % ITEM_TILT_X.length]));
            poseStack.mulPose(Axis.ZP.rotationDegrees(ITEM_TILT_Z[i % ITEM_TILT_Z.length]));
            poseStack.scale(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);

            itemRenderer.renderStatic(
                items.get(i), ItemDisplayContext.FIXED, packedLight, packedOverlay,
                poseStack, bufferSource, blockEntity.getLevel(), 0
            );

            poseStack.popPose();
        }

        poseStack.popPose();
    }

    private void renderInputItem(ItemStack stack, int slotIndex, PoseStack poseStack,
                                  MultiBufferSource bufferSource, int packedLight, int packedOverlay,
                                  float yRot, TeapotBlockEntity blockEntity) {
        // Here the corner offset is added in world X and Z before the facing yaw is applied. A
        // slot's corner therefore stays put when FACING changes, while its tilt turns with the
        // block.
        float[] offset = ITEM_OFFSETS[slotIndex % ITEM_OFFSETS.length];

        poseStack.pushPose();
        poseStack.translate(0.5 + offset[0], 0.145f, 0.5 + offset[2]);
        poseStack.mulPose(Axis.YP.rotationDegrees(yRot));
        poseStack.mulPose(Axis.XP.rotationDegrees(90.0f + ITEM_TILT_X[slotIndex % ITEM_TILT_X.length]));
        poseStack.mulPose(Axis.ZP.rotationDegrees(ITEM_TILT_Z[slotIndex % ITEM_TILT_Z.length]));
        poseStack.scale(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);

        itemRenderer.renderStatic(
            stack, ItemDisplayContext.FIXED, packedLight, packedOverlay,
            poseStack, bufferSource, blockEntity.getLevel(), 0
        );

        poseStack.popPose();
    }

    /**
     * Used for the output: centred at the resting height, turned to the facing and laid flat, with
     * no tilt or animation.
     */
    private void renderItem(ItemStack stack, PoseStack poseStack, MultiBufferSource bufferSource,
                            int packedLight, int packedOverlay, float yRot, TeapotBlockEntity blockEntity) {
        poseStack.pushPose();

        poseStack.translate(0.5, 0.145f, 0.5);
        poseStack.mulPose(Axis.YP.rotationDegrees(yRot));
        poseStack.mulPose(Axis.XP.rotationDegrees(90.0f));
        poseStack.scale(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);

        itemRenderer.renderStatic(
            stack,
            ItemDisplayContext.FIXED,
            packedLight,
            packedOverlay,
            poseStack,
            bufferSource,
            blockEntity.getLevel(),
            0
        );

        poseStack.popPose();
    }
}
