/*
 * Four-phase key state with a numeric id, a pressed flag and a flag for whether the state changed
 * this step.
 */
package com.github.gardelio.lyonheart.common.util.enums;

public enum KeyState{
    /**
     * Ids must match the lookup in getById; INITIAL_PRESS and RELEASE are the transitional states.
     */
    UP(0, false, false),
    INITIAL_PRESS(1, true, true),
    DOWN(2, true, false),
    RELEASE(3, false, true);
    
    private final int id;
    private final boolean isDown;
    private boolean justChanged;

    KeyState(int id, boolean isDown, boolean justChanged){
        this.id = id;
        this.isDown = isDown;
        this.justChanged = justChanged;
    }

    public int getId(){
        return id;
    }

    public boolean isDown(){
        return isDown;
    }
    
    public boolean isUp(){
        return !isDown();
    }
    
    public boolean justChanged(){
        return justChanged;
    }

    /**
     * Unknown ids fall back to UP rather than failing.
     */
    public static KeyState getById(int id){
        for (KeyState state : values()){
            if (state.getId() == id) return state;
        }
        return KeyState.UP;
    }
}
