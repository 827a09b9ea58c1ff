/*
 * Draws a small item readout beside the crosshair while the player looks at a meat mincer block
 * entity. On each GUI layer post event it returns early unless a world and player exist and the
 * hit result is a block holding a MeatmincerBlockEntity. It then picks one of three layouts from
 * isWorking, isProcessingDone and isSealed. Rows stack downward from one anchor point through a
 * running yOffset, and the sealed label is drawn above that anchor only when something was drawn.
 */
package com.evmeto.client;

import com.evmeto.block.entity.MeatmincerBlockEntity;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;

/**
 * 绞肉机HUD渲染处理器
 * 
 * 监听RenderGuiLayerEvent.Post事件
 * 在看向绞肉机时，在屏幕中央附近渲染物品进度显示
 * 
 * 显示内容：
 * - 原料物品
 * - 处理进度（绞肉中...）
 * - 产出物品
 */
@EventBusSubscriber(modid = "fidworkblock", value = Dist.CLIENT)
public class MeatmincerHUDHandler {
    
    /**
     * 监听HUD渲染事件
     * 使用Post阶段，在其他UI元素之后渲染
     * 
     * @param event HUD渲染事件
     */
    @SubscribeEvent
    public static void onRenderHUD(RenderGuiLayerEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Without a world or player there is no target to inspect.
        if (mc.level == null || mc.player == null) {
            return;
        }
        
        // 检查玩家是否正在看向方块
        if (mc.hitResult == null || mc.hitResult.getType() != HitResult.Type.BLOCK) {
            return;
        }
        // The cast relies on the type check above having limited hitResult to BLOCK hits.
        BlockHitResult blockHit = (BlockHitResult) mc.hitResult;
        
        // 获取看向的方块实体
        BlockEntity be = mc.level.getBlockEntity(blockHit.getBlockPos());
        if (!(be instanceof MeatmincerBlockEntity mincer)) {
            return;
        }
        
        // 屏幕中央位置
        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();
        // The anchor sits 10 px right of and 32 px above the screen centre, in GUI-scaled units; a
        // 480x270 scaled window gives startX 250 and startY 103.
        int startX = screenWidth / 2 + 10;
        int startY = screenHeight / 2 - 32;
        
        GuiGraphics gui = event.getGuiGraphics();
        // yOffset grows by 20 for each item row and by 12 for the text row, so later rows never
        // overlap earlier ones.
        int yOffset = 0;
        boolean hasItems = false;
        
        // 根据状态渲染不同内容
        // 检查是否只有原料（非工作状态、非完成状态、未加盖）
        if (!mincer.isWorking() && !mincer.isProcessingDone() && !mincer.isSealed()) {
            // 仅显示原料
            ItemStack inputStack = mincer.getInputStack();
            // This branch, the working-or-done branch and the sealed branch below cover disjoint
            // states, so exactly one of them draws: "not working and not done" splits on sealed,
            // and every other state is working or done.
            if (!inputStack.isEmpty()) {
                hasItems = true;
                gui.renderItem(inputStack, startX, startY + yOffset, 0);
                // Decorations add the stack count overlay, so the input's count is shown here.
                gui.renderItemDecorations(mc.font, inputStack, startX, startY + yOffset);
                yOffset += 20;
            }
        }
        
        // 工作中或完成：显示输入物品 + 产出物品
        if (mincer.isWorking() || mincer.isProcessingDone()) {
            // 渲染所有输入物品
            List<ItemStack> renderItems = mincer.getRenderInputItems();
            // Items from getRenderInputItems are drawn without decorations, so no counts appear
            // for them.
            for (ItemStack stack : renderItems) {
                if (!stack.isEmpty()) {
                    hasItems = true;
                    gui.renderItem(stack, startX, startY + yOffset, 0);
                    yOffset += 20;
                }
            }
            
            // 工作中显示进度文字
            if (mincer.isWorking()) {
                // §e is the Minecraft formatting code for yellow, which takes precedence over the
                // white colour argument.
                gui.drawString(mc.font, "§e绞肉中...", startX, startY + yOffset, 0xFFFFFF);
                yOffset += 12;
            }
            
            // 完成后显示产出物品
            if (mincer.isProcessingDone() || mincer.hasOutput()) {
                ItemStack output = mincer.getOutputItem();
                if (!output.isEmpty()) {
                    // Output rows do not set hasItems; the yOffset test below still counts them.
                    gui.renderItem(output, startX, startY + yOffset, 0);
                    gui.renderItemDecorations(mc.font, output, startX, startY + yOffset);
                    yOffset += 20;
                }
            }
        }
        
        // 加盖状态：显示原料和产出
        if (mincer.isSealed() && !mincer.isWorking() && !mincer.isProcessingDone()) {
            ItemStack inputStack = mincer.getInputStack();
            if (!inputStack.isEmpty()) {
                hasItems = true;
                gui.renderItem(inputStack, startX, startY + yOffset, 0);
                gui.renderItemDecorations(mc.font, inputStack, startX, startY + yOffset);
                yOffset += 20;
            }
            
            // In the sealed state output appears only when hasOutput reports one, whereas the
            // working-or-done branch also accepts isProcessingDone.
            if (mincer.hasOutput()) {
                ItemStack output = mincer.getOutputItem();
                if (!output.isEmpty()) {
                    gui.renderItem(output, startX, startY + yOffset, 0);
                    gui.renderItemDecorations(mc.font, output, startX, startY + yOffset);
                    yOffset += 20;
                }
            }
        }
        
        // 如果没有任何物品，不显示HUD
        if (!hasItems && yOffset == 0) {
            // Every drawn row raises yOffset, so this returns exactly when nothing was drawn, and
            // a sealed but empty mincer shows no label.
            return;
        }
        
        // 显示状态标签
        if (mincer.isSealed()) {
            // The green sealed label sits 12 px above the first row and 20 px right of it, clear
            // of the 16 px item icon.
            gui.drawString(mc.font, "§a加盖中", startX + 20, startY - 12, 0xFFFFFF);
        }
    }
}
