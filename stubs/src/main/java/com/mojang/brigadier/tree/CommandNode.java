// Stand-in for Brigadier's CommandNode.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

// One word of a command; nodes are built once by the builders and never change afterwards.
public abstract class CommandNode<S> {
	private final Predicate<S> requirement;
	private final Command<S> command;
	private final List<CommandNode<S>> children;

	protected CommandNode(Predicate<S> requirement, Command<S> command, List<CommandNode<S>> children) {
		this.requirement = requirement;
		this.command = command;
		this.children = List.copyOf(children);
	}

	// Null when the input may not stop here and must go on into a child.
	public Command<S> getCommand() {
		return command;
	}

	// In registration order, which is the order the dispatcher tries them in.
	public List<CommandNode<S>> getChildren() {
		return children;
	}

	public boolean canUse(S source) {
		return requirement.test(source);
	}

	/**
	 * Reads this node's word at the cursor, storing any parsed value in {@code arguments}. Returns false
	 * when the input is simply not this node (another literal), so the next sibling can be tried quietly,
	 * and throws when the input was meant for this argument but is malformed.
	 */
	public abstract boolean parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException;
}
