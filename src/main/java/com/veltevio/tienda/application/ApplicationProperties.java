/*
 * Loads a named .properties file from the system classpath into one static Properties object,
 * shared by all subclasses and by the static get lookup. Only the first constructor call loads
 * anything, so names passed by later calls are ignored. get returns null for a key that is absent.
 */
package com.veltevio.tienda.application;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public abstract class ApplicationProperties {

	private static Properties properties;

	public ApplicationProperties(String fileName) {
		setAppProperties(fileName);
	}

	private void setAppProperties(String fileName) {
		final String file = fileName + ".properties";
		if (properties == null) {
			try {
				properties = new Properties();
				// Looked up on the system classpath.
				InputStream loader = ClassLoader.getSystemResourceAsStream(file);
				properties.load(loader);
				loader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public Properties getProperties() {
		return properties;
	}

	public static String get(String key) {
		return properties.getProperty(key);
	}
}
