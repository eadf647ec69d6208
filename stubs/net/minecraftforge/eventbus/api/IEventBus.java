// Stand-in for Forge's IEventBus; no events are posted.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
}
