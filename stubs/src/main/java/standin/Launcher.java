// Stand-in for the host's start: boots the game with the datapack folders given as arguments and prints what each mod registered and loaded.
package standin;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.fml.ModContainer;

public final class Launcher {
    private Launcher() {}

    public static void main(String[] args) {
        Game game = Game.boot(Arrays.stream(args).map(Paths::get).toArray(Path[]::new));
        for (ModContainer mod : game.mods.values()) {
            String id = mod.getModId();
            System.out.println("== mod " + id + " (configs: " + mod.getConfigs().size() + ")");
            for (var e : BuiltInRegistries.all().entrySet()) {
                Registry<?> registry = e.getValue();
                var ids = registry.keySet().stream().filter(k -> k.getNamespace().equals(id)).map(ResourceLocation::getPath).toList();
                if (!ids.isEmpty()) System.out.println("  " + e.getKey().getPath() + " (" + ids.size() + "): " + String.join(", ", ids));
            }
            var payloads = Network.payloads().keySet().stream().filter(k -> k.getNamespace().equals(id)).map(ResourceLocation::getPath).toList();
            if (!payloads.isEmpty()) System.out.println("  payloads (" + payloads.size() + "): " + String.join(", ", payloads));
        }
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
            System.out.println("== creative tab " + id + ": " + String.join(", ", tab.getDisplayItems().stream().map(ItemStack::getItem).map(String::valueOf).toList()));
        }
        var recipes = game.level.getRecipeManager().getRecipes();
        var byType = new java.util.TreeMap<String, Long>();
        for (RecipeHolder<?> h : recipes) byType.merge(String.valueOf(h.value().getType()), 1L, Long::sum);
        System.out.println("== recipes: " + recipes.size() + " loaded " + byType);
        for (RecipeHolder<?> h : recipes) System.out.println("  " + h.id() + " (" + h.value().getType() + ")");
        game.level.getRecipeManager().skipped.forEach((id, why) -> System.out.println("  skipped " + id + ": " + why));
        if (game.jei != null) game.jei.describe().forEach(line -> System.out.println("== jei " + line));
    }
}
