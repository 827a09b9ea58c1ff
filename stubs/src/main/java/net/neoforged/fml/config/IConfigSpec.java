// Stand-in for FancyModLoader 4: a config spec.
package net.neoforged.fml.config;

public interface IConfigSpec {
}
