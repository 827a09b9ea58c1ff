// Stand-in for NeoForge 21.1: sends payloads to the other side.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import standin.Network;

public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... more) {
        Network.sendToServer(payload);
        for (CustomPacketPayload p : more) Network.sendToServer(p);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... more) {
        Network.sendToPlayer(player, payload);
        for (CustomPacketPayload p : more) Network.sendToPlayer(player, p);
    }

    public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... more) {
        for (ServerPlayer player : Network.serverPlayers()) sendToPlayer(player, payload, more);
    }
}
