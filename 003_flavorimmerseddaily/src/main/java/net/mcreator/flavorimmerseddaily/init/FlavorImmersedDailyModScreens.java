/*
 * On the client, binds each of the three menu types to the screen class that draws it, during
 * RegisterMenuScreensEvent, when the menu holders are already filled.
 */
package net.mcreator.flavorimmerseddaily.init;

import net.mcreator.flavorimmerseddaily.client.gui.AllrecipeguiScreen;
import net.mcreator.flavorimmerseddaily.client.gui.DishFindGUIScreen;
import net.mcreator.flavorimmerseddaily.client.gui.Ep21Screen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * This is a client-only subscription on the mod bus, so a dedicated server never loads this class
 * or the screen classes it references.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class FlavorImmersedDailyModScreens {
	@SubscribeEvent
	public static void clientLoad(RegisterMenuScreensEvent event) {
		event.register(FlavorImmersedDailyModMenus.EP_21.get(), Ep21Screen::new);
		event.register(FlavorImmersedDailyModMenus.ALLRECIPEGUI.get(), AllrecipeguiScreen::new);
		event.register(FlavorImmersedDailyModMenus.DISH_FIND_GUI.get(), DishFindGUIScreen::new);
	}
}
