// Stand-in for Minecraft 1.21.1: the game server (one level, the overworld).
package net.minecraft.server;

import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);

    public ServerLevel overworld() { return overworld; }
    public Iterable<ServerLevel> getAllLevels() { return List.of(overworld); }
    public List<ServerPlayer> getPlayers() { return overworld.players(); }
    public void tick() { overworld.tick(); }
}
