// Stand-in for Brigadier's DynamicCommandExceptionType.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

import java.util.function.Function;

// Like SimpleCommandExceptionType, but the message is built from a value known only when failing.
public class DynamicCommandExceptionType {
	private final Function<Object, String> function;

	public DynamicCommandExceptionType(Function<Object, String> function) {
		this.function = function;
	}

	public CommandSyntaxException create(Object argument) {
		return new CommandSyntaxException(function.apply(argument));
	}

	public CommandSyntaxException createWithContext(StringReader reader, Object argument) {
		return new CommandSyntaxException(function.apply(argument), reader);
	}
}
