/*
 * Carries a button press from the recipe-book screen to the server and runs the procedure bound to
 * that button number. STREAM_CODEC writes and reads the four ints in one fixed order. handleData
 * accepts only serverbound copies and passes them to handleButtonAction on the game's work queue.
 * registerMessage registers the type, codec and handler at common setup. handleButtonAction maps
 * numbers 0 to 17 to procedures and ignores any other number.
 */
package net.mcreator.flavorimmerseddaily.network;

import net.mcreator.flavorimmerseddaily.FlavorImmersedDailyMod;
import net.mcreator.flavorimmerseddaily.procedures.Booktype1Procedure;
import net.mcreator.flavorimmerseddaily.procedures.Booktype2Procedure;
import net.mcreator.flavorimmerseddaily.procedures.Booktype3Procedure;
import net.mcreator.flavorimmerseddaily.procedures.Booktype4Procedure;
import net.mcreator.flavorimmerseddaily.procedures.Buttonrecipe10Procedure;
import net.mcreator.flavorimmerseddaily.procedures.Buttonrecipe1Procedure;
import net.mcreator.flavorimmerseddaily.procedures.Buttonrecipe2Procedure;
import net.mcreator.flavorimmerseddaily.procedures.Buttonrecipe3Procedure;
import net.mcreator.flavorimmerseddaily.procedures.Buttonrecipe4Procedure;
import net.mcreator.flavorimmerseddaily.procedures.Buttonrecipe5Procedure;
import net.mcreator.flavorimmerseddaily.procedures.Buttonrecipe6Procedure;
import net.mcreator.flavorimmerseddaily.procedures.Buttonrecipe7Procedure;
import net.mcreator.flavorimmerseddaily.procedures.Buttonrecipe8Procedure;
import net.mcreator.flavorimmerseddaily.procedures.Buttonrecipe9Procedure;
import net.mcreator.flavorimmerseddaily.procedures.GoIsPressedProcedure;
import net.mcreator.flavorimmerseddaily.procedures.IDtranNameProcedure;
import net.mcreator.flavorimmerseddaily.procedures.PageandProcedure;
import net.mcreator.flavorimmerseddaily.procedures.PagelowProcedure;
import net.mcreator.flavorimmerseddaily.world.inventory.AllrecipeguiMenu;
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

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public record AllrecipeguiButtonMessage(int buttonID, int x, int y, int z) implements CustomPacketPayload {
	/**
	 * Channel id that the payload is matched by; both sides must register this same id.
	 */
	public static final Type<AllrecipeguiButtonMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("flavor_immersed_daily", "allrecipegui_buttons"));
	public static final StreamCodec<RegistryFriendlyByteBuf, AllrecipeguiButtonMessage> STREAM_CODEC = StreamCodec.of(
			(RegistryFriendlyByteBuf buffer, AllrecipeguiButtonMessage message) -> {
				// The write order must match the read order below: buttonID, then x, y and z, each
				// a 4-byte int, for 16 bytes in all.
				buffer.writeInt(message.buttonID);
				buffer.writeInt(message.x);
				buffer.writeInt(message.y);
				buffer.writeInt(message.z);
			},
			(RegistryFriendlyByteBuf buffer) -> new AllrecipeguiButtonMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt()));
	@Override
	public Type<AllrecipeguiButtonMessage> type() {
		return TYPE;
	}

	public static void handleData(final AllrecipeguiButtonMessage message, final IPayloadContext context) {
		// Copies arriving on the client side are dropped unhandled.
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// enqueueWork runs the body on the main game thread instead of the network thread, so
			// world and player state may be changed there.
			context.enqueueWork(() -> {
				Player entity = context.player();
				int buttonID = message.buttonID;
				int x = message.x;
				int y = message.y;
				int z = message.z;
				handleButtonAction(entity, buttonID, x, y, z);
			}).exceptionally(e -> {
				// Any exception from a procedure disconnects the sender, with the exception
				// message as the reason.
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.level();
		// ignore presses that refer to a position in an unloaded chunk
		if (!world.hasChunkAt(new BlockPos(x, y, z)))
			return;
		if (buttonID == 0) {

			PagelowProcedure.execute(world, entity);
		}
		// The checks are separate ifs, not else-if; since buttonID holds one value, at most one
		// branch runs per call.
		if (buttonID == 1) {

			PageandProcedure.execute(world, entity);
		}
		if (buttonID == 2) {

			// Buttons 2 to 5 select the snack, cuisine, drink and ingredient categories and reset
			// this player to page 1.
			Booktype1Procedure.execute(world, entity);
		}
		if (buttonID == 3) {

			Booktype2Procedure.execute(world, entity);
		}
		if (buttonID == 4) {

			Booktype3Procedure.execute(world, entity);
		}
		if (buttonID == 5) {

			Booktype4Procedure.execute(world, entity);
		}
		if (buttonID == 6) {

			// guistate is read statically from the menu class; nothing from the packet except the
			// button number reaches it.
			IDtranNameProcedure.execute(world, entity, AllrecipeguiMenu.guistate);
		}
		if (buttonID == 7) {

			GoIsPressedProcedure.execute(world, x, y, z, entity);
		}
		if (buttonID == 8) {

			// Buttons 7 to 17 also receive the block position. Buttons 8 to 17 are ten handlers,
			// the same as the ten-entry page stride used by the Dishbuttonname procedures.
			Buttonrecipe1Procedure.execute(world, x, y, z, entity);
		}
		if (buttonID == 9) {

			Buttonrecipe2Procedure.execute(world, x, y, z, entity);
		}
		if (buttonID == 10) {

			Buttonrecipe3Procedure.execute(world, x, y, z, entity);
		}
		if (buttonID == 11) {

			Buttonrecipe4Procedure.execute(world, x, y, z, entity);
		}
		if (buttonID == 12) {

			Buttonrecipe5Procedure.execute(world, x, y, z, entity);
		}
		if (buttonID == 13) {

			Buttonrecipe6Procedure.execute(world, x, y, z, entity);
		}
		if (buttonID == 14) {

			Buttonrecipe7Procedure.execute(world, x, y, z, entity);
		}
		if (buttonID == 15) {

			Buttonrecipe8Procedure.execute(world, x, y, z, entity);
		}
		if (buttonID == 16) {

			Buttonrecipe9Procedure.execute(world, x, y, z, entity);
		}
		if (buttonID == 17) {

			Buttonrecipe10Procedure.execute(world, x, y, z, entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Runs once at common setup on the mod bus, with handleData given as the handler for this
		// payload type.
		FlavorImmersedDailyMod.addNetworkMessage(AllrecipeguiButtonMessage.TYPE, AllrecipeguiButtonMessage.STREAM_CODEC, AllrecipeguiButtonMessage::handleData);
	}

}
