// Stand-in for Fabric Loader's Knot launcher, as far as mixins go: a Java agent that starts Mixin and applies the mods' mixins as classes load.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonObject;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import net.fabricmc.loader.impl.ModJsonFiles;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.FabricUtil;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/** Run the game, the example and the tests with {@code -javaagent:} on the stand-in jar (its Premain-Class). */
public final class MixinAgent {
	/** Classes the mixins failed to transform, so the launch can tell whether every mixin applied. */
	public static final java.util.List<String> FAILURES = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

	/**
	 * Classes never handed to Mixin: the JDK, Mixin and the libraries it runs on, the test runners, and this loader
	 * itself (Knot likewise keeps its own classes and Mixin's out of the transformer).
	 */
	private static final String[] EXCLUDED = {
		"java/", "javax/", "jdk/", "sun/", "com/sun/",
		"org/spongepowered/", "org/objectweb/asm/", "com/google/gson/", "com/google/common/", "org/slf4j/",
		"org/junit/", "junit/", "org/opentest4j/", "org/apiguardian/", "org/apache/maven/surefire/",
		"net/fabricmc/loader/",
	};

	private MixinAgent() {
	}

	public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
		// Named directly, as Fabric Loader does: Mixin's own services listed in its jar cannot even be looked at
		// without LaunchWrapper or ModLauncher, and its ServiceLoader scan fails on them when that jar comes first.
		System.setProperty("mixin.service", MixinAgentService.class.getName());
		// Mixin enters its PREINIT phase (MixinAgentProperties comes through META-INF/services).
		MixinBootstrap.init();

		for (JsonObject mod : ModJsonFiles.read(ClassLoader.getSystemClassLoader())) {
			for (String name : ModJsonFiles.names(mod.get("mixins"), "config")) {
				addConfiguration(name, ModJsonFiles.id(mod));
			}
		}

		// As Fabric Loader does once the mods are known: INIT, then DEFAULT, where the configs' mixins apply.
		// gotoPhase is package-private in Mixin.
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

		MixinAgentService service = (MixinAgentService) MixinService.getService();
		IMixinTransformer transformer = service.transformerFactory().createTransformer();
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				// Knot applies mixins inside its own class loader; here the agent sees every
				// class, so bootstrap classes, redefinitions and the excluded prefixes are passed
				// back untouched.
				if (loader == null || className == null || redefined != null || excluded(className)) {
					return null;
				}
				String name = className.replace('/', '.');
				try {
					byte[] transformed = transformer.transformClassBytes(name, name, bytes);
					return transformed == bytes ? null : transformed;
				} catch (Throwable t) {
					// The JVM drops a transformer's exception and loads the class as it is on the class path, so say it
					// here: a mixin that cannot apply (e.g. its injection target is missing, "require" 1) must not pass
					// unseen. A mixin class loaded directly lands here too (Mixin refuses it).
					System.err.println("[MixinAgent] Mixin could not transform " + name + "; it loads untransformed:");
					FAILURES.add(name);
					t.printStackTrace();
					return null;
				}
			}
		});
	}

	private static void addConfiguration(String name, String modId) {
		Mixins.addConfiguration(name);
		// Mixin only logs a config it cannot read; a config that fabric.mod.json names must exist.
		for (Config config : Mixins.getConfigs()) {
			if (config.getName().equals(name)) {
				// Fabric tags each config with its mod, which Mixin's messages then name.
				config.getConfig().decorate(FabricUtil.KEY_MOD_ID, modId);
				return;
			}
		}
		throw new IllegalStateException("Mixin config " + name + " named by mod " + modId + " could not be read");
	}

	private static boolean excluded(String className) {
		for (String prefix : EXCLUDED) {
			if (className.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}
}
