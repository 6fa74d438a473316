// Stand-in for Minecraft's EntitySelector: @s or a player name.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public record class_2300(String target) {
	private static final SimpleCommandExceptionType PLAYER_NOT_FOUND = new SimpleCommandExceptionType("No player was found");

	public class_3222 getPlayer(class_2168 source) throws CommandSyntaxException {
		// @p acts as @s here; the game picks the nearest player.
		class_3222 player = target.equals("@s") || target.equals("@p")
				? (source.getEntity() instanceof class_3222 self ? self : null)
				: source.method_9211().method_3760().getPlayer(target);
		if (player == null) throw PLAYER_NOT_FOUND.create();
		return player;
	}
}
