/*
 * Plain common item stacking to 64, with no food values, use time or tooltip.
 */
package net.mcreator.flavorimmerseddaily.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class Enamelbowl0Item extends Item {
	public Enamelbowl0Item() {
		super(new Item.Properties().stacksTo(64).rarity(Rarity.COMMON));
	}
}
