// Stand-in for Brigadier's ArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

// Reads one argument's value from the input, leaving the cursor just after it.
public interface ArgumentType<T> {
	T parse(StringReader reader) throws CommandSyntaxException;
}
