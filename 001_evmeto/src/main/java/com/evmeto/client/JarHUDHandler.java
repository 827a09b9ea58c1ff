/*
 * Draws a jar's contents beside the crosshair after each GUI layer renders, when the player is
 * looking at a block whose entity is a JarBlockEntity. Which items are listed depends on the jar's
 * state. An idle, unsealed jar shows its input slots; a working or finished jar shows the items
 * being processed and any output; a sealed, idle jar shows its inputs and the stored output. Rows
 * run downward from a fixed anchor right of center, and a sealed jar that drew anything also gets
 * a status label above them.
 */
package com.evmeto.client;

import com.evmeto.block.entity.JarBlockEntity;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;

/**
 * 罐头HUD渲染 — 直接渲染材料+物品，无框
 */
@EventBusSubscriber(modid = "fidworkblock", value = Dist.CLIENT)
public class JarHUDHandler {

    @SubscribeEvent
    public static void onRenderHUD(RenderGuiLayerEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Without a loaded level and player there is nothing to look at, so the handler returns.
        if (mc.level == null || mc.player == null) return;

        if (mc.hitResult == null || mc.hitResult.getType() != HitResult.Type.BLOCK) return;
        // The cast follows the type check above, which limits this path to block hits.
        BlockHitResult blockHit = (BlockHitResult) mc.hitResult;
        if (!(mc.level.getBlockEntity(blockHit.getBlockPos()) instanceof JarBlockEntity jar)) return;

        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();

        // The list starts 10 pixels right of screen center and 32 above it; on a 320x240 scaled
        // window that is x 170, y 88.
        int startX = screenWidth / 2 + 10;
        int startY = screenHeight / 2 - 32;

        GuiGraphics gui = event.getGuiGraphics();
        int yOffset = 0;
        boolean hasItems = false;

        // 空闲且未密封：显示槽位物品
        if (!jar.isWorking() && !jar.isProcessingDone() && !jar.isSealed()) {
            // Four input slots, 0 to 3, are read. Empty slots leave no gap, because yOffset only
            // grows when a stack is drawn.
            for (int i = 0; i < 4; i++) {
                ItemStack stack = jar.getInputStack(i);
                if (!stack.isEmpty()) {
                    hasItems = true;
                    gui.renderItem(stack, startX, startY + yOffset, 0);
                    gui.renderItemDecorations(mc.font, stack, startX, startY + yOffset);
                    // Each item row takes 20 pixels; a text line below takes 12.
                    yOffset += 20;
                }
            }
        }

        // 工作中或已完成：显示正在加工的物品
        if (jar.isWorking() || jar.isProcessingDone()) {
            // These stacks are drawn without count decorations, unlike the slot and output stacks.
            List<ItemStack> renderItems = jar.getRenderInputItems();
            for (ItemStack stack : renderItems) {
                if (!stack.isEmpty()) {
                    hasItems = true;
                    gui.renderItem(stack, startX, startY + yOffset, 0);
                    yOffset += 20;
                }
            }
            if (jar.isWorking()) {
                // The §e prefix is a Minecraft formatting code that colors the label yellow.
                gui.drawString(mc.font, "§e加工中...", startX, startY + yOffset, 0xFFFFFF);
                yOffset += 12;
            }
            // 工作完成出结果：显示输出物品
            if (jar.isProcessingDone() || jar.hasOutput()) {
                ItemStack output = jar.getOutputItem();
                if (!output.isEmpty()) {
                    gui.renderItem(output, startX, startY + yOffset, 0);
                    gui.renderItemDecorations(mc.font, output, startX, startY + yOffset);
                    yOffset += 20;
                }
            }
        }
        // 密封状态：显示输入材料和密封输出物品
        if (jar.isSealed() && !jar.isWorking() && !jar.isProcessingDone()) {
            // 显示原始投入的材料
            for (int i = 0; i < 4; i++) {
                ItemStack stack = jar.getInputStack(i);
                if (!stack.isEmpty()) {
                    hasItems = true;
                    gui.renderItem(stack, startX, startY + yOffset, 0);
                    gui.renderItemDecorations(mc.font, stack, startX, startY + yOffset);
                    yOffset += 20;
                }
            }
            // 显示密封保存的输出物品
            if (jar.hasOutput()) {
                ItemStack output = jar.getOutputItem();
                if (!output.isEmpty()) {
                    gui.renderItem(output, startX, startY + yOffset, 0);
                    gui.renderItemDecorations(mc.font, output, startX, startY + yOffset);
                    yOffset += 20;
                }
            }
        }

        // When yOffset is still 0 nothing was drawn, so the sealed label is skipped as well.
        // Output rows move yOffset without setting hasItems.
        if (!hasItems && yOffset == 0) return;

        // 状态提示
        if (jar.isSealed()) {
            // The label sits 20 pixels right of the list and 12 pixels above its first row.
            gui.drawString(mc.font, "§a密封中", startX + 20, startY - 12, 0xFFFFFF);
        }
    }
}
