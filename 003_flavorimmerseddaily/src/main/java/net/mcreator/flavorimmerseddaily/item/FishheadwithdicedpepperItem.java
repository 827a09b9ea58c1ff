package net.mcreator.flavorimmerseddaily.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class FishheadwithdicedpepperItem extends Item {
	public FishheadwithdicedpepperItem() {
		// Same builder values as CeleryfriedmeatItem and ReducefatsnackItem.
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON).m_41489_((new FoodProperties.Builder()).m_38760_(8).m_38758_(0.58F).m_38765_().m_38767_()));
	}

	/**
	 * Fixed 40 for every stack, matching the other two food items.
	 */
	public int m_8105_(ItemStack itemstack) {
		return 40;
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		// The parent's lines come first; the category tag and the description are appended after
		// them.
		super.m_7373_(itemstack, world, list, flag);
		list.add(Component.m_237113_("【湘菜】"));
		list.add(Component.m_237113_("精选鱼头，佐以剁椒，鲜美与辣味交织，剁椒鱼头，一道令人回味无穷的雅致佳肴。"));
	}
}
