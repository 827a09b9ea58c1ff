/*
 * Registers every item of the mod in one deferred item register, in three groups: placeable dishes
 * built by DishPlacingItem, tools and ingredients built from bare Item.Properties, and items with
 * their own classes. The creative tab walks this register's entries in order, so a field's
 * position is its item's position in the tab. As with the blocks, the handles resolve only after
 * registration, so get() must not be called while classes are still loading. Renaming an id makes
 * items saved in existing worlds under the old id unknown.
 */
package net.mcreator.flavorimmerseddaily.init;

import net.mcreator.flavorimmerseddaily.FlavorImmersedDailyMod;
import net.mcreator.flavorimmerseddaily.item.CeleryfriedmeatItem;
import net.mcreator.flavorimmerseddaily.item.ClayplateItem;
import net.mcreator.flavorimmerseddaily.item.DishPlacingItem;
import net.mcreator.flavorimmerseddaily.item.Enamelbowl0Item;
import net.mcreator.flavorimmerseddaily.item.FfoodsItem;
import net.mcreator.flavorimmerseddaily.item.FishheadwithdicedpepperItem;
import net.mcreator.flavorimmerseddaily.item.FreshaniseedItem;
import net.mcreator.flavorimmerseddaily.item.NothingItem;
import net.mcreator.flavorimmerseddaily.item.ReducefatsnackItem;
import net.mcreator.flavorimmerseddaily.item.Sichuanpepper2Item;
import net.mcreator.flavorimmerseddaily.item.SsomecropsItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Fields are initialised in declaration order when the class loads, and each register call adds
 * its entry at that moment.
 */
