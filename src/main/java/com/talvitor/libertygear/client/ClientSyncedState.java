/*
 * Holds the last config and gear state received from the server. The initial gear value matches
 * the zeroed "normal" state the server sends when no evolutionary item is held.
 */
package com.talvitor.libertygear.client;

import com.talvitor.libertygear.network.ConfigSyncPayload;
import com.talvitor.libertygear.network.GearStatePayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
final class ClientSyncedState {
	static ConfigSyncPayload config = new ConfigSyncPayload(1.0D, 1.0D, 1.0D, 1.0D, false);
	static GearStatePayload gear = new GearStatePayload(0, 0L, 0L, "normal", 0L);

	private ClientSyncedState() {
	}
}
