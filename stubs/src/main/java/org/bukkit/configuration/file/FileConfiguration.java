// Stand-in for the server API: YAML settings by dotted path.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private Map<String, Object> map;

	public FileConfiguration(File file) { this.file = file; }

	private Map<String, Object> map() {
		try {
			if (map == null) map = new Yaml().load(Files.readString(file.toPath()));
		} catch (IOException e) {
			map = new LinkedHashMap<>();
		}
		return map;
	}

	public void saveDefault(InputStream defaults) {
		if (file.exists()) return;
		file.getParentFile().mkdirs();
		try (defaults) {
			Files.copy(defaults, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private Object get(String path) {
		Object value = map();
		for (String key : path.split("\\.")) value = value instanceof Map<?, ?> m ? m.get(key) : null;
		return value;
	}

	/**
	 * No fallback to the jar's default config, which Bukkit's plugin config has.
	 */
	public String getString(String path) { return Objects.toString(get(path), null); }

	public long getLong(String path) { return get(path) instanceof Number n ? n.longValue() : 0; }

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = map();
		for (int i = 0; i < keys.length - 1; i++) section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
		// A null value is stored, whereas Bukkit removes the key.
		section.put(keys[keys.length - 1], value);
	}

	public void save() {
		try {
			Files.writeString(file.toPath(), new Yaml().dump(map()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
