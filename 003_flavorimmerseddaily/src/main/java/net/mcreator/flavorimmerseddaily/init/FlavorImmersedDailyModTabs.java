/*
 * Registers one creative tab that uses the KUNGPAOCHICKEN item as its icon and fills itself from
 * the item register.
 */
package net.mcreator.flavorimmerseddaily.init;

import net.mcreator.flavorimmerseddaily.FlavorImmersedDailyMod;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class FlavorImmersedDailyModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, FlavorImmersedDailyMod.MODID);
	/**
	 * Lists every item of this mod in registration order. com.evmeto's ExampleMod.addCreative puts
	 * its twelve appliances in front of them.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> FI_DBLOCKS = REGISTRY.register("fi_dblocks",
			() -> CreativeModeTab.builder().title(Component.translatable("item_group.flavor_immersed_daily.fi_dblocks")).icon(() -> new ItemStack(FlavorImmersedDailyModItems.KUNGPAOCHICKEN.get())).displayItems((parameters, tabData) -> {
				// getEntries covers only FlavorImmersedDailyModItems, so a new field there shows
				// up here without changes, and blocks without an item never appear. The lambda
				// runs each time the tab's contents are built, after registration.
				for (DeferredHolder<Item, ? extends Item> item : FlavorImmersedDailyModItems.REGISTRY.getEntries())
					tabData.accept(item.get());
			}).build());
}
