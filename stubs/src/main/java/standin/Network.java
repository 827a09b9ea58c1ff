// Stand-in for the game's network between the server and the one client of this process:
// payloads cross through their stream codecs, menus open on the client from their network data,
// block states and block entity data follow the server.
package standin;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class Network {
    private record Registration(StreamCodec<? super RegistryFriendlyByteBuf, ?> codec, IPayloadHandler<?> handler, PacketFlow flow) {}

    private static final Map<ResourceLocation, Registration> PAYLOADS = new LinkedHashMap<>();
    /** Every payload that crossed, as "to_server id" / "to_client id". */
    public static final List<String> LOG = new ArrayList<>();
    public static final Connection CONNECTION = new Connection();

    static ServerPlayer serverPlayer;
    static LocalPlayer localPlayer;
    static ClientLevel clientLevel;

    private Network() {}

    public static Map<ResourceLocation, PacketFlow> payloads() {
        Map<ResourceLocation, PacketFlow> m = new LinkedHashMap<>();
        PAYLOADS.forEach((id, r) -> m.put(id, r.flow()));
        return m;
    }

    public static void register(CustomPacketPayload.Type<?> type, StreamCodec<? super RegistryFriendlyByteBuf, ?> codec, IPayloadHandler<?> handler, PacketFlow flow) {
        if (PAYLOADS.containsKey(type.id())) throw new IllegalStateException("Payload " + type.id() + " registered twice");
        PAYLOADS.put(type.id(), new Registration(codec, handler, flow));
    }

    public static List<ServerPlayer> serverPlayers() { return serverPlayer == null ? List.of() : List.of(serverPlayer); }

    /** Payloads on their way: they arrive when the sending side's current work is done (see {@link #flush()}). */
    private static final java.util.ArrayDeque<Runnable> IN_FLIGHT = new java.util.ArrayDeque<>();

    public static void sendToServer(CustomPacketPayload payload) { IN_FLIGHT.add(send(payload, PacketFlow.SERVERBOUND, () -> serverPlayer)); }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        // Only serverPlayer can receive; a payload for any other player is dropped without error,
        // where the game delivers to any connected player.
        if (player == serverPlayer) IN_FLIGHT.add(send(payload, PacketFlow.CLIENTBOUND, () -> localPlayer));
    }

    /** Delivers every payload in flight, and those their handlers send, in order. */
    public static void flush() {
        while (!IN_FLIGHT.isEmpty()) IN_FLIGHT.poll().run();
    }

    /** Encodes the payload now (as it is sent) and decodes and handles it when it arrives. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Runnable send(CustomPacketPayload payload, PacketFlow flow, java.util.function.Supplier<Player> receiver) {
        ResourceLocation id = payload.type().id();
        Registration r = PAYLOADS.get(id);
        if (r == null) throw new IllegalStateException("Unregistered payload " + id);
        if (r.flow() != null && r.flow() != flow) throw new IllegalStateException("Payload " + id + " may not be sent " + flow);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.BUILT_IN);
        ((StreamCodec) r.codec()).encode(buf, payload);
        return () -> {
            CustomPacketPayload received = (CustomPacketPayload) ((StreamCodec) r.codec()).decode(buf);
            LOG.add((flow == PacketFlow.SERVERBOUND ? "to_server " : "to_client ") + id);
            ((IPayloadHandler) r.handler()).handle(received, new IPayloadContext() {
                @Override public Player player() { return receiver.get(); }
                @Override public PacketFlow flow() { return flow; }
                @Override public Connection connection() { return CONNECTION; }
            });
        };
    }

    /** The server opened a menu: the client builds its own from the network data, opens its screen, and follows the server menu's changes. */
    public static void openMenuOnClient(ServerPlayer player, AbstractContainerMenu menu, Component title, RegistryFriendlyByteBuf data) {
        if (player != serverPlayer || localPlayer == null) return;
        AbstractContainerMenu clientMenu = menu.getType().create(menu.containerId, localPlayer.getInventory(), new RegistryFriendlyByteBuf(data, RegistryAccess.BUILT_IN));
        localPlayer.containerMenu = clientMenu;
        MenuScreens.openScreen(menu.getType(), clientMenu, Minecraft.getInstance(), title);
        menu.setSynchronizer(new ContainerSynchronizer() {
            @Override public void sendSlotChange(AbstractContainerMenu m, int slot, ItemStack stack) {
                if (localPlayer.containerMenu.containerId == m.containerId) localPlayer.containerMenu.setItem(slot, m.incrementStateId(), stack.copy());
            }

            @Override public void sendDataChange(AbstractContainerMenu m, int id, int value) {
                if (localPlayer.containerMenu.containerId == m.containerId) localPlayer.containerMenu.setData(id, value);
            }
        });
    }

    public static void closeMenuOnClient(ServerPlayer player) {
        if (player == serverPlayer && localPlayer != null) localPlayer.clientSideCloseContainer();
    }

    public static void closeMenuOnServer(LocalPlayer player) {
        if (player == localPlayer && serverPlayer != null) serverPlayer.doCloseContainer();
    }

    /** A block changed on the server: the client's level takes the new state and the block entity's data. */
    public static void sendBlockToClient(ServerLevel level, BlockPos pos) {
        if (clientLevel == null) return;
        BlockState state = level.getBlockState(pos);
        BlockEntity before = clientLevel.getBlockEntity(pos);
        clientLevel.setBlock(pos, state, 0);
        BlockEntity serverBe = level.getBlockEntity(pos);
        BlockEntity clientBe = clientLevel.getBlockEntity(pos);
        if (serverBe == null || clientBe == null) return;
        // A client block entity created by this change gets the full update tag here, whereas the
        // game sends a new block entity only getUpdatePacket's packet, if any, as for an existing
        // one, and sends update tags with chunk data.
        if (clientBe != before) {
            clientBe.handleUpdateTag(serverBe.getUpdateTag(RegistryAccess.BUILT_IN), RegistryAccess.BUILT_IN);
        } else if (serverBe.getUpdatePacket() instanceof ClientboundBlockEntityDataPacket pkt) {
            clientBe.onDataPacket(CONNECTION, pkt, RegistryAccess.BUILT_IN);
        }
    }
}
