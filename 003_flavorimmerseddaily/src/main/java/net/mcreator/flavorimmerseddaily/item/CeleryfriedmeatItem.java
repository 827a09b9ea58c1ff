/*
 * Defines an uncommon, always-edible food item stacking to 64 that takes 40 ticks to eat and shows
 * two fixed tooltip lines.
 */
package net.mcreator.flavorimmerseddaily.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;

public class CeleryfriedmeatItem extends Item {
	public CeleryfriedmeatItem() {
		super(new Item.Properties().stacksTo(64).rarity(Rarity.UNCOMMON).food((new FoodProperties.Builder()).nutrition(8).saturationModifier(0.58F).alwaysEdible().build()));
	}

	/**
	 * Fixed 40 ticks for every stack and user, about two seconds at the standard 20 ticks per
	 * second.
	 */
	public int getUseDuration(ItemStack itemstack, LivingEntity livingEntity) {
		return 40;
	}

	@Override
	public void appendHoverText(ItemStack itemstack, Item.TooltipContext context, List<Component> list, TooltipFlag flag) {
		// Inherited lines come first, so the bracketed category label and the description follow
		// them.
		super.appendHoverText(itemstack, context, list, flag);
		list.add(Component.literal("【家常菜】"));
		list.add(Component.literal("菜品红黄绿相间，色香味俱全，营养价值丰富。"));
	}
}
