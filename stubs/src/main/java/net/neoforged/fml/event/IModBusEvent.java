// Stand-in for FancyModLoader 4: marks events fired on a mod's bus.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
