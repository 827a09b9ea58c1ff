/*
 * Draws the items stored in a wok block entity above the block, laid out on a two-row grid of six
 * slots and turned to match the block's facing. While the toss counter is above zero, the whole
 * group is lifted on a sine arc and each item tumbles about its own axis; otherwise every item
 * lies flat. One pose is pushed for the shared transform and one per item, and each is popped
 * again, so the pose stack is left as it was found.
 */
package com.evmeto.client;

import com.evmeto.block.WokBlock;
import com.evmeto.block.entity.WokBlockEntity;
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

import org.joml.Vector3f;

public class WokRenderer implements BlockEntityRenderer<WokBlockEntity> {
    private static final float WOK_BOTTOM = 0.125f;

    // Item base Y position above wok model origin
    private static final float ITEM_BASE_Y = 0.145f;

    // Tossing animation: max height items rise
    private static final float TOSS_MAX_HEIGHT = 0.3f;

    /**
     * X and Z offsets in block units from the block centre, one per slot; items past the sixth
     * wrap round with i % 6, so item 6 reuses slot 0.
     */
    private static final float[][] ITEM_POSITIONS = {
        {-0.12f, -0.06f}, {0.0f, -0.06f}, {0.12f, -0.06f},
        {-0.12f, 0.06f},  {0.0f, 0.06f},  {0.12f, 0.06f},
    };

    /**
     * These three tables are indexed like ITEM_POSITIONS, so each slot gets its own spin speed and
     * axis, and no two slots tumble alike.
     */
    private static final float[] ITEM_ROT_SPEED = {1.0f, 1.3f, 0.8f, 1.1f, 0.9f, 1.2f};
    private static final float[] ITEM_ROT_AXIS_X = {0.3f, 0.5f, 0.2f, 0.6f, 0.4f, 0.1f};
    private static final float[] ITEM_ROT_AXIS_Z = {0.2f, 0.1f, 0.4f, 0.3f, 0.5f, 0.6f};

    private final ItemRenderer itemRenderer;

    public WokRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(WokBlockEntity blockEntity, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        List<ItemStack> items = blockEntity.getStoredItems();
        // Returns before any push, so an empty wok draws nothing and leaves the stack untouched.
        if (items.isEmpty()) return;

        float yRot = 0;
        // Without a level the block state's facing is not read, and the items keep a rotation of
        // 0.
        if (blockEntity.getLevel() != null) {
            Direction facing = blockEntity.getBlockState().getValue(WokBlock.FACING);
            yRot = -facing.toYRot();
        }

        boolean tossing = blockEntity.getTossTicks() > 0;
        float tossProgress = 0;
        float tossOffset = 0;
        if (tossing) {
            // Interpolates between ticks and maps the count onto 0..1; for example, 6 ticks with
            // partialTick 0 gives 0.5, so the sine is 1 and the lift reaches its 0.3 peak, while
            // 12 ticks gives progress 1 and no lift.
            tossProgress = (blockEntity.getTossTicks() - partialTick) / 12.0f;
            tossOffset = (float) Math.sin(tossProgress * Math.PI) * TOSS_MAX_HEIGHT;
        }

        // Block center + item base height + toss height
        poseStack.pushPose();
        // The lift goes into the shared translate, so every item rises together before its own
        // slot offset is applied.
        poseStack.translate(0.5, ITEM_BASE_Y + tossOffset, 0.5);
        poseStack.mulPose(Axis.YP.rotationDegrees(yRot));

        for (int i = 0; i < items.size(); i++) {
            poseStack.pushPose();

            float[] pos = ITEM_POSITIONS[i % ITEM_POSITIONS.length];
            // Each index adds 0.015 in height, so a wrapped item such as item 6 sits 0.09 above
            // item 0 in the same slot.
            poseStack.translate(pos[0], i * 0.015f, pos[1]);

            if (tossing) {
                // Tossing animation: each item rotates in a different direction
                float speed = ITEM_ROT_SPEED[i % ITEM_ROT_SPEED.length];
                // Faster slots turn further for the same progress; progress 0.5 with speed 1.3
                // gives 234 degrees.
                float angle = tossProgress * 360.0f * speed;
                float ax = ITEM_ROT_AXIS_X[i % ITEM_ROT_AXIS_X.length];
                float az = ITEM_ROT_AXIS_Z[i % ITEM_ROT_AXIS_Z.length];
                // The axis always has a Y part of 0.2, mixed with that slot's X and Z parts.
                poseStack.mulPose(Axis.of(new Vector3f(ax, 0.2f, az)).rotationDegrees(angle));
            } else {
                // Lay flat on surface
                poseStack.mulPose(Axis.XP.rotationDegrees(90.0f));
            }

            // Scale items to fit wok proportion
            poseStack.scale(0.28f, 0.28f, 0.28f);

            // Drawn with the FIXED display context and a seed of 0, using the light and overlay
            // passed in for the block.
            this.itemRenderer.renderStatic(items.get(i), ItemDisplayContext.FIXED,
                packedLight, packedOverlay, poseStack, bufferSource, blockEntity.getLevel(), 0);
            poseStack.popPose();
        }

        poseStack.popPose();
    }
}
