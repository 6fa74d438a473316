package com.talvitor.libertygear;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.host.GameHost;

/**
 * Starts the stand-in game once per test run, as README's start command does, and keeps what the
 * server console printed.
 */
final class HostFixture {
	static final List<String> CONSOLE = new ArrayList<>();

	private HostFixture() {
	}

	static GameHost host() {
		return GameHost.start(line -> CONSOLE.add(line.getString()));
	}
}
