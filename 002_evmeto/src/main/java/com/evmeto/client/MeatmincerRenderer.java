/*
 * Renders items lying flat on the top surface of a meat mincer block entity in the world, turned
 * to match the block's FACING. render picks one mode by priority. While working, it stacks every
 * input from getRenderInputItems with a shared wobble driven by getProcessTick. Otherwise it shows
 * the output, and failing that a single copy of the input. Both helpers wrap their transforms in
 * pushPose/popPose pairs, so the caller's PoseStack is left as they found it.
 */
package com.evmeto.client;

import com.evmeto.block.MeatmincerBlock;
import com.evmeto.block.entity.MeatmincerBlockEntity;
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

public class MeatmincerRenderer implements BlockEntityRenderer<MeatmincerBlockEntity> {
    
    /**
     * Height of the item surface in block units: 0.125 is 2 of a block's 16 pixels.
     */
    private static final float BASE_Y = 0.125f;
    /**
     * Items are drawn at 30% of their FIXED display size.
     */
    private static final float ITEM_SCALE = 0.3f;
    
    private final ItemRenderer itemRenderer;
    
    public MeatmincerRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = context.getItemRenderer();
    }
    
    @Override
    public void render(MeatmincerBlockEntity be, float partialTick, PoseStack poseStack, 
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        
        // 获取方块朝向，用于旋转物品
        float yRot = 0;
        // Without a level the block state is not read, and items keep a rotation of 0.
        if (be.getLevel() != null) {
            Direction facing = be.getBlockState().getValue(MeatmincerBlock.FACING);
            // Negated so items turn with the block; a NORTH facing, whose toYRot is 180, yields
            // -180.
            yRot = -facing.toYRot();
        }
        
        // Only one mode draws: working wins over a finished output, which wins over idle input.
        if (be.isWorking()) {
            // 工作中：按顺序渲染所有轮询到的物品，来回摆动
            renderWorkingItems(be, partialTick, poseStack, bufferSource, packedLight, packedOverlay, yRot);
        } else if (be.hasOutput()) {
            // 完成后：显示产出物品（静止摆放）
            ItemStack output = be.getOutputItem();
            if (!output.isEmpty()) {
                renderItem(output, poseStack, bufferSource, packedLight, packedOverlay, yRot, be);
            }
        } else if (be.hasAnyInput()) {
            // 空闲且有输入时：显示单个输入物品（静止摆放）
            ItemStack input = be.getInputStack();
            if (!input.isEmpty()) {
                // The copy lets the count be set to 1 without changing the block entity's stack.
                ItemStack single = input.copy();
                single.setCount(1);
                renderItem(single, poseStack, bufferSource, packedLight, packedOverlay, yRot, be);
            }
        }
    }
    
    /**
     * 渲染工作中的物品列表（来回摆动）
     */
    private void renderWorkingItems(MeatmincerBlockEntity be, float partialTick, PoseStack poseStack,
                                    MultiBufferSource bufferSource, int packedLight, int packedOverlay, float yRot) {
        List<ItemStack> items = be.getRenderInputItems();
        if (items.isEmpty()) {
            return;
        }
        
        // 随处理进度产生的轻微摆动角度
        float tick = be.getProcessTick() + partialTick;
        // A sine swing of plus or minus 2 degrees; with the factor 0.15, one full cycle takes
        // about 42 ticks (2π / 0.15).
        float wobble = (float) Math.sin(tick * 0.15f) * 2.0f;
        
        poseStack.pushPose();
        // 基础位置：方块中心，台面高度
        poseStack.translate(0.5, BASE_Y, 0.5);
        // Rotating after the translate turns the items about the block's vertical centre line
        // rather than its corner.
        poseStack.mulPose(Axis.YP.rotationDegrees(yRot));
        
        // 按顺序渲染所有物品
        for (int i = 0; i < items.size(); i++) {
            poseStack.pushPose();
            
            // 每个物品有轻微的偏移，避免完全重叠
            float offsetY = i * 0.1f; 
            poseStack.translate(0, offsetY, 0);
            
            // 随时间来回摆动
            poseStack.mulPose(Axis.YP.rotationDegrees(wobble));
            
            // 放平物品 (绕X轴旋转90度)
            poseStack.mulPose(Axis.XP.rotationDegrees(90));
            
            poseStack.scale(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);
            
            // The final 0 is the seed passed to renderStatic.
            itemRenderer.renderStatic(
                items.get(i),
                ItemDisplayContext.FIXED,
                packedLight,
                packedOverlay,
                poseStack,
                bufferSource,
                be.getLevel(),
                0
            );
            
            poseStack.popPose();
        }
        
        poseStack.popPose();
    }
    
    /**
     * 渲染单个物品 - 放平到台面上
     */
    private void renderItem(ItemStack stack, PoseStack poseStack, MultiBufferSource bufferSource, 
                            int packedLight, int packedOverlay, float yRot, MeatmincerBlockEntity be) {
        poseStack.pushPose();
        // 位置居中，略高于台面
        poseStack.translate(0.5, BASE_Y + 0.02f, 0.5);
        // 应用方块朝向旋转
        poseStack.mulPose(Axis.YP.rotationDegrees(yRot));
        // 放平物品 (绕X轴旋转90度，使物品平放到台面)
        poseStack.mulPose(Axis.XP.rotationDegrees(90));
        poseStack.scale(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);
        
        itemRenderer.renderStatic(stack, ItemDisplayContext.FIXED, packedLight, packedOverlay, 
                                  poseStack, bufferSource, be.getLevel(), 0);
        
        poseStack.popPose();
    }
}
