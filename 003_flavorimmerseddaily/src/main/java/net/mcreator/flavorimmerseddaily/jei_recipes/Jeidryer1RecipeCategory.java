/*
 * Describes the JEI recipe category for the dryer's high-temperature mode. The constructor builds
 * a background cut from jei_dry.png and an icon from the dryer block's item. setRecipe then lays
 * out each Jeidryer1Recipe as one input slot and one output slot on that background. Both
 * drawables are built once and reused for every recipe drawn, and the category is tied to its
 * recipes through the plugin's Jeidryer1_Type constant.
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
import net.minecraft.world.level.block.Block;

public class Jeidryer1RecipeCategory implements IRecipeCategory<Jeidryer1Recipe> {
    public static final ResourceLocation UID = new ResourceLocation("flavor_immersed_daily", "jeidryer_1");

    public static final ResourceLocation TEXTURE = new ResourceLocation("flavor_immersed_daily", "textures/screens/jei_dry.png");

    private final IDrawable background;
    private final IDrawable icon;



    public Jeidryer1RecipeCategory(IGuiHelper helper) {
        //前两个数字是u,v，即贴图中的uv坐标，后两个是宽和高
        this.background = helper.createDrawable(TEXTURE,0,0,156,48);

        //使用烘干机方块对应的物品作为图标
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(((Block) FlavorImmersedDailyModBlocks.DRYER.get()).m_5456_()));
    }

    @SuppressWarnings("removal")
    @Override
    public RecipeType<Jeidryer1Recipe> getRecipeType() {
        // JEI matches recipes to a category by RecipeType, so this returns the plugin's shared
        // Jeidryer1_Type object rather than building a new one.
        return FlavorImmersedDailyModJeiPlugin.Jeidryer1_Type;
    }


    @SuppressWarnings("removal")
    @Override
    public Component getTitle() {
        //这里的文本就是当你看向icon的时候中间显示的文本
        return Component.m_237113_("烘干机：高温模式");
    }

    @SuppressWarnings("removal")
    @Override
    public IDrawable getBackground() {
        return background;
    }


    @SuppressWarnings("removal")
    @Override
    public IDrawable getIcon() {
        return icon;
    }

    /**
     * Slot positions are pixel offsets inside the 156 by 48 background. The input at (43, 21)
     * shows only element 0 of the list from m_7527_(). The output at (103, 21) shows the stack
     * from m_8043_ called with null.
     */
    @SuppressWarnings("removal")
    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, Jeidryer1Recipe recipe, IFocusGroup focusGroup) {
        //输入原料槽
        builder.addSlot(RecipeIngredientRole.INPUT, 43, 21)
                .addIngredients(recipe.m_7527_().get(0));
        //输出物品槽
        builder.addSlot(RecipeIngredientRole.OUTPUT, 103, 21)
                .addItemStack(recipe.m_8043_(null));
    }
}
