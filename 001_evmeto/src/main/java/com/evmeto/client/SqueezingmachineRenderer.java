/*
 * Draws the squeezing machine's contents on top of its block each frame, turned to match the
 * block's FACING. While the machine works, the stacks from getRenderInputItems are piled upward
 * with a small sideways jitter and spun around the vertical axis at a speed driven by the process
 * tick. Otherwise one item lies flat in the middle: the output if there is one, else a single copy
 * of the input. Every pushPose is matched by a popPose, so the shared PoseStack is left as it came
 * in.
 */
package com.evmeto.client;

import com.evmeto.block.SqueezingmachineBlock;
import com.evmeto.block.entity.SqueezingmachineBlockEntity;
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

public class SqueezingmachineRenderer implements BlockEntityRenderer<SqueezingmachineBlockEntity> {

    /**
     * Height in block units (6/16) at which the spinning pile starts; the resting single item uses
     * its own height of 0.395 instead.
     */
    private static final float BASE_Y = 0.375f;
    /**
     * Applied after the rotations in both paths, so item models are drawn at a quarter size while
     * the translations stay in block units.
     */
    private static final float ITEM_SCALE = 0.25f;
    private static final float ITEM_Y_GAP = 0.01f;
    
    /**
     * Horizontal jitter per pile layer, in block units. Only the x and z columns are read, and the
     * index wraps with i % 5, so a sixth item reuses the first offset.
     */
    private static final float[][] ITEM_OFFSETS = {
        {0.0f, 0.0f, 0.0f},
        {0.04f, 0.0f, -0.03f},
        {-0.03f, 0.0f, 0.04f},
        {0.03f, 0.0f, 0.03f},
        {-0.04f, 0.0f, -0.04f}
    };
    
    private static final float[] ITEM_TILT_X = {0.0f, 15.0f, -10.0f, 8.0f, -12.0f};
    private static final float[] ITEM_TILT_Z = {0.0f, -8.0f, 12.0f, -5.0f, 10.0f};
    
    /**
     * Starting yaw per layer, in 72-degree steps that spread five layers evenly around a full turn
     * before the shared spin angle is added.
     */
    private static final float[] ITEM_INIT_ROT = {0.0f, 72.0f, 144.0f, 216.0f, 288.0f};

    private final ItemRenderer itemRenderer;

    public SqueezingmachineRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(SqueezingmachineBlockEntity blockEntity, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {

        // Stays 0 when the block entity has no level; otherwise it is the negated yaw of FACING,
        // e.g. NORTH (180) gives -180.
        float yRot = 0.0f;
        if (blockEntity.getLevel() != null) {
            Direction facing = blockEntity.getBlockState().getValue(SqueezingmachineBlock.FACING);
            yRot = -facing.toYRot();
        }

        // Only one branch draws per frame, in priority order: working, then output, then input, so
        // a waiting output hides any input.
        if (blockEntity.isWorking()) {
            renderWorkingItems(blockEntity, partialTick, poseStack, bufferSource, packedLight, packedOverlay, yRot);
        } else if (blockEntity.hasOutput()) {
            ItemStack output = blockEntity.getOutputItem();
            if (!output.isEmpty()) {
                renderItem(output, poseStack, bufferSource, packedLight, packedOverlay, yRot, blockEntity);
            }
        } else if (blockEntity.hasInput()) {
            ItemStack input = blockEntity.getInputItem();
            if (!input.isEmpty()) {
                // The copy keeps setCount from changing the stack the block entity returned, and a
                // count of 1 shows one item whatever the stack size.
                ItemStack single = input.copy();
                single.setCount(1);
                renderItem(single, poseStack, bufferSource, packedLight, packedOverlay, yRot, blockEntity);
            }
        }
    }
    
    private void renderWorkingItems(SqueezingmachineBlockEntity blockEntity, float partialTick, 
                                    PoseStack poseStack, MultiBufferSource bufferSource, 
                                    int packedLight, int packedOverlay, float yRot) {
        List<ItemStack> items = blockEntity.getRenderInputItems();
        if (items.isEmpty()) return;
        
        // Adding partialTick smooths the spin between game ticks. At 36 degrees per tick a full
        // turn takes 10 ticks; e.g. tick 5 with partialTick 0.5 gives 198 degrees.
        float tick = blockEntity.getProcessTick() + partialTick;
        float spinAngle = tick * 36.0f;
        
        poseStack.pushPose();
        // Moving to the block centre and then applying the facing yaw means that each per-item
        // offset below is measured relative to the block's front.
        poseStack.translate(0.5, BASE_Y, 0.5);
        poseStack.mulPose(Axis.YP.rotationDegrees(yRot));
        
        for (int i = 0; i < items.size(); i++) {
            float[] offset = ITEM_OFFSETS[i % ITEM_OFFSETS.length];
            
            poseStack.pushPose();
            // Each layer sits 0.16 higher; e.g. i = 3 sits 0.48 above BASE_Y, which is 0.855 from
            // the block's bottom.
            float layerY = i * 0.16000001f;
            poseStack.translate(offset[0], layerY, offset[2]);
            // The order is translate, spin, lay flat, scale. Rotating before scaling keeps the
            // offsets in block units, and the X rotation makes each item lie flat while it turns
            // about the vertical.
            poseStack.mulPose(Axis.YP.rotationDegrees(spinAngle + ITEM_INIT_ROT[i % ITEM_INIT_ROT.length]));
            poseStack.mulPose(Axis.XP.rotationDegrees(90.0f));
            poseStack.scale(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);
            
            itemRenderer.renderStatic(
                items.get(i), ItemDisplayContext.FIXED, packedLight, packedOverlay,
                poseStack, bufferSource, blockEntity.getLevel(), 0
            );
            
            // Popping after each item stops one layer's translation and spin from adding onto the
            // next.
            poseStack.popPose();
        }
        
        poseStack.popPose();
    }

    /**
     * The resting item is centred, laid flat and turned to the facing only, with no animation.
     */
    private void renderItem(ItemStack stack, PoseStack poseStack, MultiBufferSource bufferSource,
                            int packedLight, int packedOverlay, float yRot, SqueezingmachineBlockEntity blockEntity) {
        poseStack.pushPose();

        poseStack.translate(0.5, 0.395f, 0.5);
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
