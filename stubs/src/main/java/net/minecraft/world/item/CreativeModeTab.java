// Stand-in for Minecraft 1.21.1: a creative inventory tab; its contents are built from its generator and the mods' BuildCreativeModeTabContentsEvent.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator generator;
    private final List<ItemStack> displayItems = new ArrayList<>();

    private CreativeModeTab(Builder b) {
        displayName = b.title;
        iconGenerator = b.icon;
        generator = b.generator;
    }

    public static Builder builder() { return new Builder(); }

    public List<ItemStack> getDisplayItems() { return displayItems; }

    /** Fills the tab from its generator; the caller then lets the mods add to {@link #getDisplayItems()}. */
    public void buildContents(ItemDisplayParameters params) {
        displayItems.clear();
        generator.accept(params, new Output() {
            // Accepts every stack, whatever its visibility or count, and keeps duplicates; the
            // game rejects a stack whose count is not 1 or one already added, and fills the search
            // tab separately.
            @Override public void accept(ItemStack stack, TabVisibility visibility) { displayItems.add(stack); }
        });
    }

    public static class Builder {
        private Component title = Component.empty();
        private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
        private DisplayItemsGenerator generator = (p, o) -> {};

        public Builder title(Component title) { this.title = title; return this; }
        public Builder icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { this.generator = generator; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters params, Output output);
    }

    public record ItemDisplayParameters(boolean hasPermissions) {}

    public interface Output {
        void accept(ItemStack stack, TabVisibility visibility);

        default void accept(ItemStack stack) { accept(stack, TabVisibility.PARENT_AND_SEARCH_TABS); }
        default void accept(ItemLike item) { accept(new ItemStack(item)); }
    }

    public enum TabVisibility { PARENT_AND_SEARCH_TABS }
}
