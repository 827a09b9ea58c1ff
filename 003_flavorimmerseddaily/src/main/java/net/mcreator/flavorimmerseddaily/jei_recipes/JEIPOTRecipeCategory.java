/*
 * Shows JEIPOTRecipe entries in JEI under the pot category. The constructor cuts a 156x48
 * background from the jei_pot screen texture and makes an icon from the POT block's item.
 * setRecipe places one output slot and six input slots over that background, reading ingredients 0
 * to 5 by index, so each recipe must hold at least six.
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

public class JEIPOTRecipeCategory implements IRecipeCategory<JEIPOTRecipe> {
    /**
     * Built from JEIPOTRecipe.Type.ID, so it shares its namespace and path with the recipe
     * serializer's ID.
     */
    public static final ResourceLocation UID = new ResourceLocation("flavor_immersed_daily", JEIPOTRecipe.Type.ID);
    public static final ResourceLocation TEXTURE = new ResourceLocation("flavor_immersed_daily", "textures/screens/" + "jei_pot" + ".png");
    private final IDrawable background;
    private final IDrawable icon;

    public JEIPOTRecipeCategory(IGuiHelper helper) {
        this.background = helper.createDrawable(TEXTURE, 0, 0, 156, 48);//显示的具体的GUI文件，以及显示区域
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack( //这个分类的图标是自己的图标
                FlavorImmersedDailyModBlocks.POT.get().m_5456_()));
    }

    @Override
    public RecipeType<JEIPOTRecipe> getRecipeType() {
        // The type object is a field of FlavorImmersedDailyModJeiPlugin; it is not built here.
        return FlavorImmersedDailyModJeiPlugin.JEIPOT_Type;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("煮锅");//分类的名称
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
    public void setRecipe(IRecipeLayoutBuilder builder, JEIPOTRecipe recipe, IFocusGroup focuses) {
        // The output sits at x 108, to the right of the three input columns, whose last one starts
        // at x 53.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 108, 16) //浏览器里的原点为左上角，所以显示物品的原点是左上角
                .addItemStack(recipe.m_8043_(null));
        // The inputs form a 3x2 grid with columns at x 6, 29 and 53 (steps of 23 and 24) and rows
        // at y 5 and 25 (20 apart). Index 0 is the top-left slot.
        builder.addSlot(RecipeIngredientRole.INPUT, 6, 5) //RecipeIngredientRole指定槽的类型
                .addIngredients(recipe.m_7527_().get(0));

        builder.addSlot(RecipeIngredientRole.INPUT, 29, 5).addIngredients(recipe.m_7527_().get(1));
        builder.addSlot(RecipeIngredientRole.INPUT, 53, 5).addIngredients(recipe.m_7527_().get(2));

        // The bottom row holds indices 3 to 5, in the same column order as the top row's 0 to 2.
        builder.addSlot(RecipeIngredientRole.INPUT, 6, 25).addIngredients(recipe.m_7527_().get(3));
        builder.addSlot(RecipeIngredientRole.INPUT, 29, 25).addIngredients(recipe.m_7527_().get(4));
        builder.addSlot(RecipeIngredientRole.INPUT, 53, 25).addIngredients(recipe.m_7527_().get(5));

    }
}
