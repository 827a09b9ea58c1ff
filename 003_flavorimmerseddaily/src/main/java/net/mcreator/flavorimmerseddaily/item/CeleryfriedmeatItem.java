package net.mcreator.flavorimmerseddaily.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class CeleryfriedmeatItem extends Item {
	public CeleryfriedmeatItem() {
		// Same builder values as the other two food items in this package; change them together to
		// keep the dishes balanced.
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON).m_41489_((new FoodProperties.Builder()).m_38760_(8).m_38758_(0.58F).m_38765_().m_38767_()));
	}

	/**
	 * Returns a fixed 40 for every stack, whatever its count or data.
	 */
	public int m_8105_(ItemStack itemstack) {
		return 40;
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		// The default lines are added first, so the two custom lines always come after them.
		super.m_7373_(itemstack, world, list, flag);
		list.add(Component.m_237113_("【家常菜】"));
		list.add(Component.m_237113_("菜品红黄绿相间，色香味俱全，营养价值丰富。"));
	}
}
