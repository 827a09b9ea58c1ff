/*
 * Shows JEIJAR0Recipe entries in JEI under the jar category. The constructor cuts a 156x48
 * background from the jei_jar screen texture and makes an icon from the JAR block's item.
 * setRecipe then places one output slot and four input slots over that background, reading
 * ingredients 0 to 3 by index, so each recipe must hold at least four.
 */
package net.mcreator.flavorimmerseddaily.jei_recipes;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.mcreator.flavorimmerseddaily.init.FlavorImmersedDailyModBlocks;
import net.mcreator.flavorimmerseddaily.init.FlavorImmersedDailyModJeiPlugin;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class JEIJAR0RecipeCategory implements IRecipeCategory<JEIJAR0Recipe> {
    /**
     * Built from JEIJAR0Recipe.Type.ID, so it shares its namespace and path with the recipe
     * serializer's ID.
     */
    public static final ResourceLocation UID = new ResourceLocation("flavor_immersed_daily", JEIJAR0Recipe.Type.ID);
    public static final ResourceLocation TEXTURE = new ResourceLocation("flavor_immersed_daily", "textures/screens/" + "jei_jar" + ".png");
    private final IDrawable background;
    private final IDrawable icon;

    public JEIJAR0RecipeCategory(IGuiHelper helper) {
        this.background = helper.createDrawable(TEXTURE, 0, 0, 156, 48);//显示的具体的GUI文件，以及显示区域
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack( //这个分类的图标是自己的图标
                FlavorImmersedDailyModBlocks.JAR.get().m_5456_()));
    }

    @Override
    public RecipeType<JEIJAR0Recipe> getRecipeType() {
        // The type object is a field of FlavorImmersedDailyModJeiPlugin; it is not built here.
        return FlavorImmersedDailyModJeiPlugin.JEIJAR0_Type;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("坛子");//分类的名称
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, JEIJAR0Recipe recipe, IFocusGroup focuses) {
        // The output sits at x 115, to the right of the input grid and inside the 156-pixel width.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 115, 15) //浏览器里的原点为左上角，所以显示物品的原点是左上角
                .addItemStack(recipe.m_8043_(null));
        builder.addSlot(RecipeIngredientRole.INPUT, 15, 4) //RecipeIngredientRole指定槽的类型
                .addIngredients(recipe.m_7527_().get(0));
        // The inputs form a 2x2 grid with columns at x 15 and 39 (24 apart) and rows at y 4 and 25
        // (21 apart). Indices 0 and 1 go on top, 2 and 3 below.
        builder.addSlot(RecipeIngredientRole.INPUT, 39, 4).addIngredients(recipe.m_7527_().get(1));
        builder.addSlot(RecipeIngredientRole.INPUT, 15, 25).addIngredients(recipe.m_7527_().get(2));
        builder.addSlot(RecipeIngredientRole.INPUT, 39, 25).addIngredients(recipe.m_7527_().get(3));

    }
}
