// Stand-in for Brigadier's LiteralCommandNode.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

// A fixed word such as a command or subcommand name.
public class LiteralCommandNode<S> extends CommandNode<S> {
	private final String literal;

	public LiteralCommandNode(String literal, Predicate<S> requirement, Command<S> command, List<CommandNode<S>> children) {
		super(requirement, command, children);
		this.literal = literal;
	}

	@Override
	public boolean parse(StringReader reader, Map<String, Object> arguments) {
		int start = reader.getCursor();
		// A whole word is compared, so "setlevel" does not match the start of "setlevels".
		if (reader.readUnquotedString().equals(literal)) {
			return true;
		}
		reader.setCursor(start);
		return false;
	}
}
