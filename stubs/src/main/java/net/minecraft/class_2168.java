// Stand-in for Minecraft's ServerCommandSource: who runs a command, with what permission, and where its output goes.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
	private static final SimpleCommandExceptionType REQUIRES_PLAYER = new SimpleCommandExceptionType("A player is required to run this command here");
	private final MinecraftServer server;
	private final class_1297 entity;
	private final int level;
	private final Consumer<class_2561> output;

	public class_2168(MinecraftServer server, class_1297 entity, int level, Consumer<class_2561> output) {
		this.server = server;
		this.entity = entity;
		this.level = level;
		this.output = output;
	}

	public MinecraftServer method_9211() {
		return server;
	}

	public class_1297 getEntity() {
		return entity;
	}

	public class_3222 method_9207() throws CommandSyntaxException {
		if (entity instanceof class_3222 player) return player;
		throw REQUIRES_PLAYER.create();
	}

	public boolean method_9259(int level) {
		return this.level >= level;
	}

	/**
	 * broadcastToOps is ignored here; in Minecraft it also sends the feedback to other operators.
	 */
	public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
		output.accept(feedback.get());
	}

	/**
	 * Flattens the message to plain text, dropping its styles.
	 */
	public void method_9213(class_2561 message) {
		output.accept(class_2561.method_43470(message.getString()).method_27692(class_124.RED));
	}
}
