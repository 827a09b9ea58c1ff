package net.mcreator.flavorimmerseddaily.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ReducefatsnackItem extends Item {
	public ReducefatsnackItem() {
		// Same builder values as the other two food items, so all three dishes behave the same
		// apart from their tooltips.
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON).m_41489_((new FoodProperties.Builder()).m_38760_(8).m_38758_(0.58F).m_38765_().m_38767_()));
	}

	public int m_8105_(ItemStack itemstack) {
		return 40;
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		// The parent's lines come first; the two custom lines follow.
		super.m_7373_(itemstack, world, list, flag);
		list.add(Component.m_237113_("【大众食谱】"));
		list.add(Component.m_237113_("燃烧我的卡路里~~"));
	}
}
