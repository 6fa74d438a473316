// Stand-in for Minecraft's EntityModelLayer: names one model's part layout.
package net.minecraft;

public record class_5601(class_2960 id, String name) {
	@Override
	public String toString() {
		return id + "#" + name;
	}
}
