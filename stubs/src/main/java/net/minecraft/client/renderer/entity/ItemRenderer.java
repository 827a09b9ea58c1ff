// Stand-in for Minecraft 1.21.1: draws item models; records each item with the position its pose puts it at.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

public class ItemRenderer {
    /** Stand-in only: one line per item drawn, e.g. "item ns:id count=1 FIXED at x=.. y=.. z=..", with " tint=rrggbb" while the shader colour is not white. */
    public final List<String> rendered = new ArrayList<>();
    private final BlockEntityWithoutLevelRenderer blockEntityRenderer;

    public ItemRenderer(BlockEntityWithoutLevelRenderer blockEntityRenderer) {
        this.blockEntityRenderer = blockEntityRenderer;
    }

    public BlockEntityWithoutLevelRenderer getBlockEntityRenderer() {
        return this.blockEntityRenderer;
    }

    /** Records the item and the pose's translation; a BufferSource passed in gets the same line. */
    public void renderStatic(ItemStack stack, ItemDisplayContext displayContext, int combinedLight, int combinedOverlay,
                             PoseStack poseStack, MultiBufferSource bufferSource, @Nullable Level level, int seed) {
        if (stack.isEmpty()) {
            return;
        }
        Vector3f at = poseStack.last().pose().getTranslation(new Vector3f());
        String line = String.format(Locale.ROOT, "item %s count=%d %s at x=%.3f y=%.3f z=%.3f",
                BuiltInRegistries.ITEM.getKey(stack.getItem()), stack.getCount(), displayContext, at.x, at.y, at.z);
        float[] tint = RenderSystem.getShaderColor();
        if (tint[0] != 1.0F || tint[1] != 1.0F || tint[2] != 1.0F) {
            line += String.format(Locale.ROOT, " tint=%02x%02x%02x", Math.round(tint[0] * 255), Math.round(tint[1] * 255), Math.round(tint[2] * 255));
        }
        this.rendered.add(line);
        if (bufferSource instanceof MultiBufferSource.BufferSource recording) {
            recording.drawn.add(line);
        }
    }
}
