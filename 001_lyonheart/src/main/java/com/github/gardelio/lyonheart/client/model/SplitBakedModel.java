/*
 * Wraps a default baked model and a list of alternative baked models, picking one per request from
 * model data. getQuads with model data reads the CUBE_ID integer, which SplitModelData supplies,
 * and serves that split model's quads when the id is a valid list index. Any other query, and any
 * missing or out-of-range id, goes to the default model. Only the ambient occlusion flag is kept
 * apart from the default model.
 */
package com.github.gardelio.lyonheart.client.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.model.BakedQuad;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.Direction;
import net.minecraftforge.client.model.data.IModelData;
import net.minecraftforge.client.model.data.ModelProperty;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class SplitBakedModel implements IBakedModel {
	private final IBakedModel defaultModel;
	/**
	 * Stored as given, not copied; its order decides which id selects which model.
	 */
	private final List<IBakedModel> splitModel;
	private final boolean hasAmbientOcclusion;

	public SplitBakedModel(IBakedModel defaultModel, ArrayList<IBakedModel> splitModel, boolean hasAmbientOcclusion) {
		this.defaultModel = defaultModel;
		this.splitModel = splitModel;
		this.hasAmbientOcclusion = hasAmbientOcclusion;
	}

	@Nonnull
	@Override
	public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, @Nonnull Random rand, @Nonnull IModelData extraData) {
		if(extraData.hasProperty(SplitModelData.CUBE_ID)) {
			Integer id = extraData.getData(SplitModelData.CUBE_ID);
			if(id != null && id >= 0 && id < this.splitModel.size())
				return this.splitModel.get(id).func_200117_a(state, side, rand);
		}
		return this.func_200117_a(state, side, rand);
	}

	@Override
	public List<BakedQuad> func_200117_a(@Nullable BlockState state, @Nullable Direction direction, Random random) {
		return this.defaultModel.func_200117_a(state, direction, random);
	}

	@Override
	public boolean func_177555_b() {
		// Taken from the constructor rather than the default model, unlike every other property
		// here.
		return this.hasAmbientOcclusion;
	}

	@Override
	public boolean func_177556_c() {
		return this.defaultModel.func_177556_c();
	}

	@Override
	public boolean func_230044_c_() {
		return this.defaultModel.func_230044_c_();
	}

	@Override
	public boolean func_188618_c() {
		return this.defaultModel.func_188618_c();
	}

	@Override
	public TextureAtlasSprite func_177554_e() {
		return this.defaultModel.func_177554_e();
	}

	@Override
	public ItemOverrideList func_188617_f() {
		return this.defaultModel.func_188617_f();
	}

	/**
	 * Holds one cube id; CUBE_ID is compared by identity, so only this exact property object
	 * matches.
	 */
	public static class SplitModelData implements IModelData {
		public static final ModelProperty<Integer> CUBE_ID = new ModelProperty<>();
		private Integer cubeId;

		public SplitModelData(int cubeId) {
			this.cubeId = cubeId;
		}

		@Override
		public boolean hasProperty(ModelProperty<?> prop) {
			return prop == CUBE_ID;
		}

		@Nullable
		@Override
		@SuppressWarnings("unchecked")
		public <T> T getData(ModelProperty<T> prop) {
			return prop == CUBE_ID ? (T) this.cubeId : null;
		}

		@SuppressWarnings("unchecked")
		@Nullable
		public <T> T setData(ModelProperty<T> prop, T data) {
			T previousId = (T) this.cubeId;
			if(prop == CUBE_ID)
				this.cubeId = (Integer) data;
			return previousId;
		}
	}
}
