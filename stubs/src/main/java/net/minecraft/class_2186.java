// Stand-in for Minecraft's EntityArgumentType (players only): reads one selector word.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2186 implements ArgumentType<class_2300> {
	public static class_2186 method_9305() {
		return new class_2186();
	}

	@Override
	public class_2300 parse(StringReader reader) throws CommandSyntaxException {
		// Reads one unquoted word, so @ selectors, which Minecraft accepts, cannot be read here.
		return new class_2300(reader.readUnquotedString());
	}

	public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
		return context.getArgument(name, class_2300.class).getPlayer(context.getSource());
	}
}
