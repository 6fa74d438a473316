// Stand-in for Minecraft's DamageType.
package net.minecraft;

/**
 * Keeps only msgId, unlike the game's damage type.
 */
public record class_8110(String msgId) {
}
