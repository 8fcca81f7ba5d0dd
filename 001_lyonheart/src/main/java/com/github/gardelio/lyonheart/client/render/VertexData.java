/*
 * Holds one vertex's position offset and texture offset; RenderHelper.renderVertices adds both to
 * per-call base position and texture values.
 */
package com.github.gardelio.lyonheart.client.render;

import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.lyonheart.common.util.math.Vec3f;

public class VertexData {
	
	private final Vec3f pos;
	private final Vec2f texPos;
	
	public VertexData(Vec3f pos, Vec2f texPos) {
		this.pos = pos;
		this.texPos = texPos;
	}
	
	public Vec3f getPos() {
		return pos;
	}
	
	public Vec2f getTexPos() {
		return texPos;
	}

}
