// Stand-in for Minecraft 1.21.1: placing a block: the position is the clicked block's neighbour on the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos placePos;

    public BlockPlaceContext(UseOnContext context) {
        super(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
        BlockHitResult hit = context.getHitResult();
        // Only air is replaceable here, unlike vanilla, which asks canBeReplaced.
        boolean replace = context.getLevel().getBlockState(hit.getBlockPos()).isAir();
        this.placePos = replace ? hit.getBlockPos() : hit.getBlockPos().relative(hit.getDirection());
    }

    @Override public BlockPos getClickedPos() { return placePos; }

    public boolean canPlace() { return getLevel().getBlockState(placePos).isAir(); }
}
