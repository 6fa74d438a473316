// Stand-in for Minecraft's SimpleParticleType.
package net.minecraft;

/**
 * Equal by id here, unlike the game's type, which compares by identity.
 */
public record class_2400(class_2960 id) implements class_2394 {
}
