// Stand-in for Minecraft 1.21.1: marker for the data behind a custom item tooltip image.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
