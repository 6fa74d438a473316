// Stand-in for Minecraft's TrackedData: an entry id within an entity class's tracked values.
package net.minecraft;

public record class_2940<T>(int id, class_2941<T> handler) {
}
