/*
 * Registers the three menu types behind the mod's screens. IMenuTypeExtension.create wraps each
 * constructor as a factory that also receives a RegistryFriendlyByteBuf, so the side opening a
 * menu can send extra data, such as a position, to the client's copy.
 * FlavorImmersedDailyModScreens pairs each holder with its screen.
 */
package net.mcreator.flavorimmerseddaily.init;

import net.mcreator.flavorimmerseddaily.FlavorImmersedDailyMod;
import net.mcreator.flavorimmerseddaily.world.inventory.AllrecipeguiMenu;
import net.mcreator.flavorimmerseddaily.world.inventory.DishFindGUIMenu;
import net.mcreator.flavorimmerseddaily.world.inventory.Ep21Menu;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class FlavorImmersedDailyModMenus {
	/**
	 * Menus go into the vanilla MENU registry, and these holders resolve only after it is filled.
	 */
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, FlavorImmersedDailyMod.MODID);
	public static final DeferredHolder<MenuType<?>, MenuType<Ep21Menu>> EP_21 = REGISTRY.register("ep_21", () -> IMenuTypeExtension.create(Ep21Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<AllrecipeguiMenu>> ALLRECIPEGUI = REGISTRY.register("allrecipegui", () -> IMenuTypeExtension.create(AllrecipeguiMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<DishFindGUIMenu>> DISH_FIND_GUI = REGISTRY.register("dish_find_gui", () -> IMenuTypeExtension.create(DishFindGUIMenu::new));
}
