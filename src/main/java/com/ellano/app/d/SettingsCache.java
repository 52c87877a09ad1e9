/*
 * Lazily creates and returns one process-wide instance holding a private string map; the private
 * constructor forces every caller through getInstance.
 */
package com.ellano.app.d;

import java.util.HashMap;

public class SettingsCache {
	private HashMap<String, String> values = new HashMap<>();

	private static SettingsCache instance;
    public static SettingsCache getInstance() {
        if (instance == null) {
            instance = new SettingsCache();
        }
        return instance;
    }

	private SettingsCache() {
	}

}
