// Stand-in for Brigadier's ArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

// T is the concrete builder, so chained calls keep returning it and register() accepts the result.
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
	Command<S> command;
	Predicate<S> requirement = source -> true;

	public T then(ArgumentBuilder<S, ?> child) {
		// Brigadier builds the child right here; this stub builds it later, in buildChildren.
		children.add(child);
		return self();
	}

	public T executes(Command<S> command) {
		this.command = command;
		return self();
	}

	public T requires(Predicate<S> requirement) {
		this.requirement = requirement;
		return self();
	}

	public abstract CommandNode<S> build();

	// Children are built together with their parent, so the whole tree is fixed at registration.
	List<CommandNode<S>> buildChildren() {
		List<CommandNode<S>> nodes = new ArrayList<>();
		for (ArgumentBuilder<S, ?> child : children) {
			nodes.add(child.build());
		}
		return nodes;
	}

	// Safe because every subclass passes itself as T.
	@SuppressWarnings("unchecked")
	private T self() {
		return (T) this;
	}
}
