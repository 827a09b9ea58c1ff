/*
 * Shows JEI recipes for one cooking appliance, chosen per instance, on a 116 by 56 panel. The
 * constructor derives the recipe type, translated title, and arrow texture and speed from the
 * appliance. setRecipe lays out up to six input slots in a grid chosen by ingredient count, then
 * the result and any container. draw and getTooltip place the arrow with the same dryer-or-other
 * coordinates, so the hover box matches the drawn arrow only while those values stay equal.
 */
package com.evmeto.jei;

import com.evmeto.recipe.ApplianceType;
import com.evmeto.recipe.CookingRecipe;

import java.util.Arrays;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.ITooltipBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableAnimated;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.Block;

public class CookingRecipeCategory implements IRecipeCategory<RecipeHolder<CookingRecipe>> {

    private final RecipeType<RecipeHolder<CookingRecipe>> recipeType;
    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;
    private final Component title;
    /**
     * Selects the texture, arrow speed, and output and arrow positions; the dryer is the only
     * appliance with its own slot and arrow coordinates.
     */
    private final ApplianceType appliance;

    // 输入槽位布局：按输入数（0-6）索引，给出左上角坐标和列数
    private static final int[][] INPUT_START = {
            {40, 10},
            {26, 0},
            {22, 10},
            {4, 10},
            {13, 1},
            {4, 10},
            {1, 1},
    };
    /**
     * Both layout tables have seven rows, so index 6, the largest count setRecipe allows, stays in
     * range; the column count decides where each row wraps.
     */
    private static final int[] INPUT_COLS = {1, 1, 2, 3, 2, 3, 3};

    public CookingRecipeCategory(IGuiHelper helper, ApplianceType appliance, Block iconBlock) {
        this.appliance = appliance;
        this.recipeType = ModJeiRecipeTypes.forAppliance(appliance);
        ResourceLocation bgLoc = ResourceLocation.fromNamespaceAndPath(
                "fidworkblock", "textures/gui/jei/cooking_background.png");
        this.background = helper.createDrawable(bgLoc, 0, 0,
                116, 56);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
                new ItemStack(iconBlock));
        // 使用 translatable 组件，根据 appliance 的名字动态翻译
        this.title = Component.translatable("jei.fidworkblock.category." + appliance.getName());
        // 加载进度箭头纹理
        ResourceLocation arrowTexture = ResourceLocation.fromNamespaceAndPath(
                "fidworkblock",
                "textures/gui/container/" + getProgressTexture(appliance) + ".png");
        // The cycle length in ticks is the appliance's default cooking time, or 200 when that is
        // zero or negative; per-recipe cooking times do not change it because the arrow is built
        // once.
        this.arrow = helper.drawableBuilder(arrowTexture, 0, 0, 24, 17)
                .setTextureSize(24, 17)
                .buildAnimated(appliance.getDefaultCookingTime() > 0
                        ? appliance.getDefaultCookingTime() : 200,
                        IDrawableAnimated.StartDirection.LEFT, false);
    }

    public RecipeType<RecipeHolder<CookingRecipe>> getRecipeType() {
        return recipeType;
    }

    public Component getTitle() {
        return title;
    }

    public IDrawable getBackground() {
        return background;
    }

    public int getWidth() {
        return 116;
    }

    public int getHeight() {
        return 56;
    }

    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder,
                          RecipeHolder<CookingRecipe> holder,
                          IFocusGroup focuses) {
        CookingRecipe recipe = holder.value();
        NonNullList<Ingredient> ingredients = recipe.getIngredients();

        // 输入槽位 - 根据数量选择布局
        int count = Math.min(ingredients.size(), 6);
        // Ingredients beyond six get no slot, and with no ingredients count is 0 and the loop is
        // skipped. For example, with 4 inputs the start is (13, 1) with 2 columns, so items land
        // at (14, 2), (32, 2), (14, 20) and (32, 20) after the one-pixel inset.
        int cols = INPUT_COLS[count];
        for (int i = 0; i < count; i++) {
            int row = i / cols;
            int col = i % cols;
            // Slots are 18 pixels apart in both directions, and the +1 when adding the slot moves
            // each item one pixel into its cell.
            int x = INPUT_START[count][0] + col * 18;
            int y = INPUT_START[count][1] + row * 18;
            builder.addSlot(RecipeIngredientRole.INPUT, x + 1, y + 1)
                    .addItemStacks(Arrays.asList(ingredients.get(i).getItems()));
        }

        // 输出槽位
        int outX = appliance == ApplianceType.DRYER ? 80 : 95;
        int outY = appliance == ApplianceType.DRYER ? 6 : 19;
        builder.addSlot(RecipeIngredientRole.OUTPUT, outX, outY)
                .addItemStack(recipe.getResult());

        // 容器槽位（如果有）
        recipe.getContainer().ifPresent(c ->
                builder.addSlot(RecipeIngredientRole.CATALYST, 73, 37)
                        .addItemStack(c));
    }

    /**
     * Maps the three appliances that have their own arrow artwork to texture names; every other
     * appliance falls back to teapot_progress.
     */
    private static String getProgressTexture(ApplianceType appliance) {
        return switch (appliance) {
            case POT -> "pot_progress";
            case DRYER -> "dryer_progress";
            case PRESSURECOOKER -> "pressurecooker_progress";
            default -> "teapot_progress";
        };
    }

    /**
     * Only the appliance decides where the arrow goes. These coordinates are repeated in
     * getTooltip, and both must change together.
     */
    @Override
    public void draw(RecipeHolder<CookingRecipe> holder,
                     IRecipeSlotsView slotsView,
                     GuiGraphics guiGraphics,
                     double mouseX, double mouseY) {
        // 绘制动画箭头
        int arrowX = appliance == ApplianceType.DRYER ? 49 : 59;
        int arrowY = appliance == ApplianceType.DRYER ? 4 : 19;
        arrow.draw(guiGraphics, arrowX, arrowY);
    }

    @Override
    public void getTooltip(ITooltipBuilder tooltip,
                           RecipeHolder<CookingRecipe> holder,
                           IRecipeSlotsView slotsView,
                           double mouseX, double mouseY) {
        CookingRecipe recipe = holder.value();
        int arrowX = appliance == ApplianceType.DRYER ? 49 : 59;
        int arrowY = appliance == ApplianceType.DRYER ? 4 : 19;
        // Lines are added only while the mouse is inside this inclusive box over the arrow;
        // elsewhere the tooltip gets nothing from this method.
        if (mouseX >= arrowX && mouseX <= arrowX + 24
                && mouseY >= arrowY && mouseY <= arrowY + 17) {
            int time = recipe.getCookingTime();
            if (time > 0) {
                // Ticks become whole seconds by integer division at 20 ticks per second: 200 gives
                // 10 and 30 gives 1, while a time under 20 ticks would show 0.
                tooltip.add(Component.translatable("gui.jei.category.smelting.time.seconds", time / 20));
            }
            // Experience is listed only when positive, and reuses the JEI smelting-category
            // translation key like the time line above.
            if (recipe.getExperience() > 0) {
                tooltip.add(Component.translatable("gui.jei.category.smelting.experience", recipe.getExperience()));
            }
        }
    }
}
