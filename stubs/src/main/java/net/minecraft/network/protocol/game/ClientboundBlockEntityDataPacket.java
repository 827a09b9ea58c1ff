// Stand-in for Minecraft 1.21.1: a block entity's update tag on its way to the client.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    private final BlockPos pos;
    private final BlockEntityType<?> type;
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(BlockPos pos, BlockEntityType<?> type, CompoundTag tag) {
        this.pos = pos;
        this.type = type;
        this.tag = tag;
    }

    public static ClientboundBlockEntityDataPacket create(BlockEntity be) {
        // Without a level this uses built-in registries; Minecraft fails there.
        RegistryAccess access = be.getLevel() != null ? be.getLevel().registryAccess() : RegistryAccess.BUILT_IN;
        return new ClientboundBlockEntityDataPacket(be.getBlockPos(), be.getType(), be.getUpdateTag(access));
    }

    public CompoundTag getTag() { return tag; }
}
