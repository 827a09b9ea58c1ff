/*
 * Defines an uncommon, always-edible food item stacking to 64 that takes 40 ticks to eat and
 * appends two fixed tooltip lines.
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

public class FishheadwithdicedpepperItem extends Item {
	public FishheadwithdicedpepperItem() {
		super(new Item.Properties().stacksTo(64).rarity(Rarity.UNCOMMON).food((new FoodProperties.Builder()).nutrition(8).saturationModifier(0.58F).alwaysEdible().build()));
	}

	/**
	 * Same for every stack and user: 40 ticks, about two seconds at the standard 20 ticks per
	 * second.
	 */
	public int getUseDuration(ItemStack itemstack, LivingEntity livingEntity) {
		return 40;
	}

	@Override
	public void appendHoverText(ItemStack itemstack, Item.TooltipContext context, List<Component> list, TooltipFlag flag) {
		// Keeps the inherited tooltip lines ahead of the bracketed label and the description added
		// here.
		super.appendHoverText(itemstack, context, list, flag);
		list.add(Component.literal("【湘菜】"));
		list.add(Component.literal("精选鱼头，佐以剁椒，鲜美与辣味交织，剁椒鱼头，一道令人回味无穷的雅致佳肴。"));
	}
}
