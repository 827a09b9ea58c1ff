/*
 * Cooks one item per call in a two-slot block, where slot 1 is the input and slot 0 the output.
 * The input stack is matched against campfire cooking recipes. If one matches and the output slot
 * can take the result, one input is consumed and the result is added to the output. Nothing
 * changes when the world isn't a Level, there is no block entity, the handler has fewer than two
 * slots, the input is empty, no recipe matches, or the handler isn't IItemHandlerModifiable.
 */
package net.mcreator.flavorimmerseddaily.procedures;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;

public class OvenproProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z) {
        if (!(world instanceof Level level)) return;

        // 从方块实体中获取 ItemHandler
        BlockEntity blockEntity = world.m_7702_(BlockPos.m_274561_(x, y, z));
        if (blockEntity == null) return;

        blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(handler -> {
            // 检查槽位是否存在
            if (handler.getSlots() < 2) return;

            // 获取输入和输出槽位中的物品
            ItemStack inputItem = handler.getStackInSlot(1);  // 输入槽为1
            ItemStack outputItem = handler.getStackInSlot(0); // 输出槽为0

            // 如果输入槽为空，直接返回
            if (inputItem.m_41619_()) return;

            // 将输入槽中的物品放入一个 SimpleContainer 进行配方匹配
            SimpleContainer container = new SimpleContainer(inputItem);

            // 检查是否有匹配的 CampfireCookingRecipe
            Optional<CampfireCookingRecipe> recipeOptional = level.m_7465_()
                    .m_44015_(RecipeType.f_44111_, container, level);

            // 如果找到配方
            if (recipeOptional.isPresent()) {
                CampfireCookingRecipe recipe = recipeOptional.get();
                ItemStack recipeOutput = recipe.m_8043_(level.m_9598_());

                // 检查输出槽能否接受结果物品
                boolean canOutput = outputItem.m_41619_() ||
                        (outputItem.m_41720_() == recipeOutput.m_41720_() &&
                                outputItem.m_41613_() + recipeOutput.m_41613_() <= outputItem.m_41741_());

                // 如果可以输出结果，消耗输入物品并增加输出物品
                if (canOutput) {
                    // canOutput compares items only and requires the summed count to fit the
                    // output stack's m_41741_ limit. For example, 60 plus a result of 1 gives 61
                    // of 64 and proceeds, while 64 plus 1 fails and the input is kept.
                    if (handler instanceof IItemHandlerModifiable modifiableHandler) {
                        // 消耗输入物品
                        ItemStack newInput = inputItem.m_41777_();  // 使用 copy() 创建副本
                        newInput.m_41774_(1);  // 减少 1 个
                        modifiableHandler.setStackInSlot(1, newInput);  // 更新输入槽位

                        // 更新输出槽
                        if (outputItem.m_41619_()) {
                            // Stores a copy so the slot doesn't share the recipe's result stack
                            // object.
                            modifiableHandler.setStackInSlot(0, recipeOutput.m_41777_());  // 创建新的输出槽内容
                        } else {
                            // 复制 ItemStack 后再修改
                            ItemStack newOutput = outputItem.m_41777_();  // 创建副本
                            newOutput.m_41769_(recipeOutput.m_41613_());  // 累加输出
                            modifiableHandler.setStackInSlot(0, newOutput);
                        }
                    }
                }
            }
        });
    }
}
