/*
 * Holds one vertex as an immutable pairing of a 3D position and a 2D texture coordinate.
 */
package com.github.gardelio.lyonheart.client.render;

import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.lyonheart.common.util.math.Vec3f;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class VertexData {

    /**
     * Both fields are set only in the constructor, stored as given without null checks, and
     * returned by reference from the getters.
     */
    private final Vec3f pos;
    private final Vec2f texPos;

    public VertexData(Vec3f pos, Vec2f texPos) {
        this.pos = pos;
        this.texPos = texPos;
    }

    public Vec3f getPos() {
        return this.pos;
    }

    public Vec2f getTexPos() {
        return this.texPos;
    }

}
