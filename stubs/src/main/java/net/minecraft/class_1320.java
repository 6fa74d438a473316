// Stand-in for Minecraft's EntityAttribute: an attribute with its default value.
package net.minecraft;

public record class_1320(String comp_name, double defaultValue) {
}
