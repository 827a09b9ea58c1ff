/*
 * Keeps the mod's variables and mirrors them to clients: PlayerVariables holds a page number and
 * two strings per player, and MapVariables holds three strings for the world. A change reaches
 * clients only when syncData or syncPlayerVariables is called after it. The two sync payloads
 * carry the values as NBT, and their client handlers copy them into the client's instances. On
 * login the server pushes both to the joining player.
 */
package net.mcreator.flavorimmerseddaily.network;

import java.util.function.Supplier;

import net.mcreator.flavorimmerseddaily.FlavorImmersedDailyMod;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * The mod's variables: per player (an attachment saved with the player and kept through death) and
 * per world (saved data of the overworld, shared by every dimension).
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class FlavorImmersedDailyModVariables {
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, FlavorImmersedDailyMod.MODID);
	/**
	 * AttachmentType.serializable saves the attachment through serializeNBT and deserializeNBT.
	 * The supplier gives each player a fresh PlayerVariables, with page 0 and empty strings, until
	 * saved values are loaded.
	 */
	public static final Supplier<AttachmentType<PlayerVariables>> PLAYER_VARIABLES = ATTACHMENT_TYPES.register("player_variables", () -> AttachmentType.serializable(() -> new PlayerVariables()).copyOnDeath().build());

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Both sync payloads are registered at common setup, before any player can join and
		// receive them.
		FlavorImmersedDailyMod.addNetworkMessage(SavedDataSyncMessage.TYPE, SavedDataSyncMessage.STREAM_CODEC, SavedDataSyncMessage::handleData);
		FlavorImmersedDailyMod.addNetworkMessage(PlayerVariablesSyncMessage.TYPE, PlayerVariablesSyncMessage.STREAM_CODEC, PlayerVariablesSyncMessage::handleData);
	}

	/**
	 * No bus is named, so this class listens on the game bus, where login events are posted.
	 */
	@EventBusSubscriber
	public static class EventBusVariableHandlers {
		/**
		 * A joining client starts with empty copies; it gets the player's and the world's values
		 * here, so the labels it computes match the server.
		 */
		@SubscribeEvent
		public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
			// The two send calls need a ServerPlayer; any other entity is skipped.
			if (event.getEntity() instanceof ServerPlayer player) {
				player.getData(PLAYER_VARIABLES).syncPlayerVariables(player);
				// player.level() may be any dimension, but get() still returns the overworld's
				// instance.
				PacketDistributor.sendToPlayer(player, new SavedDataSyncMessage(MapVariables.get(player.level())));
			}
		}
	}

	public static class MapVariables extends SavedData {
		public static final String DATA_NAME = "flavor_immersed_daily_mapvars";
		/**
		 * An empty string is the default, and also what a missing key reads back as.
		 */
		public String allrecipe = "";
		public String dishrecipe = "";
		public String dishlist = "";

		public static MapVariables load(CompoundTag tag, HolderLookup.Provider lookupProvider) {
			MapVariables data = new MapVariables();
			data.read(tag, lookupProvider);
			return data;
		}

		public void read(CompoundTag nbt, HolderLookup.Provider lookupProvider) {
			// getString returns an empty string for a missing key, so a save written before a key
			// existed still loads without error.
			allrecipe = nbt.getString("allrecipe");
			dishrecipe = nbt.getString("dishrecipe");
			dishlist = nbt.getString("dishlist");
		}

		@Override
		public CompoundTag save(CompoundTag nbt, HolderLookup.Provider lookupProvider) {
			nbt.putString("allrecipe", allrecipe);
			nbt.putString("dishrecipe", dishrecipe);
			nbt.putString("dishlist", dishlist);
			return nbt;
		}

		/**
		 * Marks the data to be saved and, on the server, sends it to every player; on the client it
		 * only marks the local copy.
		 */
		public void syncData(LevelAccessor world) {
			// setDirty makes the data storage write this instance at the next save; without it,
			// changes on the server would not be written to disk.
			this.setDirty();
			if (world instanceof Level _level && !_level.isClientSide)
				PacketDistributor.sendToAllPlayers(new SavedDataSyncMessage(this));
		}

		/**
		 * Starts with three empty strings and keeps them until the first SavedDataSyncMessage
		 * arrives, which login sends.
		 */
		static MapVariables clientSide = new MapVariables();

		/**
		 * On the server, the one instance kept in the overworld's data storage, whichever level is
		 * passed; on the client, the copy the server last sent.
		 */
		public static MapVariables get(LevelAccessor world) {
			if (world instanceof ServerLevel serverLevel) {
				// computeIfAbsent returns the stored instance, loading it with MapVariables::load
				// if a save exists or creating an empty one with MapVariables::new, and files it
				// under DATA_NAME.
				return serverLevel.getServer().overworld().getDataStorage().computeIfAbsent(new SavedData.Factory<>(MapVariables::new, MapVariables::load), DATA_NAME);
			} else {
				return clientSide;
			}
		}
	}

	public record SavedDataSyncMessage(MapVariables data) implements CustomPacketPayload {
		public static final Type<SavedDataSyncMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(FlavorImmersedDailyMod.MODID, "saved_data_sync"));
		/**
		 * The whole instance travels as one NBT compound built by save and read back by load, so
		 * each send carries all three strings, not only the changed one.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, SavedDataSyncMessage> STREAM_CODEC = StreamCodec.of(
				(RegistryFriendlyByteBuf buffer, SavedDataSyncMessage message) -> buffer.writeNbt(message.data.save(new CompoundTag(), buffer.registryAccess())),
				(RegistryFriendlyByteBuf buffer) -> new SavedDataSyncMessage(MapVariables.load(buffer.readNbt(), buffer.registryAccess())));

		@Override
		public Type<SavedDataSyncMessage> type() {
			return TYPE;
		}

		public static void handleData(final SavedDataSyncMessage message, final IPayloadContext context) {
			// Only server-to-client copies are applied; the client's instance is updated in place so
			// that references to it stay valid.
			if (context.flow() == PacketFlow.CLIENTBOUND) {
				// Round-trips the received data through NBT to copy its fields into clientSide.
				context.enqueueWork(() -> MapVariables.clientSide.read(message.data.save(new CompoundTag(), context.player().registryAccess()), context.player().registryAccess())).exceptionally(e -> {
					context.connection().disconnect(Component.literal(e.getMessage()));
					return null;
				});
			}
		}
	}

	public static class PlayerVariables implements INBTSerializable<CompoundTag> {
		/**
		 * Stored as a double and saved with putDouble, so any whole page number up to 2^53 keeps
		 * its exact value.
		 */
		public double playerpage = 0;
		public String IngOrPro = "";
		public String FindingItemID = "";

		@Override
		public CompoundTag serializeNBT(HolderLookup.Provider lookupProvider) {
			CompoundTag nbt = new CompoundTag();
			nbt.putDouble("playerpage", playerpage);
			nbt.putString("IngOrPro", IngOrPro);
			nbt.putString("FindingItemID", FindingItemID);
			return nbt;
		}

		@Override
		public void deserializeNBT(HolderLookup.Provider lookupProvider, CompoundTag nbt) {
			// Missing keys read as 0 and empty strings, the same values a new instance has.
			playerpage = nbt.getDouble("playerpage");
			IngOrPro = nbt.getString("IngOrPro");
			FindingItemID = nbt.getString("FindingItemID");
		}

		/**
		 * Sends these values to the player's own client; does nothing for a client-side or
		 * non-player entity.
		 */
		public void syncPlayerVariables(Entity entity) {
			// Each call sends the full set of values to this one player only, never to others.
			if (entity instanceof ServerPlayer serverPlayer)
				PacketDistributor.sendToPlayer(serverPlayer, new PlayerVariablesSyncMessage(this));
		}
	}

	public record PlayerVariablesSyncMessage(PlayerVariables data) implements CustomPacketPayload {
		public static final Type<PlayerVariablesSyncMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(FlavorImmersedDailyMod.MODID, "player_variables_sync"));
		public static final StreamCodec<RegistryFriendlyByteBuf, PlayerVariablesSyncMessage> STREAM_CODEC = StreamCodec.of(
				(RegistryFriendlyByteBuf buffer, PlayerVariablesSyncMessage message) -> buffer.writeNbt(message.data.serializeNBT(buffer.registryAccess())),
				(RegistryFriendlyByteBuf buffer) -> {
					// Decoding fills a fresh instance, not the player's attachment; handleData
					// copies it over later on the main thread.
					PlayerVariablesSyncMessage message = new PlayerVariablesSyncMessage(new PlayerVariables());
					message.data.deserializeNBT(buffer.registryAccess(), buffer.readNbt());
					return message;
				});

		@Override
		public Type<PlayerVariablesSyncMessage> type() {
			return TYPE;
		}

		public static void handleData(final PlayerVariablesSyncMessage message, final IPayloadContext context) {
			if (context.flow() == PacketFlow.CLIENTBOUND) {
				// Copies through NBT into the local player's existing attachment, so the instance
				// the client reads is kept and only its fields change.
				context.enqueueWork(() -> context.player().getData(PLAYER_VARIABLES).deserializeNBT(context.player().registryAccess(), message.data.serializeNBT(context.player().registryAccess()))).exceptionally(e -> {
					context.connection().disconnect(Component.literal(e.getMessage()));
					return null;
				});
			}
		}
	}
}
