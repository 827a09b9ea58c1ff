// Stand-in for Minecraft 1.21.1: the game server (one level, the overworld).
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);

    public ServerLevel overworld() { return overworld; }
    public void tick() { overworld.tick(); }
}
