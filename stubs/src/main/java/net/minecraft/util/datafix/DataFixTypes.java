// Stand-in for Minecraft 1.21.1: kinds of saved data (no data fixing here).
package net.minecraft.util.datafix;

public enum DataFixTypes {}
