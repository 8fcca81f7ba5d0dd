/*
 * Holds a structure's box size, a table from short keys to block states and a list of byte-array
 * commands, without interpreting them. StructurePointer walks positions in that box in x, then z,
 * then y order. It turns each relative position into a world position through three direction
 * vectors, which mirror and rotate change. The nested exceptions signal that the pointer passed
 * the top of the box, or that writing finished with an int result.
 */
package com.github.gardelio.lyonheart.common.structure;

import com.github.gardelio.lyonheart.common.util.math.Vec3i;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.BlockState;
import net.minecraft.util.Direction;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;

public class Structure {

	protected final int xSize, ySize, zSize;
	protected final Map<Short, BlockState> blockLookupTable;
	protected final List<Byte[]> commands;
	
	public Structure(Vec3i size, Map<Short, BlockState> blockLookupTable, List<Byte[]> commands) {
		this(size.x, size.y, size.z, blockLookupTable, commands);
	}
	
	public Structure(int xSize, int ySize, int zSize, Map<Short, BlockState> blockLookupTable, List<Byte[]> commands) {
		this.xSize = xSize;
		this.ySize = ySize;
		this.zSize = zSize;
		// The map and list passed in are stored as given, not copied.
		this.blockLookupTable = blockLookupTable;
		this.commands = commands;
	}
	
	public BlockState lookUpBlock(Short key) {
		return this.blockLookupTable.get(key);
	}
	
	public Set<Map.Entry<Short, BlockState>> getBlockLookupTableEntries() {
		return this.blockLookupTable.entrySet();
	}
	
	public List<Byte[]> getCommands() {
		return this.commands;
	}
	
	public int getXSize() {
		return xSize;
	}
	
	public int getYSize() {
		return ySize;
	}
	
	public int getZSize() {
		return zSize;
	}
	
	public static class StructurePointer {
		
		/**
		 * Axis vectors in world space; getCurrentPos scales each by the matching relative
		 * coordinate.
		 */
		private Vec3i xDir = new Vec3i(1, 0, 0);
		private Vec3i yDir = new Vec3i(0, 1, 0);
		private Vec3i zDir = new Vec3i(0, 0, 1);
		
		private final Vec3i startPos;
		private final Vec3i size;
		
		/**
		 * Offset inside the box along the structure's own axes, before mirroring and rotation.
		 */
		private Vec3i relativePos = Vec3i.ZERO;
		private Direction.Axis mirrorAxis = null;
		private Rotation rotation = Rotation.NONE;
		
		public StructurePointer(BlockPos startPos, int xSize, int ySize, int zSize) {
			this(startPos, new Vec3i(xSize, ySize, zSize));
		}
		
		public StructurePointer(BlockPos startPos, Vec3i size) {
			this.startPos = new Vec3i(startPos);
			this.size = size;
		}
		
		/**
		 * Negates one axis vector. Mirroring the same axis twice restores it, but mirrorAxis keeps
		 * only the last value.
		 */
		public void mirror(Direction.Axis mirrorAxis) {
			this.mirrorAxis = mirrorAxis;
			
			switch(mirrorAxis) {
			case X:
				this.xDir = this.xDir.scale(-1);
				break;
			case Y:
				this.yDir = this.yDir.scale(-1);
				break;
			case Z:
				this.zDir = this.zDir.scale(-1);
				break;
			default:
				break;
			}
		}
		
		/**
		 * Applies to the current vectors, so rotate and mirror calls stack in call order, while
		 * the rotation field records only the last argument.
		 */
		public void rotate(Rotation rotation) {
			this.rotation = rotation;
			
			this.xDir = this.xDir.rotate(rotation);
			this.yDir = this.yDir.rotate(rotation);
			this.zDir = this.zDir.rotate(rotation);
		}
		
		public void moveToNextPos() throws PointerReachedEndOfStructureException {
			this.move(1);
		}
		
		/**
		 * Carries overflow from x into z and from z into y. Example: size (3,2,4) at (2,0,3) and
		 * move(1) gives newX=3, newZ=4, newY=1, so the pointer lands on (0,1,0). The position is
		 * stored before the check, so it is already past the end when the exception is thrown.
		 */
		public void move(int blocksToMove) throws PointerReachedEndOfStructureException {
			int newX = this.relativePos.x + blocksToMove;
			int newZ = this.relativePos.z	+ newX / this.size.x;
			int newY = this.relativePos.y	+ newZ / this.size.z;
			
			this.relativePos = new Vec3i(newX % this.size.x, newY, newZ % this.size.z);
			
			if(this.relativePos.y >= this.size.y) {
				throw new PointerReachedEndOfStructureException(this.relativePos);
			}
		}
		
		/**
		 * Sets the offset directly, with no bounds check.
		 */
		public void moveRelFromStart(Vec3i pos) {
			this.relativePos = pos;
		}
		
		public BlockPos getCurrentPos() {
			// World position = startPos + x*xDir + y*yDir + z*zDir. Example: mirrored on X,
			// relative (2,0,0) from start (10,64,10) gives (8,64,10).
			Vec3i curPos = this.xDir.scale(this.relativePos.x).add(this.yDir.scale(this.relativePos.y)).add(this.zDir.scale(this.relativePos.z)).add(this.startPos);
			return new BlockPos(curPos.x, curPos.y, curPos.z);
		}
		
		public Vec3i getSize() {
			return this.size;
		}
		
		public Direction.Axis getMirrorAxis() {
			return this.mirrorAxis;
		}
		
		public Rotation getRotation() {
			return this.rotation;
		}
	}
	
	public static class PointerReachedEndOfStructureException extends Exception {
		public PointerReachedEndOfStructureException(Vec3i pos) {
			super("Reached the end of the structure for at Pos: X=" + pos.x + ", Y=" + pos.y + ", Z=" + pos.z);
		}
	}
	
	public static class FinishedWritingStructureException extends Exception {
		
		private final int result;
		
		/**
		 * Carries an int result out to whoever catches the exception.
		 */
		public FinishedWritingStructureException(int result) {
			this.result = result;
		}
		
		public int getResult() {
			return result;
		}
	}
	
	public static enum LimitMode {
		BLOCKS, TIME;
	}
	
}
