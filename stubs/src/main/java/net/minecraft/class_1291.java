// Stand-in for Minecraft's StatusEffect: a registered effect kind, beneficial or harmful.
package net.minecraft;

public record class_1291(String translationKey, boolean beneficial) {
}
