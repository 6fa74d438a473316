/*
 * Adds a player id, a wings stack and an aquatic flag to LivingEntityRenderState and exposes them
 * through WingsRenderStateAccess. The renderer mixin writes them during extraction, and the armor
 * layer and leg mixins read the aquatic flag.
 */
package com.talvitor.wings.client.mixin;

import com.talvitor.wings.client.WingsRenderStateAccess;

import java.util.UUID;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(LivingEntityRenderState.class)
public abstract class LivingEntityRenderStateMixin implements WingsRenderStateAccess {
	/**
	 * Set to null by the renderer mixin for entities that are not players.
	 */
	@Unique
	private UUID talvitor_wings$playerId;
	@Unique
	private ItemStack talvitor_wings$wingsStack = ItemStack.EMPTY;
	@Unique
	private boolean talvitor_wings$aquatic;

	@Override
	public UUID talvitor_wings$getPlayerId() {
		return talvitor_wings$playerId;
	}

	@Override
	public void talvitor_wings$setPlayerId(UUID playerId) {
		talvitor_wings$playerId = playerId;
	}

	@Override
	public ItemStack talvitor_wings$getWingsStack() {
		return talvitor_wings$wingsStack;
	}

	@Override
	public void talvitor_wings$setWingsStack(ItemStack stack) {
		// A non-empty stack is copied, so later changes to the entity's own item do not alter this
		// snapshot. Empty stacks collapse to the shared EMPTY, and a null argument fails on
		// isEmpty.
		talvitor_wings$wingsStack = stack.isEmpty() ? ItemStack.EMPTY : stack.copy();
	}

	@Override
	public boolean talvitor_wings$isAquatic() {
		return talvitor_wings$aquatic;
	}

	@Override
	public void talvitor_wings$setAquatic(boolean aquatic) {
		this.talvitor_wings$aquatic = aquatic;
	}
}
