// Stand-in for Minecraft's Overlay (e.g. the resource reload screen).
package net.minecraft;

public abstract class class_4071 {
}
