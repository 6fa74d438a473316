// Stand-in for Fabric Loader's Mixin logger: sends Mixin's log to SLF4J.
package net.fabricmc.loader.impl.launch;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;

final class MixinAgentLogger extends LoggerAdapterAbstract {
	private final Logger logger;

	MixinAgentLogger(String name) {
		super(name);
		this.logger = LoggerFactory.getLogger(name);
	}

	@Override
	public String getType() {
		return "SLF4J";
	}

	@Override
	public void catching(Level level, Throwable t) {
		log(level, "Catching " + t, t);
	}

	@Override
	public void log(Level level, String message, Object... params) {
		logger.atLevel(level(level)).log(message, params);
	}

	@Override
	public void log(Level level, String message, Throwable t) {
		logger.atLevel(level(level)).setCause(t).log(message);
	}

	@Override
	public <T extends Throwable> T throwing(T t) {
		log(Level.WARN, "Throwing " + t, t);
		return t;
	}

	private static org.slf4j.event.Level level(Level level) {
		return switch (level) {
			case FATAL, ERROR -> org.slf4j.event.Level.ERROR;
			case WARN -> org.slf4j.event.Level.WARN;
			case INFO -> org.slf4j.event.Level.INFO;
			case DEBUG -> org.slf4j.event.Level.DEBUG;
			case TRACE -> org.slf4j.event.Level.TRACE;
		};
	}
}
