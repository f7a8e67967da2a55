package org.bukkit.configuration.file;

import java.util.Map;

/** Stand-in for the Bukkit API, not the real one: the values of a plug-in's config.yml. */
public class FileConfiguration {
	private final Map<?, ?> values;

	public FileConfiguration(Map<?, ?> values) {
		this.values = values;
	}

	/** Gives a number as its text, and null for a key that is absent or has no value. */
	public String getString(String key) {
		Object value = values.get(key);
		return value == null ? null : value.toString();
	}
}
