/*
 * Represents a texture backed by one PNG. The constructor appends .png to the path and adds the
 * instance to REGISTERED_TEXTURES. Offsets are always zero and reload does nothing, while width
 * and height come from RenderHelper.getTextureDimensions when requested.
 */
package com.github.gardelio.lyonheart.client.texture;

import com.github.gardelio.lyonheart.client.render.RenderHelper;
import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.github.gardelio.lyonheart.common.util.other.Tuple;

import net.minecraft.util.ResourceLocation;

public class SimpleTexture implements ITexture {
    protected final ResourceLocation location;
    private static final Vec2f ZERO = new Vec2f(0, 0);
    /**
     * This flag is final and false, so getWidth and getHeight call readDimensions every time they
     * run.
     */
    private final boolean readDimensions = false;
    private int width;
    private int height;
    public SimpleTexture(String nameSpace, String path) {
        location = new ResourceLocation(nameSpace, path + ".png");
        REGISTERED_TEXTURES.add(this);
    }

    public SimpleTexture(ResourceLocation location) {
        this(location.func_110624_b(), location.func_110623_a());
    }

    @Override
    public ResourceLocation getResourceLocation() {
        return location;
    }

    @Override
    public Vec2f getTexOffset(boolean animated) {
        return ZERO;
    }

    @Override
    public void reload() {

    }

    protected void readDimensions() {
        // The tuple's a is stored as width and b as height, and both fields are overwritten on
        // every read.
        final Tuple<Integer, Integer> dimensions = RenderHelper.getTextureDimensions(this);
        this.width = dimensions.a;
        this.height = dimensions.b;
    }

    @Override
    public int getWidth() {
        if(!this.readDimensions) readDimensions();
        return width;
    }

    @Override
    public int getHeight() {
        if(!this.readDimensions) readDimensions();
        return height;
    }
}
