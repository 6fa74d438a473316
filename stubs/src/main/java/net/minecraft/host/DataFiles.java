// Stand-in for Minecraft's data pack loading: finds data/<namespace>/<folder>/*.json in the class path's folders and jars.
package net.minecraft.host;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.class_2960;

public final class DataFiles {
	private DataFiles() {
	}

	/** The JSON texts by id (namespace:path without folder and extension). */
	public static Map<class_2960, String> find(String folder) {
		Map<class_2960, String> found = new TreeMap<>();
		try {
			Enumeration<URL> roots = DataFiles.class.getClassLoader().getResources("data");
			while (roots.hasMoreElements()) {
				URL root = roots.nextElement();
				if (root.getProtocol().equals("file")) {
					Path data = Path.of(root.toURI());
					try (Stream<Path> files = Files.walk(data)) {
						for (Path file : files.filter(Files::isRegularFile).toList()) {
							add(found, data.relativize(file).toString().replace('\\', '/'), folder, Files.readString(file));
						}
					}
				} else if (root.getProtocol().equals("jar")) {
					String path = root.getPath();
					try (JarFile jar = new JarFile(Path.of(new URL(path.substring(0, path.indexOf("!/"))).toURI()).toFile())) {
						for (var entry : java.util.Collections.list(jar.entries())) {
							if (!entry.getName().startsWith("data/") || entry.isDirectory()) continue;
							try (InputStream in = jar.getInputStream(entry)) {
								add(found, entry.getName().substring(5), folder, new String(in.readAllBytes(), StandardCharsets.UTF_8));
							}
						}
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (java.net.URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return found;
	}

	/** The same from the world's data packs: each folder under {@code datapacks} holds a data/ tree. */
	public static Map<class_2960, String> findInPacks(Path datapacks, String folder) {
		Map<class_2960, String> found = new TreeMap<>();
		// Zipped packs are ignored here, since only files with a data folder second in their path
		// count, while the game also loads data packs from zip files.
		if (!Files.isDirectory(datapacks)) return found;
		try (Stream<Path> files = Files.walk(datapacks)) {
			for (Path file : files.filter(Files::isRegularFile).toList()) {
				Path relative = datapacks.relativize(file);
				if (relative.getNameCount() > 2 && relative.getName(1).toString().equals("data")) {
					add(found, relative.subpath(2, relative.getNameCount()).toString().replace('\\', '/'), folder, Files.readString(file));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return found;
	}

	private static void add(Map<class_2960, String> found, String relative, String folder, String text) {
		// The split leaves one path segment for the folder, so a nested folder such as
		// worldgen/biome never matches here, unlike the game's loader.
		String[] parts = relative.split("/", 3);
		if (parts.length == 3 && parts[1].equals(folder) && parts[2].endsWith(".json")) {
			found.put(class_2960.method_60655(parts[0], parts[2].substring(0, parts[2].length() - 5)), text);
		}
	}
}
