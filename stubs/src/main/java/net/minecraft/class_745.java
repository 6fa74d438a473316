// Stand-in for Minecraft's OtherClientPlayerEntity: another player in the client world.
package net.minecraft;

public class class_745 extends class_742 {
	public class_745(class_638 world, com.mojang.authlib.GameProfile profile) {
		super(world, profile);
	}
}
