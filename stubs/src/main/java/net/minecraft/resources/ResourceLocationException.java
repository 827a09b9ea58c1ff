// Stand-in for Minecraft 1.21.1: thrown for a malformed id.
package net.minecraft.resources;

public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) { super(message); }
}
