/*
 * A stackable steaming block whose block state (facing, bottom, packed, working) drives its shape,
 * click handling and steam particles, while each layer's contents live in its SteamboxBlockEntity.
 * On an unpacked bottom layer, held items are added and an empty-handed click seals it; packed
 * steambox items can then be stacked on top, up to 16 layers. Holding at least one tidywater per
 * layer starts every layer through processAllLayers, which gives all working layers the longest
 * layer's time. Clicks on upper layers fall through to useWithoutItem, which finds the bottom and
 * either harvests every layer once any has output or returns packed layers as items. Contents
 * travel as item custom data via saveToItemStack and loadFromItemStack in stacking, placement and
 * removal.
 */
package com.evmeto.block;

import com.evmeto.block.entity.SteamboxBlockEntity;
import com.evmeto.registration.ModBlockEntities;
import com.evmeto.registration.ModBlocks;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class SteamboxBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * True on the layer that handles item clicks on the server; layers stacked on top are set to
     * false.
     */
    public static final BooleanProperty BOTTOM = BooleanProperty.create("bottom");
    /**
     * Set by an empty-handed seal, by stacking a packed item, or by placing a packed item.
     */
    public static final BooleanProperty PACKED = BooleanProperty.create("packed");
    /**
     * Set by processAllLayers once a layer has started; it blocks item clicks and enables the
     * steam particles.
     */
    public static final BooleanProperty WORKING = BooleanProperty.create("working");

    // Empty state: bottom 4 pixels only
    private static final VoxelShape EMPTY_SHAPE = Block.box(2, 0, 2, 14, 4, 14);
    // Packed upper layer: bottom 8 pixels
    private static final VoxelShape PACKED_SHAPE = Block.box(1, 0, 1, 15, 8, 15);
    // Packed or processing bottom layer: full block
    private static final VoxelShape FULL_SHAPE = Shapes.block();

    // Tidywater item identifier, compared against the item's registry key
    private static final ResourceLocation TIDY_WATER_ID =
            ResourceLocation.fromNamespaceAndPath("flavor_immersed_daily", "tidywater");

    public static final MapCodec<SteamboxBlock> CODEC = simpleCodec(SteamboxBlock::new);

    public SteamboxBlock(BlockBehaviour.Properties properties) {
        // Hardness 0.5 and blast resistance 3.0 are applied here, on top of whatever the caller's
        // properties contain.
        super(properties.strength(0.5F, 3.0F));
        // A freshly placed box is its own bottom layer, unsealed and idle.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(BOTTOM, true)
                .setValue(PACKED, false)
                .setValue(WORKING, false));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, BOTTOM, PACKED, WORKING);
    }

    /**
     * The checks run in order: an unpacked, idle box is always the low tray whatever BOTTOM says;
     * otherwise the bottom is a full cube and upper layers are half height. A layer placed by
     * stacking (BOTTOM false, PACKED true) therefore gets PACKED_SHAPE.
     */
    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Empty unpacked state
        if (!state.getValue(PACKED) && !state.getValue(WORKING)) {
            return EMPTY_SHAPE;
        }
        // Bottom layer uses the full collision shape
        if (state.getValue(BOTTOM)) {
            return FULL_SHAPE;
        }
        // Upper layers of a stack
        return PACKED_SHAPE;
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The opposite of the player's looking direction, so the front faces the player.
        return this.defaultBlockState()
                .setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockState rotate(BlockState state, Rotation rotation) {
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    public BlockState mirror(BlockState state, Mirror mirror) {
        // The mirror is turned into the rotation that maps the current facing, so only FACING
        // changes.
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }

    /**
     * Main interaction entry: handles steaming and stacking.
     * Server and client are handled separately—only the server reads BE data.
     */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack held, BlockState state, Level level,
                                               BlockPos pos, Player player, InteractionHand hand,
                                               BlockHitResult hit) {
        // ── Client-side: decide without BE data ──
        if (level.isClientSide) {
            if (!state.getValue(BOTTOM)) {
                // Upper layer: pass so the click falls through to useWithoutItem
                return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
            }
            // Bottom layer: consume regardless (client can't know server-side whether there's a container)
            return ItemInteractionResult.SUCCESS;
        }
        // ── Server-side: upper layer forwards to bottom layer for steaming logic ──
        if (!state.getValue(BOTTOM)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION; // leading to useWithoutItem
        }

        // Without a steambox entity there are no contents to work with, so the click is left to
        // the default handling.
        if (!(level.getBlockEntity(pos) instanceof SteamboxBlockEntity be)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }

        // --- 处理相关的交互全部丢给 useWithoutItem 统一处理。 ---
        if (state.getValue(WORKING)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }

        // An unpacked bottom either takes the held stack as input or, with an empty hand, gets
        // sealed.
        if (!state.getValue(PACKED)) {
            // 封盒前往里面放东西
            if (held.isEmpty()) {
                // 手里没东西时，判断是否可以封盒
                if (be.hasAnyInput()) {
                    // 封锁蒸汽盒并开启步骤2
                    be.setPacked(true);
                    // Flag 3 notifies neighbours and sends the new state to clients, so the shape
                    // and later clicks see the sealed box; the entity is marked first so both
                    // agree.
                    level.setBlock(pos, state.setValue(PACKED, true), 3);
                    return ItemInteractionResult.SUCCESS;
                }
                return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
            }

            // The returned count tells whether anything went in; zero means the stack was not
            // accepted.
            int added = be.addItems(held);
            if (added > 0) {
                player.displayClientMessage(Component.translatable("message.fidworkblock.steambox_can_pack"), true);
                return ItemInteractionResult.SUCCESS;
            }
            player.displayClientMessage(Component.translatable("message.fidworkblock.steambox_cant_steam"), true);
            return ItemInteractionResult.FAIL;
        }

        // 已经塞好内容，然后开始准备层叠了
        if (state.getValue(PACKED) && !state.getValue(WORKING)) {
            // 尝试从上使用蒸汽盒进行叠加操作
            if (held.getItem() == ModBlocks.STEAMBOX.asItem() && isPackedItem(held)) {
                // Height counts from this bottom upward, so above(height) is the spot on top of
                // the stack; a layer goes there only if it is free.
                int height = getStackHeight(level, pos);
                // Height is capped at 16 by getStackHeight, so a full stack reports 16 and refuses
                // more. Example: a bottom with two layers above gives height 3, and the new layer
                // goes at above(3) if that block is air.
                if (height < 16 && level.getBlockState(pos.above(height)).isAir()) {
                    BlockPos above = pos.above(height); // 需要检测在最上一个的上面放
                    // Derived from the bottom's state, so the new layer keeps its facing and
                    // WORKING false, and is marked as an upper, sealed layer.
                    BlockState aboveState = state.setValue(BOTTOM, false).setValue(PACKED, true);
                    level.setBlock(above, aboveState, 3); // 放置新的上层（非底层、已封盒）
                    // 从物品读取该层的内容
                    if (level.getBlockEntity(above) instanceof SteamboxBlockEntity newBe) {
                        // The layer's contents are read from the held stack before it is shrunk.
                        newBe.loadFromItemStack(held);
                    }
                    // 消耗已封装的蒸汽盒（创造模式不消耗）
                    if (!player.isCreative()) {
                        held.shrink(1);
                    }
                    player.displayClientMessage(Component.translatable("message.fidworkblock.steambox_use_water"), true);
                    return ItemInteractionResult.SUCCESS;
                }
            }

            // 使用 tidywater 来开始运作，每层需要一个
            if (isTidyWater(held)) {
                // One tidywater per layer: a three-layer stack needs a count of at least 3; with 2
                // the need_water message reports 3 and the click fails.
                int height = getStackHeight(level, pos);
                if (held.getCount() >= height) {
                    // 消耗水
                    if (!player.isCreative()) {
                        // Creative players start the stack without spending water.
                        held.shrink(height);
                    }
                    processAllLayers(level, pos, height, player);
                    return ItemInteractionResult.SUCCESS;
                }
                player.displayClientMessage(Component.translatable("message.fidworkblock.steambox_need_water", height), true);
                return ItemInteractionResult.FAIL;
            }
        }

        // Anything else, including clicks while working, falls through to useWithoutItem.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION; // Pass到useWithoutItem那里去处理
    }

    /**
     * Right-click without item: collect finished output, or take packed steamboxes back.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level,
                                                BlockPos pos, Player player, BlockHitResult hit) {
        // Client: always return SUCCESS to let server handle
        if (level.isClientSide) return InteractionResult.SUCCESS;

        // The clicked block may be any layer, so work starts from the lowest contiguous steambox;
        // null only when the clicked block itself is not a steambox.
        BlockPos bottomPos = findBottom(level, pos);
        if (bottomPos == null) return InteractionResult.PASS;

        BlockState bottomState = level.getBlockState(bottomPos);

        if (!(level.getBlockEntity(bottomPos) instanceof SteamboxBlockEntity bottomBe)) {
            return InteractionResult.PASS;
        }

        // 如果还在工作那就别管他了
        if (bottomState.getValue(WORKING)) return InteractionResult.PASS;

        // retrieve output（从下到上检查是否有做好的东西。）
        boolean anyDone = false;
        // Walks upward through contiguous steamboxes; one layer with output is enough to harvest
        // the whole stack.
        BlockPos check = bottomPos;
        while (level.getBlockState(check).is(ModBlocks.STEAMBOX.get())) {
            if (level.getBlockEntity(check) instanceof SteamboxBlockEntity layerBe && layerBe.hasOutput()) {
                anyDone = true;
            }
            check = check.above();
        }

        if (anyDone) {
            harvestAllLayers(level, bottomPos, player);
            return InteractionResult.SUCCESS;
        }

        // Packed but not yet done（里面是有材料的，但是并没有做完）：拆回封装的箱子（保留内容数据）。
        if (bottomState.getValue(PACKED)) {
            BlockPos checkPos = bottomPos;
            while (level.getBlockState(checkPos).is(ModBlocks.STEAMBOX.get())) {
                if (level.getBlockEntity(checkPos) instanceof SteamboxBlockEntity layerBe) {
                    // 把该层数据保存到新的蒸汽盒物品里
                    ItemStack packed = new ItemStack(ModBlocks.STEAMBOX.asItem());
                    // Data is saved first, then the layer is emptied before removeBlock, so
                    // onRemove, which drops a packed item for a layer that still reports contents,
                    // does not drop a second copy.
                    layerBe.saveToItemStack(packed);
                    layerBe.clearItems();
                    giveOrDrop(player, packed);
                } else {
                    // 没有BE时只返还空箱子
                    giveOrDrop(player, new ItemStack(ModBlocks.STEAMBOX.asItem()));
                }
                // Removing from the bottom up while stepping above keeps the loop going until the
                // first non-steambox.
                level.removeBlock(checkPos, false);
                checkPos = checkPos.above();
            }
            return InteractionResult.SUCCESS;
        }

        // Completely empty: do nothing
        return InteractionResult.PASS;
    }

    /**
     * Drop the items of all layers, remove the blocks and return empty boxes to the player.
     */
    private void harvestAllLayers(Level level, BlockPos bottomPos, Player player) {
        // Walks up the contiguous steamboxes from the bottom, dropping each layer's items at its
        // centre and returning one empty box per layer, even a layer without an entity.
        BlockPos pos = bottomPos;
        while (level.getBlockState(pos).is(ModBlocks.STEAMBOX.get())) {
            if (level.getBlockEntity(pos) instanceof SteamboxBlockEntity layerBe) {
                for (ItemStack s : layerBe.getAllItems()) {
                    Containers.dropItemStack(level,
                            pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, s);
                }
                // Emptied before removal so onRemove finds nothing to drop as a packed item.
                layerBe.clearItems();
            }
            giveOrDrop(player, new ItemStack(ModBlocks.STEAMBOX.asItem()));
            level.removeBlock(pos, false);
            pos = pos.above();
        }
        // One pickup sound for the whole stack; the null player lets every nearby player hear it,
        // the clicker included.
        level.playSound(null, bottomPos, SoundEvents.ITEM_PICKUP, SoundSource.BLOCKS, 0.5F, 1.0F);
    }

    /** Search downward for the BOTTOM layer and return its position （叠放时点击的可能是上层，需要向下搜索）**/
    private BlockPos findBottom(Level level, BlockPos pos) {
        // Follows steambox blocks downward until the one below is something else; the BOTTOM
        // property is not consulted.
        BlockPos check = pos;
        // First search downward
        while (level.getBlockState(check.below()).is(ModBlocks.STEAMBOX.get())) {
            check = check.below();
        }
        if (level.getBlockState(check).is(ModBlocks.STEAMBOX.get())) {
            return check;
        }
        return null;
    }

    /**
     * Activate cooking for all layers: WORKING state + BE timer synchronized.
     * Layers are processed bottom→top and synced to the longest total time.
     */
    private void processAllLayers(Level level, BlockPos pos, int height, Player player) {
        // Phase 1: StartProcessing(bottom→top), record max time
        int maxTime = 0;
        // Phase 1 starts each layer at pos.above(i). A layer that cannot start drops its contents,
        // returns an empty box and is removed; the others feed maxTime.
        for (int i = 0; i < height; i++) {
            BlockPos layerPos = pos.above(i);

            if (level.getBlockEntity(layerPos) instanceof SteamboxBlockEntity layerBe) {
                if (!layerBe.startProcessing()) {
                    // 无法开始处理：掉落内容，返还空箱子并移除该层
                    for(ItemStack s : layerBe.getAllItems()) {
                        Containers.dropItemStack(level, layerPos.getX() + 0.5,
                                layerPos.getY() + 0.5, layerPos.getZ() + 0.5, s);
                    }
                    layerBe.clearItems();
                    giveOrDrop(player, new ItemStack(ModBlocks.STEAMBOX.asItem()));
                    level.removeBlock(layerPos, false);
                } else {
                    // Example: layers needing 200 and 300 ticks leave maxTime at 300, which every
                    // working layer then gets.
                    maxTime = Math.max(maxTime, layerBe.getTotalProcessTime());
                }
            }
        }

        // Phase 2: Sync timeline
        for (int i = 0; i < height; i++) {
            BlockPos layerPos = pos.above(i);
            BlockState layerState = level.getBlockState(layerPos);
            // 跳过已被移除或不在工作的层
            if (!layerState.is(ModBlocks.STEAMBOX.get())) continue;
            if (level.getBlockEntity(layerPos) instanceof SteamboxBlockEntity layerBe && layerBe.isWorking()) {
                // Every layer that started gets the same total time, so the whole stack is timed
                // to the longest layer.
                layerBe.setTotalProcessTime(maxTime);
            }
        }

        // Phase 3: Mark processing status
        for (int i = 0; i < height; i++) {
            BlockPos layerPos = pos.above(i);
            BlockState layerState = level.getBlockState(layerPos);
            // 重新设置仍在工作的层的方块状态
            if (!(level.getBlockEntity(layerPos) instanceof SteamboxBlockEntity layerBe) || !layerBe.isWorking()) continue;
            // Sets WORKING true with flag 3, so the shape, the click guards, the steam and the
            // renderer see the layer as working.
            level.setBlock(layerPos, layerState.setValue(WORKING, true), 3);
        }
    }

    // --- Particles & Animation ---

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource rng) {
        // Runs client-side for each displayed block; only working layers steam.
        if (!state.getValue(WORKING)) return;

        // A lot of steam on top (very visible)
        for (int i = 0; i < 4; i++) {
            // Dense smoke from the middle 0.3–0.7 of the top face, just above the block.
            double x = pos.getX() + 0.3 + rng.nextDouble() * 0.4;
            double y = pos.getY() + 1.05;
            double z = pos.getZ() + 0.3 + rng.nextDouble() * 0.4;
            level.addParticle(ParticleTypes.SMOKE, x, y, z, 0.0, 0.05, 0.0);
        }
        // Taller signal smoke spread over a wider 0.2–0.8 area.
        for (int i = 0; i < 3; i++) {
            double x = pos.getX() + 0.2 + rng.nextDouble() * 0.6;
            double y = pos.getY() + 1.05;
            double z = pos.getZ() + 0.2 + rng.nextDouble() * 0.6;
            level.addParticle(ParticleTypes.CAMPFIRE_SIGNAL_SMOKE, x, y, z, 0.0, 0.06, 0.0);
        }

        // Water vapor（气）rising above the block
        if (rng.nextInt(2) == 0) {
            double x = pos.getX() + 0.2 + rng.nextDouble() * 0.6;
            double y = pos.getY() + 1.1;
            double z = pos.getZ() + 0.2 + rng.nextDouble() * 0.6;
            level.addParticle(ParticleTypes.CLOUD, x, y, z, 0.0, 0.04, 0.0);
        }

        // Side leakage（漏出） (only a few points）
        int side = rng.nextInt(4);
        for (int i = 0; i < 2; i++) {
            double sx, sy, sz;
            sy = pos.getY() + 0.2 + rng.nextDouble() * 0.6;
            switch (side) {
                case 0 -> { sx = pos.getX() + 0.05; sz = pos.getZ() + 0.2 + rng.nextDouble() * 0.6; }
                case 1 -> { sx = pos.getX() + 0.95; sz = pos.getZ() + 0.2 + rng.nextDouble() * 0.6; }
                case 2 -> { sx = pos.getX() + 0.2 + rng.nextDouble() * 0.6; sz = pos.getZ() + 0.05; }
                default -> { sx = pos.getX() + 0.2 + rng.nextDouble() * 0.6; sz = pos.getZ() + 0.95; }
            }
            level.addParticle(ParticleTypes.WHITE_SMOKE, sx, sy, sz, 0.0, 0.02, 0.0);
        }
    }

    // --- Block Entity ---

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // 已封盒且仍有内容时，掉落带数据的蒸汽盒物品
        if (!state.is(newState.getBlock()) && !level.isClientSide && state.getValue(PACKED)) {
            // Runs only when the block itself changes, on the server, for sealed layers whose
            // entity still holds input or output; the entity is read before super.onRemove removes
            // it.
            if (level.getBlockEntity(pos) instanceof SteamboxBlockEntity be && (be.hasAnyInput() || be.hasOutput())) {
                ItemStack packed = new ItemStack(this.asItem());
                be.saveToItemStack(packed);
                Containers.dropItemStack(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, packed);
            }
        }
        super.onRemove(state, level, pos, newState, isMoving);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SteamboxBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Ticking runs only on the server; createTickerHelper gives no ticker when the entity type
        // does not match STEAMBOX.
        if (level.isClientSide) return null;
        return createTickerHelper(type, ModBlockEntities.STEAMBOX.get(),
                (lvl, pos, st, be) -> SteamboxBlockEntity.serverTick(be));
    }

    // --- 玩家相关的放置机制 ---

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state,
                                @Nullable LivingEntity placer, ItemStack stack) {
        // A packed item placed by hand restores its contents into the new entity and is marked
        // sealed; it stays a bottom layer and idle.
        if (!level.isClientSide && !stack.isEmpty() && isPackedItem(stack)
                && level.getBlockEntity(pos) instanceof SteamboxBlockEntity be) {
            // 从物品读取封装的内容
            be.loadFromItemStack(stack.copy());
            // 同步“封盒”状态
            level.setBlock(pos, state.setValue(PACKED, true), 3);
        }
    }

    // --- Stack helpers ---

    /** Search upward from current position to find the total number of contiguous steamboxes (height, at most 16）从当前位置向上找到相同 steamboxes 的数量（height）。 **/
    public static int getStackHeight(Level level, BlockPos pos) {
        // Counts the starting block as 1 without checking it, then adds steamboxes above it until
        // a gap or the cap of 16. Example: a bottom with two boxes above returns 3.
        int h = 1;
        BlockPos check = pos.above();
        while (h < 16 && level.getBlockState(check).is(ModBlocks.STEAMBOX.get())) {
            h++;
            check = check.above();
        }
        return h;
    }

    @SuppressWarnings("deprecation")
    private boolean isTidyWater(ItemStack stack) {
        // Matched by registry id, so no item object from that namespace is referenced.
        return stack.getItem().builtInRegistryHolder()
                .key().location().equals(TIDY_WATER_ID);
    }

    private void giveOrDrop(Player player, ItemStack stack) {
        // Whatever the inventory cannot take is dropped by the player instead.
        if (!player.getInventory().add(stack)) {
            player.drop(stack, false);
        }
    }

    public static boolean isPackedItem(ItemStack stack) {
        // True only when custom data holds a SteamboxData compound whose Input list has at least
        // one compound entry; output-only data or any exception gives false.
        try {
            CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
            if (customData == null) return false;
            CompoundTag root = customData.copyTag();
            if (!root.contains("SteamboxData")) return false;
            CompoundTag data = root.getCompound("SteamboxData");
            // Tag type 10 selects compound entries; a list of another type is read as empty.
            ListTag inputList = data.getList("Input", 10); // 10 是 TAG_COMPOUND 的类型ID
            return inputList.size() > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
