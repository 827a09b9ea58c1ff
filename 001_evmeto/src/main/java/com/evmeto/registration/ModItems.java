/*
 * Declares a deferred item register under the fidworkblock namespace with one entry, dish, whose
 * supplier builds a DishItem with default properties when the registry fires.
 */
package com.evmeto.registration;

import com.evmeto.item.DishItem;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {

    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("fidworkblock");

    public static final DeferredItem<DishItem> DISH =
            ITEMS.register("dish",
                    () -> new DishItem(new Item.Properties()));
}
