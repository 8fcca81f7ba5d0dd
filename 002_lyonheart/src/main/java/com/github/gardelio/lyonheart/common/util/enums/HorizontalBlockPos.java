/*
 * Names the four horizontal sides and the center of a block face, each with a facing direction, a
 * position relative to the block corner, and an outward normal. Opposite, clockwise and
 * counter-clockwise neighbours are stored as ordinal indexes and resolved through values(), so
 * they only stay correct while the constant order below is kept.
 */
package com.github.gardelio.lyonheart.common.util.enums;

import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector3d;

public enum HorizontalBlockPos{

    /**
     * Indexes are ordinals: NORTH=0, SOUTH=1, WEST=2, EAST=3, CENTER=4; e.g. NORTH has opposite 1
     * (SOUTH), clockwise 3 (EAST) and counter-clockwise 2 (WEST), and CENTER maps to itself.
     */
    NORTH(1, 3, 2, Direction.NORTH, new Vector3d(0.5, 0, 0), new Vector3d(0, 0, -1)),
    SOUTH(0, 2, 3, Direction.SOUTH, new Vector3d(0.5, 0, 1), new Vector3d(0, 0, 1)),
    WEST(3, 0, 1, Direction.WEST, new Vector3d(0, 0, 0.5), new Vector3d(-1,0,0)),
    EAST(2, 1, 0, Direction.EAST, new Vector3d(1, 0, 0.5), new Vector3d(1,0,0)),
    CENTER(4, 4, 4, Direction.UP, new Vector3d(0.5, 0, 0.5), new Vector3d(0,0,0));

    private final int opposite, clockWise, counterClockWise;
    Direction direction;
    private final Vector3d relPos, normal;

    HorizontalBlockPos(int opposite, int clockWise, int counterClockWise, Direction direction, Vector3d relPos, Vector3d normal){
        this.opposite = opposite;
        this.clockWise = clockWise;
        this.counterClockWise = counterClockWise;
        this.direction = direction;
        this.relPos = relPos;
        this.normal = normal;
    }

    /**
     * Returns null if either side is CENTER or the two are opposite; otherwise combines this
     * side's position with half of the other side's normal.
     */
    public Vector3d getCornerBetween(HorizontalBlockPos pos){
        if (this != CENTER && pos != CENTER && !isOpposite(pos)){
            return relPos.func_178787_e(pos.getNormal().func_186678_a(0.5D));
        }
        else return null;
    }

    public Direction getDirection(){
        return direction;
    }

    public Vector3d getRelPos(){
        return relPos;
    }

    public Vector3d getNormal(){
        return normal;
    }

    public HorizontalBlockPos getOpposite(){
        return values()[opposite];
    }

    public HorizontalBlockPos getClockWise(){
        return values()[clockWise];
    }

    public HorizontalBlockPos getCounterClockWise(){
        return values()[counterClockWise];
    }

    public boolean isCenter(){
         return this == CENTER;
    }

    public boolean isOpposite(HorizontalBlockPos pos){
        return getOpposite() == pos;
    }
}
