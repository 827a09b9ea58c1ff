/*
 * Builds a multi-line text from the stack's seasoning and mat1 to mat6 string entries, read from
 * the tag returned by m_41784_.
 */
package net.mcreator.flavorimmerseddaily.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class CCPProcedure {
	/**
	 * The header joins three m_237115_ texts around the seasoning value, then each mat entry
	 * follows on its own line, in order.
	 */
	public static String execute(ItemStack itemstack) {
		return Component.m_237115_("fangzhi").getString()
				+ Component.m_237115_("调料口味").getString() + itemstack.m_41784_().m_128461_("seasoning") + Component.m_237115_("食材").getString() + "\n"
				+ itemstack.m_41784_().m_128461_("mat1") + "\n"
				+ itemstack.m_41784_().m_128461_("mat2") + "\n"
				+ itemstack.m_41784_().m_128461_("mat3") + "\n"
				+ itemstack.m_41784_().m_128461_("mat4") + "\n"
				+ itemstack.m_41784_().m_128461_("mat5") + "\n"
				+ itemstack.m_41784_().m_128461_("mat6");
	}
}
