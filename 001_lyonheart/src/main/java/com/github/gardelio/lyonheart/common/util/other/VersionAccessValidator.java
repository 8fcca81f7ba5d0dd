package com.github.gardelio.lyonheart.common.util.other;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records which access level each mod declares for its build. Nothing is checked or unlocked
 * here; the level is only kept per mod id.
 */
public class VersionAccessValidator {
	// Mods are constructed in parallel, so several may register at the same time.
	private static final Map<String, EnumVersionAccess> ACCESS_BY_MOD_ID = new ConcurrentHashMap<>();
	
	/**
	 * Registering the same mod id again replaces its earlier level.
	 */
	public static void registerValidationCheck(String modId, EnumVersionAccess access) {
		// A null mod id or access throws NullPointerException, because ConcurrentHashMap accepts
		// no null keys or values.
		ACCESS_BY_MOD_ID.put(modId, access);
	}
	
	public enum EnumVersionAccess {
		PUBLIC_RELEASE
	}
}
