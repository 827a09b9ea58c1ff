// Stand-in for Minecraft 1.21.1: the client's copy of the level, kept in step by the server.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    public ClientLevel() { super(true); }

    /** Called by the client each tick at the player's block: 667 times, a block within 16 and one within 32 of it animate (Block.animateTick). */
    public void animateTick(int posX, int posY, int posZ) {
        RandomSource random = RandomSource.create();
        for (int j = 0; j < 667; j++) {
            doAnimateTick(posX, posY, posZ, 16, random);
            doAnimateTick(posX, posY, posZ, 32, random);
        }
    }

    public void doAnimateTick(int posX, int posY, int posZ, int range, RandomSource random) {
        BlockPos pos = new BlockPos(posX + this.random.nextInt(range) - this.random.nextInt(range),
                posY + this.random.nextInt(range) - this.random.nextInt(range), posZ + this.random.nextInt(range) - this.random.nextInt(range));
        BlockState state = getBlockState(pos);
        // Only the block animates; Minecraft also animates fluid and ambient particles.
        state.getBlock().animateTick(state, this, pos, random);
    }
}
