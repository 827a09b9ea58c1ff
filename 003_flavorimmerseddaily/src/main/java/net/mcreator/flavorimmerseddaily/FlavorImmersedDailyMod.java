/*
 * Mod entry point: the constructor hooks payload registration and the deferred registers to the
 * mod event bus, and the class keeps a static table of network payloads. addNetworkMessage fills
 * the table, and registerNetworking hands every entry to NeoForge's payload registrar and then
 * sets a flag that makes any later addNetworkMessage call throw. All messages must therefore be
 * added before that event fires.
 */
package net.mcreator.flavorimmerseddaily;

import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.Map;

import net.mcreator.flavorimmerseddaily.init.FlavorImmersedDailyModBlocks;
import net.mcreator.flavorimmerseddaily.init.FlavorImmersedDailyModItems;
import net.mcreator.flavorimmerseddaily.init.FlavorImmersedDailyModMenus;
import net.mcreator.flavorimmerseddaily.init.FlavorImmersedDailyModTabs;
import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.slf4j.Logger;

/**
 * Must equal MODID below.
 */
@Mod("flavor_immersed_daily")
public class FlavorImmersedDailyMod {
	public static final Logger LOGGER = LogUtils.getLogger();
	public static final String MODID = "flavor_immersed_daily";

	public FlavorImmersedDailyMod(IEventBus modEventBus) {
		// Payload registration is a listener, not a direct call, because the registrar comes from
		// RegisterPayloadHandlersEvent, which fires after the constructor.
		modEventBus.addListener(this::registerNetworking);
		FlavorImmersedDailyModBlocks.REGISTRY.register(modEventBus);
		FlavorImmersedDailyModItems.REGISTRY.register(modEventBus);
		FlavorImmersedDailyModTabs.REGISTRY.register(modEventBus);
		FlavorImmersedDailyModMenus.REGISTRY.register(modEventBus);
		FlavorImmersedDailyModVariables.ATTACHMENT_TYPES.register(modEventBus);
	}

	private static boolean networkingRegistered = false;
	/**
	 * Keyed by payload type, so adding the same type twice keeps only the latest codec and
	 * handler.
	 */
	private static final Map<CustomPacketPayload.Type<?>, NetworkMessage<?>> MESSAGES = new HashMap<>();

	/**
	 * Codec and handler share T, so each entry agrees on the payload type it reads and handles.
	 */
	private record NetworkMessage<T extends CustomPacketPayload>(StreamCodec<? extends FriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
	}

	/**
	 * Collects a payload for registration. The message classes call this from FMLCommonSetupEvent,
	 * which fires before RegisterPayloadHandlersEvent, so every message is in the map when
	 * registerNetworking runs.
	 */
	public static <T extends CustomPacketPayload> void addNetworkMessage(CustomPacketPayload.Type<T> id, StreamCodec<? extends FriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
		if (networkingRegistered)
			throw new IllegalStateException("Cannot register new network messages after networking has been registered");
		MESSAGES.put(id, new NetworkMessage<>(reader, handler));
	}

	/**
	 * Every payload is registered for both directions; each handler checks the flow it serves.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	private void registerNetworking(final RegisterPayloadHandlersEvent event) {
		final PayloadRegistrar registrar = event.registrar("1");
		// The raw casts are needed because the map values are NetworkMessage<?>; addNetworkMessage
		// already matched each entry's T to its id.
		MESSAGES.forEach((id, networkMessage) -> registrar.playBidirectional(id, ((NetworkMessage) networkMessage).reader(), ((NetworkMessage) networkMessage).handler()));
		networkingRegistered = true;
	}
}
