// Stand-in for Brigadier's Command.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

// The code run when the input ends at a node; the result is returned by CommandDispatcher.execute.
@FunctionalInterface
public interface Command<S> {
	/**
	 * Brigadier's SINGLE_SUCCESS constant is not defined here.
	 */
	int run(CommandContext<S> context) throws CommandSyntaxException;
}
