/*
 * While the crosshair is on a teapot block, draws a column of item icons just right of the screen
 * centre. Three mutually exclusive state branches choose what to show: the loose input slots when
 * idle and unsealed; the render items, a brewing line and the output when working or done; or the
 * inputs and any output when sealed. yOffset moves down 20 pixels per icon and 12 per text line.
 * Once anything is drawn, a sealed teapot also gets a label above the column.
 */
package com.evmeto.client;

import com.evmeto.block.entity.TeapotBlockEntity;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;

@EventBusSubscriber(modid = "fidworkblock", value = Dist.CLIENT)
public class TeapotHUDHandler {

    @SubscribeEvent
    public static void onRenderHUD(RenderGuiLayerEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // No level or player means there is no world to look at, e.g. on the title screen.
        if (mc.level == null || mc.player == null) {
            return;
        }

        HitResult hitResult = mc.hitResult;
        if (hitResult == null || hitResult.getType() != HitResult.Type.BLOCK) {
            return;
        }

        BlockHitResult blockHit = (BlockHitResult) hitResult;
        BlockPos pos = blockHit.getBlockPos();

        if (!(mc.level.getBlockEntity(pos) instanceof TeapotBlockEntity teapot)) {
            return;
        }

        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();

        // For a 480×270 scaled window the column starts at (250, 103), just right of and above the
        // crosshair.
        int startX = screenWidth / 2 + 10;
        int startY = screenHeight / 2 - 32;

        GuiGraphics gui = event.getGuiGraphics();
        int yOffset = 0;
        boolean hasItems = false;

        // This branch excludes the other two: it needs the teapot unsealed, while the third needs
        // it sealed, and the second needs it working or done.
        if (!teapot.isWorking() && !teapot.isProcessingDone() && !teapot.isSealed()) {
            // The four input slots are read in order, and empty ones are skipped so the column has
            // no gaps.
            for (int i = 0; i < 4; i++) {
                ItemStack stack = teapot.getInputStack(i);
                if (!stack.isEmpty()) {
                    hasItems = true;
                    gui.renderItem(stack, startX, startY + yOffset, 0);
                    gui.renderItemDecorations(mc.font, stack, startX, startY + yOffset);
                    yOffset += 20;
                }
            }
        }

        if (teapot.isWorking() || teapot.isProcessingDone()) {
            List<ItemStack> renderItems = teapot.getRenderInputItems();
            for (ItemStack stack : renderItems) {
                if (!stack.isEmpty()) {
                    hasItems = true;
                    // These icons get no decorations, so stack counts are not shown for the render
                    // items.
                    gui.renderItem(stack, startX, startY + yOffset, 0);
                    yOffset += 20;
                }
            }

            if (teapot.isWorking()) {
                // The §e formatting code colours this status line yellow.
                gui.drawString(mc.font, "§e冲泡中...", startX, startY + yOffset, 0xFFFFFF);
                yOffset += 12;
            }

            // hasOutput is also checked, so an existing output is listed while brewing is still
            // going.
            if (teapot.isProcessingDone() || teapot.hasOutput()) {
                ItemStack output = teapot.getOutputItem();
                if (!output.isEmpty()) {
                    gui.renderItem(output, startX, startY + yOffset, 0);
                    gui.renderItemDecorations(mc.font, output, startX, startY + yOffset);
                    yOffset += 20;
                }
            }
        }

        if (teapot.isSealed() && !teapot.isWorking() && !teapot.isProcessingDone()) {
            for (int i = 0; i < 4; i++) {
                ItemStack stack = teapot.getInputStack(i);
                if (!stack.isEmpty()) {
                    hasItems = true;
                    gui.renderItem(stack, startX, startY + yOffset, 0);
                    gui.renderItemDecorations(mc.font, stack, startX, startY + yOffset);
                    yOffset += 20;
                }
            }
            if (teapot.hasOutput()) {
                ItemStack output = teapot.getOutputItem();
                if (!output.isEmpty()) {
                    gui.renderItem(output, startX, startY + yOffset, 0);
                    gui.renderItemDecorations(mc.font, output, startX, startY + yOffset);
                    yOffset += 20;
                }
            }
        }

        // Output rows and the status line move yOffset without setting hasItems, so this returns
        // only when nothing at all was drawn. The sealed label therefore never appears alone.
        if (!hasItems && yOffset == 0) {
            return;
        }

        if (teapot.isSealed()) {
            // The §a code colours the label green; it sits 12 pixels above the column and 20 to
            // the right.
            gui.drawString(mc.font, "§a加盖中", startX + 20, startY - 12, 0xFFFFFF);
        }
    }
}
