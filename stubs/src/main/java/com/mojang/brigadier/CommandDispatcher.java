// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Holds the registered command trees and runs typed input against them.
public class CommandDispatcher<S> {
	private final List<CommandNode<S>> roots = new ArrayList<>();

	// A name registered twice is not merged: the earlier tree is tried first, then the later one.
	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		// Brigadier merges a tree registered under an existing name into that node.
		roots.add(node);
		return node;
	}

	/**
	 * Parses the whole input, words separated by single spaces, and runs the command of the node it ends
	 * on, returning that command's result.
	 */
	public int execute(String input, S source) throws CommandSyntaxException {
		Search search = new Search(source);
		Map<String, Object> arguments = search.walk(roots, new StringReader(input), new HashMap<>());
		if (arguments == null) {
			// A malformed argument explains the failure better than "unknown" does.
			if (search.failure != null) {
				throw search.failure;
			}
			StringReader at = new StringReader(input);
			at.setCursor(search.furthest);
			throw new CommandSyntaxException("Unknown or incomplete command", at);
		}
		return search.command.run(new CommandContext<>(source, arguments));
	}

	// The state of one execute call: the branch found, or what to report when none is.
	private final class Search {
		private final S source;
		private Command<S> command;
		private CommandSyntaxException failure;
		private int furthest;

		private Search(S source) {
			this.source = source;
		}

		/**
		 * Tries the nodes in registration order and returns the arguments of the first branch that reads the
		 * rest of the input and ends on a node with a command, or null if none does. Each branch gets its
		 * own reader and argument map so a failed branch leaves nothing behind for the next.
		 */
		private Map<String, Object> walk(List<CommandNode<S>> nodes, StringReader reader, Map<String, Object> arguments) {
			furthest = Math.max(furthest, reader.getCursor());
			// Brigadier tries only a literal matching the next word, else the arguments; this stub
			// tries every child in registration order.
			for (CommandNode<S> node : nodes) {
				// A node the source may not use is treated as absent, so it reads as an unknown command.
				if (!node.canUse(source)) {
					continue;
				}
				StringReader branch = new StringReader(reader);
				Map<String, Object> branchArguments = new HashMap<>(arguments);
				try {
					if (!node.parse(branch, branchArguments)) {
						continue;
					}
				} catch (CommandSyntaxException e) {
					if (failure == null) {
						failure = e;
					}
					continue;
				}
				furthest = Math.max(furthest, branch.getCursor());
				if (!branch.canRead()) {
					if (node.getCommand() != null) {
						command = node.getCommand();
						return branchArguments;
					}
					continue;
				}
				if (branch.peek() != ' ') {
					if (failure == null) {
						failure = new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", branch);
					}
					continue;
				}
				branch.skip();
				Map<String, Object> found = walk(node.getChildren(), branch, branchArguments);
				if (found != null) {
					return found;
				}
			}
			return null;
		}
	}
}
