// Stand-in for Minecraft's ToolComponent: per-block mining speed and whether the tool is right for drops.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public record class_9424(List<Rule> rules, float defaultMiningSpeed, int damagePerBlock) {
	public boolean isCorrectForDrops(class_2680 state) {
		for (Rule rule : rules) {
			if (rule.correctForDrops().isPresent() && state.method_26164(rule.blocks())) return rule.correctForDrops().get();
		}
		return false;
	}

	public float getSpeed(class_2680 state) {
		for (Rule rule : rules) {
			if (rule.speed().isPresent() && state.method_26164(rule.blocks())) return rule.speed().get();
		}
		return defaultMiningSpeed;
	}

	public record Rule(class_6862<class_2248> blocks, Optional<Float> speed, Optional<Boolean> correctForDrops) {
	}
}
