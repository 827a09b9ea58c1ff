// Stand-in for Minecraft 1.21.1: the server's player, which opens menus for its client.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;
import java.util.OptionalInt;
import java.util.function.Consumer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;
import org.jetbrains.annotations.Nullable;
import standin.Network;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(ServerLevel level, String name) { super(level, name); }

    @Override
    public OptionalInt openMenu(@Nullable MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        if (provider == null) return OptionalInt.empty();
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        // Returns empty without the message Minecraft shows when a spectator's menu comes back
        // null.
        if (menu == null) return OptionalInt.empty();
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), level().registryAccess());
        extraData.accept(buf);
        containerMenu = menu;
        Network.openMenuOnClient(this, menu, provider.getDisplayName(), buf);
        NeoForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, menu));
        return OptionalInt.of(containerCounter);
    }

    /** Closes the menu here and on the client. */
    @Override
    public void closeContainer() {
        doCloseContainer();
        Network.closeMenuOnClient(this);
    }

    /** Closes the menu here only (the client asked for it). */
    public void doCloseContainer() {
        AbstractContainerMenu menu = containerMenu;
        super.closeContainer();
        if (menu != inventoryMenu) NeoForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this, menu));
    }

    @Override
    public void tick() {
        super.tick();
        // Never checks stillValid, unlike Minecraft, so the menu stays open after the player moves
        // out of reach.
        containerMenu.broadcastChanges();
    }
}
