// Stand-in for Minecraft 1.21.1: the client's copy of the level, kept in step by the server.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() { super(true); }
}
