// Stand-in for the Bukkit API: java.util.Properties lines in UTF-8, over defaults.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Properties;

public class FileConfiguration extends Properties {
	final File file;
	String header;
	boolean copyDefaults;

	public FileConfiguration(File file) {
		super(new Properties());
		this.file = file;
		load();
	}

	public void load() {
		clear();
		if(file.exists()) {
			try(Reader in = Files.newBufferedReader(file.toPath())) {
				load(in);
			} catch(IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void save() {
		if(copyDefaults) {
			defaults.forEach(this::putIfAbsent);
		}
		file.getParentFile().mkdirs();
		try(Writer out = Files.newBufferedWriter(file.toPath())) {
			store(out, header);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public void header(String header) {
		this.header = header;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	public void addDefault(String path, String value) {
		defaults.put(path, value);
	}

	public void set(String path, Object value) {
		// A null value is stored as the text "null" here, while Bukkit's set removes the path.
		put(path, String.valueOf(value));
	}

	public String getString(String path) {
		return getProperty(path);
	}

	public boolean getBoolean(String path) {
		return Boolean.parseBoolean(getProperty(path));
	}
}
