package com.talvitor.libertygear.item;

import com.talvitor.libertygear.network.OpenGuidePayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

/**
 * The Evolution Guide. Using it tells that player's client to open the guide screen; the book is
 * not consumed.
 */
public final class EvolutionGuideItem extends class_1792 {
	/**
	 * The settings are passed to the superclass unchanged; this item adds no state of its own.
	 */
	public EvolutionGuideItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
		// The screen is client-only, so the server sends the open request to the user's client.
		if (player instanceof class_3222 serverPlayer) {
			ServerPlayNetworking.send(serverPlayer, OpenGuidePayload.INSTANCE);
		}
		return class_1271.method_29237(player.method_5998(hand), level.method_8608());
	}
}
