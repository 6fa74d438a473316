// Stand-in for the platform agent Fabric Loader gives Mixin: it tells Mixin the side, which picks each config's "client" list.
package net.fabricmc.loader.impl.launch;

import java.util.Collection;
import java.util.List;
import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.util.Constants;

public final class MixinAgentPlatform extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
	@Override
	public void init() {
	}

	/** The stand-in runs the game as the client (single player: the integrated server lives in the same JVM). */
	@Override
	public String getSideName() {
		// Fixed here; under Fabric Loader the side follows the launch environment.
		return Constants.SIDE_CLIENT;
	}

	/** Mixin configs come from fabric.mod.json, not from scanned containers. */
	@Override
	public Collection<IContainerHandle> getMixinContainers() {
		return List.of();
	}
}
