// Stand-in for Minecraft's VertexConsumer: takes what a model draws into one render layer; here each drawn part or bone, by name.
package net.minecraft;

@FunctionalInterface
public interface class_4588 {
	void part(String name);
}
