// Stand-in for Minecraft 1.21.1: a block with values for its properties. Calls reach the block as the game makes them.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public Block getBlock() { return owner; }
    public boolean is(Block block) { return owner == block; }
    public boolean isAir() { return owner == net.minecraft.world.level.block.Blocks.AIR; }
    public boolean hasBlockEntity() { return owner instanceof EntityBlock; }

    public <T extends Comparable<T>> T getValue(Property<T> p) {
        Comparable<?> v = values.get(p);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + owner);
        return p.getValueClass().cast(v);
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> p, V value) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + owner);
        if (!p.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + p + " to " + value + " on " + owner + ", it is not an allowed value");
        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(p, value);
        return new BlockState(owner, copy);
    }

    public BlockState rotate(Rotation rotation) { return owner.rotate(this, rotation); }

    public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return owner.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return owner.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }

    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean moved) { owner.onRemove(this, level, pos, newState, moved); }
    public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean moved) { owner.onPlace(this, level, pos, oldState, moved); }

    /**
     * Compared by block and values, since setValue builds a new object on each call; the game
     * returns one cached state per combination and compares by identity.
     */
    @Override public boolean equals(Object o) { return o instanceof BlockState s && s.owner == owner && s.values.equals(values); }
    @Override public int hashCode() { return Objects.hash(System.identityHashCode(owner), values); }
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("Block{" + owner + "}");
        if (!values.isEmpty()) {
            sb.append('[');
            // Values print as their lowercased toString, while the game prints each with the
            // property's getName.
            values.forEach((p, v) -> sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",").append(p.getName()).append('=').append(v.toString().toLowerCase()));
            sb.append(']');
        }
        return sb.toString();
    }
}
