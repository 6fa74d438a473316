// Stand-in for Brigadier's CommandSyntaxException.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
	// How much of the input before the failure point is echoed back, so long commands stay readable.
	private static final int CONTEXT_AMOUNT = 10;

	private final String input;
	private final int cursor;

	// Used when the failure has no position in the typed input, e.g. a failure inside a command.
	public CommandSyntaxException(String message) {
		this(message, null, -1);
	}

	public CommandSyntaxException(String message, StringReader reader) {
		this(message, reader.getString(), reader.getCursor());
	}

	private CommandSyntaxException(String message, String input, int cursor) {
		// Keeps the stack trace, which Brigadier drops unless command stack traces are enabled.
		super(message);
		this.input = input;
		this.cursor = cursor;
	}

	// The message says where in the input parsing stopped, so a player can see which word was wrong.
	@Override
	public String getMessage() {
		String message = super.getMessage();
		if (input == null || cursor < 0) {
			return message;
		}
		int position = Math.min(cursor, input.length());
		int start = Math.max(0, position - CONTEXT_AMOUNT);
		return message + " at position " + position + ": " + (start > 0 ? "..." : "")
				+ input.substring(start, position) + "<--[HERE]";
	}
}
