// Stand-in for Minecraft's CommandRegistryAccess: the registries commands are built with.
package net.minecraft;

public record class_7157(class_5455 registries) {
}
