/*
 * Draws the single stack held by a chopping board block entity as a flat item lying on the board,
 * turned to match the block's facing. Nothing is drawn when the board holds nothing.
 */
package com.evmeto.client;

import com.evmeto.block.ChoppingboardBlock;
import com.evmeto.block.entity.ChoppingboardBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * 砧板BER - 渲染当前存放在砧板上的物品
 */
public class ChoppingboardRenderer implements BlockEntityRenderer<ChoppingboardBlockEntity> {

    private final ItemRenderer itemRenderer;

    public ChoppingboardRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(ChoppingboardBlockEntity be, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        ItemStack stored = be.getStoredItem();
        // An empty stack means the board is bare, so the method returns before pushing a pose, and
        // the push/pop pair stays balanced.
        if (stored.isEmpty())
            return;

        poseStack.pushPose();

        // 按方块朝向旋转，物品平躺在板面上
        float yRot = 0;
        // Without a level the block state's facing is not read, and the item keeps a rotation of
        // 0.
        if (be.getLevel() != null) {
            Direction facing = be.getBlockState().getValue(ChoppingboardBlock.FACING);
            // The facing angle is negated for the Y rotation: EAST gives toYRot 270, so yRot is
            // -270.
            yRot = -facing.toYRot();
        }

        // Moves to the block's horizontal center, 0.07 up. The Y turn, the 90-degree X turn that
        // lays the item flat and the 0.4 scale all act about this point.
        poseStack.translate(0.5, 0.07, 0.5);
        poseStack.mulPose(Axis.YP.rotationDegrees(yRot));
        poseStack.mulPose(Axis.XP.rotationDegrees(90));
        poseStack.scale(0.4f, 0.4f, 0.4f);

        itemRenderer.renderStatic(stored, ItemDisplayContext.FIXED, packedLight, packedOverlay,
                poseStack, bufferSource, be.getLevel(), 0);

        poseStack.popPose();
    }
}
