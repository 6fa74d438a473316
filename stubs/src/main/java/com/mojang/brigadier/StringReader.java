// Stand-in for Brigadier's StringReader.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

// A cursor over the command input that argument types read from.
public class StringReader {
	private final String string;
	private int cursor;

	public StringReader(String string) {
		this.string = string;
	}

	// The dispatcher tries several branches from the same point, each on its own copy.
	public StringReader(StringReader other) {
		this.string = other.string;
		this.cursor = other.cursor;
	}

	public String getString() {
		return string;
	}

	public int getCursor() {
		return cursor;
	}

	public void setCursor(int cursor) {
		this.cursor = cursor;
	}

	public boolean canRead() {
		return cursor < string.length();
	}

	public char peek() {
		return string.charAt(cursor);
	}

	public char read() {
		return string.charAt(cursor++);
	}

	public void skip() {
		cursor++;
	}

	// Reads up to the next whitespace, so a word such as a player name or "@s" comes back whole.
	public String readUnquotedString() {
		int start = cursor;
		// Unlike Brigadier, which stops at any character other than letters, digits and _-.+, this
		// stops only at whitespace.
		while (canRead() && !Character.isWhitespace(peek())) {
			cursor++;
		}
		return string.substring(start, cursor);
	}

	public int readInt() throws CommandSyntaxException {
		int start = cursor;
		String word = readUnquotedString();
		try {
			return Integer.parseInt(word);
		} catch (NumberFormatException e) {
			// The cursor goes back so the error points at the start of the bad number.
			cursor = start;
			throw new CommandSyntaxException(word.isEmpty() ? "Expected integer" : "Invalid integer '" + word + "'", this);
		}
	}

	public long readLong() throws CommandSyntaxException {
		int start = cursor;
		String word = readUnquotedString();
		try {
			return Long.parseLong(word);
		} catch (NumberFormatException e) {
			cursor = start;
			throw new CommandSyntaxException(word.isEmpty() ? "Expected long" : "Invalid long '" + word + "'", this);
		}
	}
}
