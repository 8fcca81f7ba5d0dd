/*
 * Models a key's press cycle as four states, each pairing whether the key is held with whether
 * that status changed this step; getById maps a stored id back to its state.
 */
package com.github.gardelio.lyonheart.common.util.enums;

public enum KeyState {
	UP(0, false, false),
	INITIAL_PRESS(1, true, true),
	DOWN(2, true, false),
	RELEASE(3, false, true);
	
	private final int id;
	private final boolean isDown;
	private final boolean justChanged;
	
	KeyState(int id, boolean isDown, boolean justChanged) {
		this.id = id;
		this.isDown = isDown;
		this.justChanged = justChanged;
	}
	
	public int getId() {
		return this.id;
	}
	
	public boolean isDown() {
		return this.isDown;
	}
	
	public boolean isUp() {
		return !this.isDown();
	}
	
	public boolean justChanged() {
		return this.justChanged;
	}
	
	public static KeyState getById(int id) {
		for (KeyState state : KeyState.values())
			if (state.getId() == id)
				return state;
		
		// Unknown ids fall back to UP, so getById(7) returns UP.
		return KeyState.UP;
	}
}
