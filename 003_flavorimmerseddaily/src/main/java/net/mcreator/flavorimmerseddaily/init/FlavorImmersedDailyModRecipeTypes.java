/*
 * Collects the mod's recipe serializers in one deferred register and fills it while the mod is
 * being built. The class listens on the mod event bus, so register runs on the construct event.
 * Inside work queued from that event, it first attaches SERIALIZERS to the mod bus and then adds
 * twenty named entries. Each entry supplies the static Serializer instance of one recipe class in
 * the jei_recipes package. Every name becomes the path of a serializer id under the
 * flavor_immersed_daily namespace, and a recipe JSON selects its serializer by that id.
 */
package net.mcreator.flavorimmerseddaily.init;

import net.mcreator.flavorimmerseddaily.jei_recipes.AnimaljeiRecipe;
import net.mcreator.flavorimmerseddaily.jei_recipes.ClaybasintypeRecipe;
import net.mcreator.flavorimmerseddaily.jei_recipes.EggbreakingJEIRecipe;
import net.mcreator.flavorimmerseddaily.jei_recipes.FfridgejeiRecipe;
import net.mcreator.flavorimmerseddaily.jei_recipes.FlourboardJEItypeRecipe;
import net.mcreator.flavorimmerseddaily.jei_recipes.JEIDRYER0Recipe;
import net.mcreator.flavorimmerseddaily.jei_recipes.JEIJAR0Recipe;
import net.mcreator.flavorimmerseddaily.jei_recipes.JEIMEAT0Recipe;
import net.mcreator.flavorimmerseddaily.jei_recipes.JEIPOTRecipe;
import net.mcreator.flavorimmerseddaily.jei_recipes.JEIPRESSRecipe;
import net.mcreator.flavorimmerseddaily.jei_recipes.JEISTONERecipe;
import net.mcreator.flavorimmerseddaily.jei_recipes.JEIYAZHA0Recipe;
import net.mcreator.flavorimmerseddaily.jei_recipes.JEIagrRecipe;
import net.mcreator.flavorimmerseddaily.jei_recipes.JEIchaoguoRecipe;
import net.mcreator.flavorimmerseddaily.jei_recipes.JEIchoppingboard0Recipe;
import net.mcreator.flavorimmerseddaily.jei_recipes.JEIfryingpanRecipe;
import net.mcreator.flavorimmerseddaily.jei_recipes.JEImortorRecipe;
import net.mcreator.flavorimmerseddaily.jei_recipes.JEIste0Recipe;
import net.mcreator.flavorimmerseddaily.jei_recipes.JEIteapot0Recipe;
import net.mcreator.flavorimmerseddaily.jei_recipes.Jeidryer1Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The MOD bus is chosen because the construct event is a mod lifecycle event, and those are posted
 * on the mod bus rather than the game bus.
 */
@Mod.EventBusSubscriber(modid = "flavor_immersed_daily", bus = Mod.EventBusSubscriber.Bus.MOD)
public class FlavorImmersedDailyModRecipeTypes {

    // 注册表
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "flavor_immersed_daily");

    @SubscribeEvent
    public static void register(FMLConstructModEvent event) {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // enqueueWork defers the body until the construct handlers have finished and runs it on
        // the loader's main thread, so all twenty additions happen there and not on a parallel
        // loading thread.
        event.enqueueWork(() -> {
            // The register is attached to the bus before any entries are added. That order is
            // allowed, because a DeferredRegister accepts entries until its registry event has
            // fired.
            SERIALIZERS.register(bus);
            // 注册 RecipeSerializer
            SERIALIZERS.register(EggbreakingJEIRecipe.Type.ID,
                    () -> EggbreakingJEIRecipe.Serializer.INSTANCE);
            // Each supplier only returns a static INSTANCE that already exists. For the classes
            // shown here, the object registered is the same one their recipes return from m_7707_.
            SERIALIZERS.register("je_ifryingpan",
                    () -> JEIfryingpanRecipe.Serializer.INSTANCE);
            SERIALIZERS.register("je_ichaoguo",
                    () -> JEIchaoguoRecipe.Serializer.INSTANCE);
            SERIALIZERS.register("je_ichoppingboard_0", () -> JEIchoppingboard0Recipe.Serializer.INSTANCE);
            SERIALIZERS.register("jeipress", () -> JEIPRESSRecipe.Serializer.INSTANCE);
            SERIALIZERS.register("jeipot", () -> JEIPOTRecipe.Serializer.INSTANCE);
            SERIALIZERS.register("je_iste_0", () -> JEIste0Recipe.Serializer.INSTANCE);
            SERIALIZERS.register("jeimeat_0", () -> JEIMEAT0Recipe.Serializer.INSTANCE);
            SERIALIZERS.register("jeiyazha_0", () -> JEIYAZHA0Recipe.Serializer.INSTANCE);
            SERIALIZERS.register("jeistone", () -> JEISTONERecipe.Serializer.INSTANCE);
            SERIALIZERS.register("jeijar_0", () -> JEIJAR0Recipe.Serializer.INSTANCE);
            SERIALIZERS.register("jeidryer_0", () -> JEIDRYER0Recipe.Serializer.INSTANCE);
            SERIALIZERS.register("je_iteapot_0", () -> JEIteapot0Recipe.Serializer.INSTANCE);
            SERIALIZERS.register("je_iagr", () -> JEIagrRecipe.Serializer.INSTANCE);
            SERIALIZERS.register("flourboard_je_itype", () -> FlourboardJEItypeRecipe.Serializer.INSTANCE);
            SERIALIZERS.register("jeidryer_1", () -> Jeidryer1Recipe.Serializer.INSTANCE);
            // Uses the constant AnimaljeiRecipe.Type.ID, animaljei, instead of a literal, so the
            // name cannot drift from the class.
            SERIALIZERS.register(AnimaljeiRecipe.Type.ID, () -> AnimaljeiRecipe.Serializer.INSTANCE);
            SERIALIZERS.register("je_imortor", () -> JEImortorRecipe.Serializer.INSTANCE);
            SERIALIZERS.register("ffridgejei",
                    () -> FfridgejeiRecipe.Serializer.INSTANCE);
            // Registered as claybasintype, taken from ClaybasintypeRecipe.Type.ID. This serializer
            // reads three ingredients for each recipe, unlike the one-ingredient serializers
            // above.
            SERIALIZERS.register(ClaybasintypeRecipe.Type.ID,
                    () -> ClaybasintypeRecipe.Serializer.INSTANCE);
        });
    }
}