public class FlavorImmersedDailyModItems {
	/**
	 * Scoped to the mod id. A repeated name throws when its field is initialised, and a changed id
	 * no longer matches lookups by id made elsewhere.
	 */
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems(FlavorImmersedDailyMod.MODID);
	// The dishes that DishPlacingProcedure places as blocks; sneak-using one on a block
	// with air above places its dish block.
	public static final DeferredItem<Item> DRAWNEGGPLANT = REGISTRY.register("drawneggplant", DishPlacingItem::new);
	public static final DeferredItem<Item> BOILED_CHICKENWITH_SAUCE = REGISTRY.register("boiled_chickenwith_sauce", DishPlacingItem::new);
	public static final DeferredItem<Item> MIXEDCOLDDISHES = REGISTRY.register("mixedcolddishes", DishPlacingItem::new);
	public static final DeferredItem<Item> FRIEDLIVERTIPWITHSPINACH = REGISTRY.register("friedlivertipwithspinach", DishPlacingItem::new);
	public static final DeferredItem<Item> PINEAPPLE_SWEETAND_SOUR_PORK = REGISTRY.register("pineapple_sweetand_sour_pork", DishPlacingItem::new);
	public static final DeferredItem<Item> FRIEDCOWPEA = REGISTRY.register("friedcowpea", DishPlacingItem::new);
	public static final DeferredItem<Item> FRIEDSPICYCHICKEN = REGISTRY.register("friedspicychicken", DishPlacingItem::new);
	public static final DeferredItem<Item> CHICKENWITH_SCALLION_OIL = REGISTRY.register("chickenwith_scallion_oil", DishPlacingItem::new);
	public static final DeferredItem<Item> SALTEDEGGYOLKFRIEDCAULIFLOWER = REGISTRY.register("saltedeggyolkfriedcauliflower", DishPlacingItem::new);
	public static final DeferredItem<Item> SAUTEED_POTATO_GREEN_PEPPER_EGGPLANT = REGISTRY.register("sauteed_potato_green_pepper_eggplant", DishPlacingItem::new);
	public static final DeferredItem<Item> STIRFRIEDSTRINGBEANS = REGISTRY.register("stirfriedstringbeans", DishPlacingItem::new);
	public static final DeferredItem<Item> KUNGPAOCHICKEN = REGISTRY.register("kungpaochicken", DishPlacingItem::new);
	public static final DeferredItem<Item> STEWEDPORKWITHBROWNSAUCE = REGISTRY.register("stewedporkwithbrownsauce", DishPlacingItem::new);
	public static final DeferredItem<Item> STIRFRIEDBOILEDPORKSLICESINHOTSAUCE = REGISTRY.register("stirfriedboiledporkslicesinhotsauce", DishPlacingItem::new);
	public static final DeferredItem<Item> PLEUROTUSERYNGIIWITHSALTANDPEPPER = REGISTRY.register("pleurotuseryngiiwithsaltandpepper", DishPlacingItem::new);
	public static final DeferredItem<Item> CHINESECABBAGEINSOUP = REGISTRY.register("chinesecabbageinsoup", DishPlacingItem::new);
	public static final DeferredItem<Item> COLACHICKENWINGS = REGISTRY.register("colachickenwings", DishPlacingItem::new);
	public static final DeferredItem<Item> STEAMED_CHICKENWITH_CHILI_SAUCE = REGISTRY.register("steamed_chickenwith_chili_sauce", DishPlacingItem::new);
	public static final DeferredItem<Item> PRESERVEDEGGSALAD = REGISTRY.register("preservedeggsalad", DishPlacingItem::new);
	public static final DeferredItem<Item> TOMATOSALAD = REGISTRY.register("tomatosalad", DishPlacingItem::new);
	public static final DeferredItem<Item> LINYIFRIEDCHICKEN = REGISTRY.register("linyifriedchicken", DishPlacingItem::new);
	public static final DeferredItem<Item> SPICYCABBAGE = REGISTRY.register("spicycabbage", DishPlacingItem::new);
	public static final DeferredItem<Item> SPICYTOFU = REGISTRY.register("spicytofu", DishPlacingItem::new);
	public static final DeferredItem<Item> BEANWITHSESAMESAUCE = REGISTRY.register("beanwithsesamesauce", DishPlacingItem::new);
	public static final DeferredItem<Item> SCRAMBLEDEGGSWITHFUNGUSANDCUCUMBER = REGISTRY.register("scrambledeggswithfungusandcucumber", DishPlacingItem::new);
	public static final DeferredItem<Item> STEAMEDFISH = REGISTRY.register("steamedfish", DishPlacingItem::new);
	public static final DeferredItem<Item> JAPANESEBRAISEDTOFU = REGISTRY.register("japanesebraisedtofu", DishPlacingItem::new);
	public static final DeferredItem<Item> POACHED_SPICY_SLICESOF_PORK = REGISTRY.register("poached_spicy_slicesof_pork", DishPlacingItem::new);
	public static final DeferredItem<Item> SLICED_FISHIN_HOT_CHILI_OIL = REGISTRY.register("sliced_fishin_hot_chili_oil", DishPlacingItem::new);
	public static final DeferredItem<Item> FOURJOYMEATBALLS = REGISTRY.register("fourjoymeatballs", DishPlacingItem::new);
	public static final DeferredItem<Item> BOILED_FISHWITH_PICKLED_CABBAGEAND_CHILI = REGISTRY.register("boiled_fishwith_pickled_cabbageand_chili", DishPlacingItem::new);
	public static final DeferredItem<Item> MEATBALLSOUP = REGISTRY.register("meatballsoup", DishPlacingItem::new);
	public static final DeferredItem<Item> ZUCCHINISNACKMEAT = REGISTRY.register("zucchinisnackmeat", DishPlacingItem::new);
	public static final DeferredItem<Item> SAUTEEDMUSHROOMSWITHRAPESEED = REGISTRY.register("sauteedmushroomswithrapeseed", DishPlacingItem::new);
	public static final DeferredItem<Item> FRIEDSHREDDEDPORKWITHSWEETANDSOURSAUCE = REGISTRY.register("friedshreddedporkwithsweetandsoursauce", DishPlacingItem::new);
	public static final DeferredItem<Item> FRIEDMEATWITHCUMINONION = REGISTRY.register("friedmeatwithcuminonion", DishPlacingItem::new);
	/**
	 * These three use generic ids instead of a dish name, yet are built exactly like the dishes
	 * above.
	 */
	public static final DeferredItem<Item> MEAT_DISH = REGISTRY.register("meat_dish", DishPlacingItem::new);
	public static final DeferredItem<Item> MIX_DISH = REGISTRY.register("mix_dish", DishPlacingItem::new);
	/**
	 * This ends the 39 dish items, the same count as the dish blocks. Nothing in either register
	 * links an item to its block, so adding a dish means adding a field to each register.
	 */
	public static final DeferredItem<Item> FISH_DISH = REGISTRY.register("fish_dish", DishPlacingItem::new);
	// Items that com.evmeto (mod fidworkblock) looks up by id. The kitchen knife wears by one per
	// cut on the chopping board.
	public static final DeferredItem<Item> KITCHENKNIFE = REGISTRY.register("kitchenknife", () -> new Item(new Item.Properties().durability(250)));
	/**
	 * These bare items have no behaviour of their own and keep the default stack of 64. Whatever
	 * they do comes from code that checks for them by id.
	 */
	public static final DeferredItem<Item> TIDYWATER = REGISTRY.register("tidywater", () -> new Item(new Item.Properties()));
	public static final DeferredItem<Item> COOKINGOIL = REGISTRY.register("cookingoil", () -> new Item(new Item.Properties()));
	public static final DeferredItem<Item> COARSECLOTH = REGISTRY.register("coarsecloth", () -> new Item(new Item.Properties()));
	public static final DeferredItem<Item> TEAPOTCOVER = REGISTRY.register("teapotcover", () -> new Item(new Item.Properties()));
	public static final DeferredItem<Item> MINCER_COVER = REGISTRY.register("mincer_cover", () -> new Item(new Item.Properties()));
	public static final DeferredItem<Item> COWPEA = REGISTRY.register("cowpea", () -> new Item(new Item.Properties()));
	/**
	 * From here on, each item has its own class, so its properties and behaviour are set in that
	 * class, not here.
	 */
	public static final DeferredItem<Item> CELERYFRIEDMEAT = REGISTRY.register("celeryfriedmeat", CeleryfriedmeatItem::new);
	public static final DeferredItem<Item> CLAYPLATE = REGISTRY.register("clayplate", ClayplateItem::new);
	public static final DeferredItem<Item> ENAMELBOWL0 = REGISTRY.register("enamelbowl0", Enamelbowl0Item::new);
	public static final DeferredItem<Item> FFOODS = REGISTRY.register("ffoods", FfoodsItem::new);
	public static final DeferredItem<Item> FISHHEADWITHDICEDPEPPER = REGISTRY.register("fishheadwithdicedpepper", FishheadwithdicedpepperItem::new);
	public static final DeferredItem<Item> FRESHANISEED = REGISTRY.register("freshaniseed", FreshaniseedItem::new);
	public static final DeferredItem<Item> NOTHING = REGISTRY.register("nothing", NothingItem::new);
	public static final DeferredItem<Item> REDUCEFATSNACK = REGISTRY.register("reducefatsnack", ReducefatsnackItem::new);
	public static final DeferredItem<Item> SICHUANPEPPER2 = REGISTRY.register("sichuanpepper2", Sichuanpepper2Item::new);
	/**
	 * Last entry, so it is also the last item the creative tab shows.
	 */
	public static final DeferredItem<Item> SSOMECROPS = REGISTRY.register("ssomecrops", SsomecropsItem::new);
}
