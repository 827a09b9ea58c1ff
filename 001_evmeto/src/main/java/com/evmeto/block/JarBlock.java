package com.evmeto.block;

import com.evmeto.block.entity.JarBlockEntity;
import com.evmeto.registration.ModBlockEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Jar: items fill the input slots, coarse cloth seals a mix that makes a recipe and starts it,
 * and an empty hand collects the output, else unseals a sealed jar, else takes the last input
 * back.
 */
public class JarBlock extends HorizontalApplianceBlock {

    // The sealing item, the same one the block entity hands back on unseal
    private static final ResourceLocation CLOTH_ID =
            ResourceLocation.fromNamespaceAndPath("flavor_immersed_daily", "coarsecloth");

    /**
     * simpleCodec rebuilds the block from its properties alone; codec() hands out this instance.
     */
    public static final MapCodec<JarBlock> CODEC = simpleCodec(JarBlock::new);

    public JarBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack held, BlockState state, Level level,
                                              BlockPos pos, Player player, InteractionHand hand,
                                              BlockHitResult hit) {
        // An empty hand goes on to useWithoutItem: collect, unseal or take back.
        if (held.isEmpty()) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        // Client: consume, the server decides (recipes are only known there)
        if (level.isClientSide) return ItemInteractionResult.SUCCESS;

        // Without a jar entity, the click goes on to the default interaction.
        if (!(level.getBlockEntity(pos) instanceof JarBlockEntity be)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }

        // Cloth is tested before the slots, so a cloth never ends up as an input.
        if (isCloth(held)) {
            // Seals only an unsealed jar whose inputs make a recipe; the cloth is used up.
            if (be.isSealed() || !be.checkRecipe()) return ItemInteractionResult.FAIL;
            if (!player.isCreative()) {
                // Exactly one cloth per seal, whatever the stack size. Creative players keep it.
                held.shrink(1);
            }
            be.seal();
            return ItemInteractionResult.SUCCESS;
        }

        // A copy goes in, so the jar never holds the player's own stack object; the rest
        // stays in hand.
        ItemStack rest = be.addItemToNextSlot(held.copy());
        if (!player.isCreative()) {
            // A full jar returns the whole stack, so shrink(0) leaves the hand as it was, yet the
            // click still reports SUCCESS.
            held.shrink(held.getCount() - rest.getCount());
        }
        return ItemInteractionResult.SUCCESS;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level,
                                               BlockPos pos, Player player, BlockHitResult hit) {
        // Client: always return SUCCESS to let server handle
        if (level.isClientSide) return InteractionResult.SUCCESS;

        // Without a jar entity: PASS.
        if (!(level.getBlockEntity(pos) instanceof JarBlockEntity be)) {
            return InteractionResult.PASS;
        }
        // A batch still running is left alone; its results come out when its time is up.
        if (be.isWorking()) return InteractionResult.PASS;
        // One action per click, in this order: output, then unseal, then the last input.
        if (be.hasOutput()) {
            player.getInventory().placeItemBackInInventory(be.collectOutput());
            return InteractionResult.SUCCESS;
        }
        if (be.isSealed()) {
            // unseal hands the inputs, the output and the cloth back itself.
            be.unseal(player);
            return InteractionResult.SUCCESS;
        }
        // Only an unsealed jar gets here; inputs come back last in, first out.
        if (be.hasAnyInput()) {
            player.getInventory().placeItemBackInInventory(be.removeLastInput());
            return InteractionResult.SUCCESS;
        }
        // An empty, unsealed jar: nothing to do.
        return InteractionResult.PASS;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each jar owns its own entity, created at this position.
        return new JarBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Ticks only on the server; clients get state through block updates.
        if (level.isClientSide) return null;
        // serverTick takes only the entity, so the lambda drops level, position and state.
        return createTickerHelper(type, ModBlockEntities.JAR.get(),
                (lvl, pos, st, be) -> JarBlockEntity.serverTick(be));
    }

    @SuppressWarnings("deprecation")
    private boolean isCloth(ItemStack stack) {
        // Matched by registry id, so this class needs no reference to the cloth's item class. The
        // suppression covers the deprecated builtInRegistryHolder.
        return stack.getItem().builtInRegistryHolder().key().location().equals(CLOTH_ID);
    }
}
