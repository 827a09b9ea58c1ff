// Stand-in for Minecraft 1.21.1: the link between the client and the server (one process here).
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class Connection {
    public final List<Component> disconnectReasons = new ArrayList<>();

    /**
     * Here this only records the reason; the game's closes the channel.
     */
    public void disconnect(Component reason) { disconnectReasons.add(reason); }
}
