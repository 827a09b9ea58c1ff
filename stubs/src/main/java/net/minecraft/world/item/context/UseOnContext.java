// Stand-in for Minecraft 1.21.1: an item used on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import org.jetbrains.annotations.Nullable;

public class UseOnContext {
    private final Level level;
    @Nullable private final Player player;
    private final InteractionHand hand;
    private final BlockHitResult hitResult;
    private final ItemStack itemStack;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
        this(player.level(), player, hand, player.getItemInHand(hand), hit);
    }

    public UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.itemStack = stack;
        this.hitResult = hit;
    }

    public BlockPos getClickedPos() { return hitResult.getBlockPos(); }
    public BlockHitResult getHitResult() { return hitResult; }
    public ItemStack getItemInHand() { return itemStack; }
    @Nullable public Player getPlayer() { return player; }
    public InteractionHand getHand() { return hand; }
    public Level getLevel() { return level; }
    public Direction getHorizontalDirection() { return player == null ? Direction.NORTH : Direction.fromYRot(player.getYRot()); }
}
