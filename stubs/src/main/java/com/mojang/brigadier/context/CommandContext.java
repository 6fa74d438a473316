// Stand-in for Brigadier's CommandContext.
package com.mojang.brigadier.context;

import java.util.Map;

// What a running command sees: who ran it and the values its arguments parsed to, by name.
public class CommandContext<S> {
	private final S source;
	private final Map<String, Object> arguments;

	public CommandContext(S source, Map<String, Object> arguments) {
		this.source = source;
		this.arguments = arguments;
	}

	public S getSource() {
		return source;
	}

	// Asking for a name the command does not have, or for the wrong type, is a bug in the command tree.
	public <V> V getArgument(String name, Class<V> clazz) {
		Object value = arguments.get(name);
		if (value == null) {
			throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
		}
		if (!clazz.isInstance(value)) {
			throw new IllegalArgumentException("Argument '" + name + "' is " + value.getClass().getName()
					+ ", not " + clazz.getName());
		}
		return clazz.cast(value);
	}
}
