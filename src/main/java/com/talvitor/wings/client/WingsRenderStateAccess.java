/*
 * Declares client-only getter and setter pairs for a player id, a wings stack and an aquatic flag,
 * all prefixed talvitor_wings$, for implementing types to store.
 */
package com.talvitor.wings.client;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;

@Environment(EnvType.CLIENT)
public interface WingsRenderStateAccess {

    UUID talvitor_wings$getPlayerId();
    void talvitor_wings$setPlayerId(UUID playerId);

    class_1799 talvitor_wings$getWingsStack();
    void talvitor_wings$setWingsStack(class_1799 wingsStack);

    boolean talvitor_wings$isAquatic();
    void talvitor_wings$setAquatic(boolean aquatic);

}
