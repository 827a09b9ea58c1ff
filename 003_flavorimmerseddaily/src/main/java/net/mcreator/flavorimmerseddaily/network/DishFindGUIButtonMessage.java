/*
 * Carries a button press on the dish-finding screen from client to server. The stream codec packs
 * the button index and a position into four ints, handleData queues the work on the server thread,
 * and handleButtonAction runs the procedure chosen by the index for the sending player.
 * registerMessage adds the payload type to the mod's network during common setup, which must
 * happen before it can be sent.
 */
package net.mcreator.flavorimmerseddaily.network;

import net.mcreator.flavorimmerseddaily.FlavorImmersedDailyMod;
import net.mcreator.flavorimmerseddaily.procedures.PageTowandProcedure;
import net.mcreator.flavorimmerseddaily.procedures.PageTowlowProcedure;
import net.mcreator.flavorimmerseddaily.procedures.ResetPageProcedure;
import net.mcreator.flavorimmerseddaily.procedures.ResetPageTwoProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Subscribes on the mod bus, where FMLCommonSetupEvent is posted, so registerMessage runs without
 * being called by hand.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public record DishFindGUIButtonMessage(int buttonID, int x, int y, int z) implements CustomPacketPayload {
	/**
	 * This id must be the same on client and server, or the payload cannot be matched to its
	 * handler.
	 */
	public static final Type<DishFindGUIButtonMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("flavor_immersed_daily", "dish_find_gui_buttons"));
	/**
	 * Fields are written and read in the same order as four ints.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, DishFindGUIButtonMessage> STREAM_CODEC = StreamCodec.of(
			(RegistryFriendlyByteBuf buffer, DishFindGUIButtonMessage message) -> {
				buffer.writeInt(message.buttonID);
				buffer.writeInt(message.x);
				buffer.writeInt(message.y);
				buffer.writeInt(message.z);
			},
			(RegistryFriendlyByteBuf buffer) -> new DishFindGUIButtonMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt()));
	@Override
	public Type<DishFindGUIButtonMessage> type() {
		return TYPE;
	}

	public static void handleData(final DishFindGUIButtonMessage message, final IPayloadContext context) {
		// Packets that arrive on the client are ignored; only the server acts on a press.
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// Network handling runs off the main thread, so the world is touched only inside
			// enqueueWork.
			context.enqueueWork(() -> {
				Player entity = context.player();
				int buttonID = message.buttonID;
				int x = message.x;
				int y = message.y;
				int z = message.z;
				handleButtonAction(entity, buttonID, x, y, z);
			}).exceptionally(e -> {
				// Any exception in the queued work disconnects the sender, with the exception
				// message as the reason.
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}
	/**
	 * Maps a button index to its procedure: 0 previous recipe, 1 next recipe, 2 recipes that use
	 * the item (as ingredient), 3 recipes that make it (as product); any other index does nothing.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.level();
		// ignore presses that refer to a position in an unloaded chunk
		if (!world.hasChunkAt(new BlockPos(x, y, z)))
			return;
		// These are separate ifs, but one index can match only one of them, so at most one
		// procedure runs per press. The x, y and z values serve only the chunk check and are not
		// passed on.
		if (buttonID == 0) {

			PageTowlowProcedure.execute(world, entity);
		}
		if (buttonID == 1) {

			PageTowandProcedure.execute(world, entity);
		}
		if (buttonID == 2) {

			ResetPageProcedure.execute(world, entity);
		}
		if (buttonID == 3) {

			ResetPageTwoProcedure.execute(world, entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		FlavorImmersedDailyMod.addNetworkMessage(DishFindGUIButtonMessage.TYPE, DishFindGUIButtonMessage.STREAM_CODEC, DishFindGUIButtonMessage::handleData);
	}

}
