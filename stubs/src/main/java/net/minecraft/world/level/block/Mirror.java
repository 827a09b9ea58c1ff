// Stand-in for Minecraft 1.21.1: a mirror about an axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    /**
     * No NONE value, which vanilla has.
     */
    LEFT_RIGHT, FRONT_BACK;

    public Rotation getRotation(Direction d) {
        boolean turns = this == LEFT_RIGHT && d.getAxis() == Direction.Axis.Z || this == FRONT_BACK && d.getAxis() == Direction.Axis.X;
        return turns ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
