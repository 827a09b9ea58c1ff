package com.evmeto.client;

import com.evmeto.item.DishItem;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Draws a dish from what its stack carries: each ingredient item (DishItem.getItemNames), tinted
 * by its colour (DishItem.getColors), side by side on the plate.
 */
public class DishItemRenderer extends BlockEntityWithoutLevelRenderer {

    // Gap between two ingredients, in block units before scaling
    private static final float ITEM_SPACING = 0.3f;
    /**
     * Applied after the translate, so it shrinks each ingredient but not the gaps between them.
     */
    private static final float ITEM_SCALE = 0.5f;

    public DishItemRenderer() {
        super(Minecraft.getInstance().getBlockEntityRenderDispatcher(), Minecraft.getInstance().getEntityModels());
    }

    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack,
                             MultiBufferSource buffer, int packedLight, int packedOverlay) {
        List<String> names = DishItem.getItemNames(stack);
        List<Integer> colors = DishItem.getColors(stack);

        // colors is read at the same index as names, so it must hold at least as many entries as
        // names or get(i) throws.
        for (int i = 0; i < names.size(); i++) {
            // Each name must be a valid resource location; parse throws on one that is not.
            ItemStack ingredient = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(names.get(i))));
            int color = colors.get(i);

            // Push and pop keep one ingredient's translate and scale from adding onto the next
            // one's.
            poseStack.pushPose();
            // The row is centred on the item: three ingredients sit at -0.3, 0 and +0.3.
            poseStack.translate(0.5f + (i - (names.size() - 1) / 2.0f) * ITEM_SPACING, 0.5f, 0.5f);
            poseStack.scale(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);
            // Reads the colour as 0xRRGGBB and drops any alpha byte. For example, 0xFF8000 gives
            // 1.0, about 0.5 and 0.0, always at alpha 1.0.
            RenderSystem.setShaderColor(((color >> 16) & 0xFF) / 255.0f, ((color >> 8) & 0xFF) / 255.0f,
                    (color & 0xFF) / 255.0f, 1.0f);
            Minecraft.getInstance().getItemRenderer().renderStatic(ingredient, displayContext,
                    packedLight, packedOverlay, poseStack, buffer, null, i);
            poseStack.popPose();
        }
        // Later draws must not inherit the last tint.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
