/*
 * Shows JEIMEAT0Recipe entries in JEI under the meat mincer category. The constructor cuts a
 * 156x48 background from the jei_meat screen texture and makes an icon from the MEATMINCER block's
 * item. setRecipe places one input slot and one output slot side by side. It reads ingredient 0 by
 * index, so each recipe needs at least one.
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

public class JEIMEAT0RecipeCategory implements IRecipeCategory<JEIMEAT0Recipe> {
    /**
     * Built from JEIMEAT0Recipe.Type.ID, so it shares its namespace and path with the recipe
     * serializer's ID.
     */
    public static final ResourceLocation UID = new ResourceLocation("flavor_immersed_daily", JEIMEAT0Recipe.Type.ID);
    public static final ResourceLocation TEXTURE = new ResourceLocation("flavor_immersed_daily", "textures/screens/" + "jei_meat" + ".png");
    private final IDrawable background;
    private final IDrawable icon;

    public JEIMEAT0RecipeCategory(IGuiHelper helper) {
        this.background = helper.createDrawable(TEXTURE, 0, 0, 156, 48);//显示的具体的GUI文件，以及显示区域
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack( //这个分类的图标是自己的图标
                FlavorImmersedDailyModBlocks.MEATMINCER.get().m_5456_()));
    }

    @Override
    public RecipeType<JEIMEAT0Recipe> getRecipeType() {
        // The type object is a field of FlavorImmersedDailyModJeiPlugin; it is not built here.
        return FlavorImmersedDailyModJeiPlugin.JEIMEAT0_Type;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("绞肉机");//分类的名称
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
    public void setRecipe(IRecipeLayoutBuilder builder, JEIMEAT0Recipe recipe, IFocusGroup focuses) {
        // Input and output both sit at y 21, so they share one row. They are 60 pixels apart, with
        // the input at x 43 and the output at x 103.
        builder.addSlot(RecipeIngredientRole.INPUT, 43, 21) //浏览器里的原点为左上角，所以显示物品的原点是左上角
                .addIngredients(recipe.m_7527_().get(0));
        builder.addSlot(RecipeIngredientRole.OUTPUT, 103, 21)
                .addItemStack(recipe.m_8043_(null));

    }
}
