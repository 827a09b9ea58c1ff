// Stand-in for Minecraft 1.21.1: a packet for a listener.
package net.minecraft.network.protocol;

/**
 * No methods here; Minecraft's Packet declares type and handle.
 */
public interface Packet<T> {
}
