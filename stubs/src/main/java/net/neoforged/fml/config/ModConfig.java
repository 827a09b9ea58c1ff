// Stand-in for FancyModLoader 4: a registered mod config.
package net.neoforged.fml.config;

public record ModConfig(Type type, IConfigSpec spec, String modId) {
    public enum Type { COMMON }
}
