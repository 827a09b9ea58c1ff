/*
 * Registers the cooking menu type under fidworkblock with CookingMenu.fromNetwork as its client
 * factory, which reads a block position from the open-menu buffer, so whoever opens the menu must
 * write that position.
 */
package com.evmeto.registration;

import com.evmeto.screen.CookingMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(Registries.MENU, "fidworkblock");

    public static final DeferredHolder<MenuType<?>, MenuType<CookingMenu>> COOKING =
            MENU_TYPES.register("cooking", () -> IMenuTypeExtension.create(CookingMenu::fromNetwork));
}
