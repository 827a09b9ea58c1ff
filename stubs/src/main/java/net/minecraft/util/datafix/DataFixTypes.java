// Stand-in for Minecraft 1.21.1: kinds of saved data (no data fixing here).
package net.minecraft.util.datafix;

public enum DataFixTypes { LEVEL, PLAYER, SAVED_DATA_COMMAND_STORAGE, SAVED_DATA_MAP_DATA }
