// Stand-in for Forge 47's Event (stubs/; not shipped).
package net.minecraftforge.eventbus.api;

public class Event {
}
