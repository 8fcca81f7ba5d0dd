/*
 * Keyframe animations for a model's parts, built once and replayed each frame. A Builder collects
 * a list of KeyFrames for each part-selector function through KeyFrameListBuilder. build() turns
 * each list into a tree keyed by timestamp and snapshots the part's current pose from a reference
 * model as its default. applyAnimation wraps the time when looping, finds the keyframes around it
 * for each part, and has the earlier one write an eased blend toward the later one. reset writes
 * the snapshots back; because non-override keyframes add onto the current pose, calling reset
 * before each applyAnimation keeps offsets from piling up.
 */
package com.github.gardelio.lyonheart.client.animation;

import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.lyonheart.common.util.math.Vec3f;
import com.github.gardelio.lyonheart.common.util.other.AVLTree;
import com.github.gardelio.lyonheart.common.util.other.Tuple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.model.Model;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.util.math.MathHelper;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class Animation<T extends Model> {
	/**
	 * One entry per animated part: the function that picks the part from a model, paired with its
	 * keyframes keyed by timestamp.
	 */
	private final List<Tuple<Function<T, ModelRenderer>, AVLTree<Float, KeyFrame>>> subAnimations;
	/**
	 * Pose snapshots taken from the reference model in build(), one per animated part, written
	 * back unchanged by reset.
	 */
	private final List<Tuple<Function<T, ModelRenderer>, KeyFrame>> defaultValues;
	/**
	 * Period used to wrap time; zero or negative turns wrapping off, and the builder's default is
	 * -1.
	 */
	private final float loopTimeStamp;
	
	protected Animation(List<Tuple<Function<T, ModelRenderer>, AVLTree<Float, KeyFrame>>> subAnimations,
			List<Tuple<Function<T, ModelRenderer>, KeyFrame>> defaultValues, float loopTimeStamp) {
		this.subAnimations = subAnimations;
		this.defaultValues = defaultValues;
		this.loopTimeStamp = loopTimeStamp;
	}
	
	public void applyAnimation(T model, float time) {
		// With loopTimeStamp 20, a time of 45 becomes 5.
		if (loopTimeStamp > 0F) time %= loopTimeStamp;
		for (Tuple<Function<T, ModelRenderer>, AVLTree<Float, KeyFrame>> tuple : subAnimations) {
			// a is the keyframe found before the time and b the one after, and either may be null;
			// a part with neither is left untouched.
			Tuple<KeyFrame, KeyFrame> prevAndNextTuple = tuple.b.findNextLesserAndBigger(time);
			if (prevAndNextTuple.a != null || prevAndNextTuple.b != null) {
				KeyFrame keyFrame = prevAndNextTuple.a != null ? prevAndNextTuple.a : prevAndNextTuple.b;
				// With an earlier frame present, it blends toward the later one, and past the last
				// frame next is null so the last pose is held. With only a later frame, that
				// frame's own pose is applied without blending.
				keyFrame.apply(prevAndNextTuple.a != null ? prevAndNextTuple.b : null, tuple.a.apply(model), time);
			}
			
		}
	}
	
	public void reset(T model) {
		for (Tuple<Function<T, ModelRenderer>, KeyFrame> tuple : defaultValues) {
			// set copies the stored values without the degree-to-radian conversion that apply
			// does, so the defaults restore the reference model's raw values.
			tuple.b.set(tuple.a.apply(model));
		}
	}
	
	public static class Builder<T extends Model> {
		/**
		 * Stays negative, meaning no looping, unless loop() is called.
		 */
		private float loopTimeStamp = -1F;
		/**
		 * Keyed by part selector; calling addKeyFrames again with an equal function replaces the
		 * earlier list.
		 */
		private final Map<Function<T, ModelRenderer>, List<KeyFrame>> animationMap = new HashMap<>();
		
		public Builder<T> loop(float loopTimeStamp) {
			this.loopTimeStamp = loopTimeStamp;
			return this;
		}
		
		public KeyFrameListBuilder addKeyFrames(Function<T, ModelRenderer> modelRendererFunction) {
			ArrayList<KeyFrame> keyFrames = new ArrayList<>();
			// The same list is handed to the returned builder, which fills it as frames are
			// finished.
			animationMap.put(modelRendererFunction, keyFrames);
			return new KeyFrameListBuilder(this, keyFrames);
		}
		
		public Animation<T> build(T referenceModel) {
			List<Tuple<Function<T, ModelRenderer>, AVLTree<Float, KeyFrame>>> subAnimations = new ArrayList<>();
			List<Tuple<Function<T, ModelRenderer>, KeyFrame>> defaultValues = new ArrayList<>();
			for (Map.Entry<Function<T, ModelRenderer>, List<KeyFrame>> entry : animationMap.entrySet()) {
				AVLTree<Float, KeyFrame> keyFrameTree = new AVLTree<>();
				// Frames end up ordered by timestamp whatever order they were added in.
				keyFrameTree.setKeyGetter(keyFrame -> keyFrame.timeStamp);
				for (KeyFrame keyFrame : entry.getValue()) {
					keyFrameTree.add(keyFrame);
				}
				subAnimations.add(new Tuple<>(entry.getKey(), keyFrameTree));
				ModelRenderer modelRenderer = entry.getKey().apply(referenceModel);
				// Snapshot of the part's pose as the reference model holds it now; set ignores the
				// timestamp, interpolation and flags given here.
				defaultValues.add(new Tuple<>(entry.getKey(), new KeyFrame(0, modelRenderer.field_78795_f, modelRenderer.field_78796_g, modelRenderer.field_78808_h, modelRenderer.field_78800_c, modelRenderer.field_78797_d, modelRenderer.field_78798_e, modelRenderer.field_78806_j, KeyFrame.InterpolationType.LINEAR, 0)));
			}
			return new Animation<>(subAnimations, defaultValues, loopTimeStamp);
		}
		
		public class KeyFrameListBuilder {
			private final Builder<T> animationBuilder;
			private final ArrayList<KeyFrame> keyFrames;
			/**
			 * True until next() is first called, so next() and end() store a frame only once one
			 * has been started.
			 */
			private boolean firstKeyFrame = true;
			
			private float timeStamp;
			private float xRot;
			private float yRot;
			private float zRot;
			private float x;
			private float y;
			private float z;
			private boolean visible = true;
			private KeyFrame.InterpolationType interpolationType;
			private int keyFrameFlags;
			
			protected KeyFrameListBuilder(Builder<T> animationBuilder, ArrayList<KeyFrame> keyFrames) {
				this.animationBuilder = animationBuilder;
				this.keyFrames = keyFrames;
			}
			
			public KeyFrameListBuilder next(float timeStamp) {
				// Stores the pending frame, then starts a new one with zero rotation and position,
				// visible, LINEAR and no flags. For example, next(0).rot(90,0,0).next(10).end()
				// yields frames at 0 (x rotation 90) and at 10 (all zero). Values set before the
				// first next() are wiped by this reset.
				if (!firstKeyFrame) keyFrames.add(new KeyFrame(this.timeStamp, xRot, yRot, zRot, x, y, z, visible, interpolationType, keyFrameFlags));
				this.timeStamp = timeStamp;
				rot(0F, 0F, 0F);
				pos(0F, 0F, 0F);
				visible(true);
				firstKeyFrame = false;
				interpolationType(KeyFrame.InterpolationType.LINEAR);
				keyFrameFlags = 0;
				return this;
			}
			
			public Builder<T> end() {
				// Stores the last pending frame; without end() it is never added.
				if (!firstKeyFrame) keyFrames.add(new KeyFrame(timeStamp, xRot, yRot, zRot, x, y, z, visible, interpolationType, keyFrameFlags));
				return animationBuilder;
			}
			
			public KeyFrameListBuilder rot(float xRot, float yRot, float zRot) {
				this.xRot = xRot;
				this.yRot = yRot;
				this.zRot = zRot;
				return this;
			}
			
			public KeyFrameListBuilder pos(float x, float y, float z) {
				this.x = x;
				this.y = y;
				this.z = z;
				return this;
			}
			
			public KeyFrameListBuilder interpolationType(KeyFrame.InterpolationType interpolationType) {
				this.interpolationType = interpolationType;
				return this;
			}
			
			public KeyFrameListBuilder linear() {
				return interpolationType(KeyFrame.InterpolationType.LINEAR);
			}
			
			public KeyFrameListBuilder sine() {
				return interpolationType(KeyFrame.InterpolationType.SINE);
			}
			
			public KeyFrameListBuilder quadratic() {
				return interpolationType(KeyFrame.InterpolationType.QUADRATIC);
			}
			
			public KeyFrameListBuilder revQuadratic() {
				return interpolationType(KeyFrame.InterpolationType.REV_QUADRATIC);
			}
			
			public KeyFrameListBuilder setKeyFrameFlags(int keyFrameFlags) {
				this.keyFrameFlags = keyFrameFlags;
				return this;
			}
			
			public KeyFrameListBuilder overrideRotation() {
				// ORs the flag in, so it combines with overrideTranslation.
				return setKeyFrameFlags(keyFrameFlags | KeyFrame.OVERRITE_ROTATION);
			}
			
			public KeyFrameListBuilder overrideTranslation() {
				return setKeyFrameFlags(keyFrameFlags | KeyFrame.OVERRIDE_TRANSLATION);
			}
			
			public KeyFrameListBuilder visible(boolean visible) {
				this.visible = visible;
				return this;
			}
		}
	}
	
	public static class KeyFrame {
		/**
		 * Counter read only during static initialisation; because it is declared first it is 0
		 * when the flags read it, which gives them the values 1 and 2.
		 */
		private static int shift = 0;
		public static final int OVERRITE_ROTATION = 1 << (shift++);
		public static final int OVERRIDE_TRANSLATION = 1 << (shift++);
		
		private final float timeStamp;
		private final Vec3f rotation;
		private final Vec3f translation;
		private final boolean visible;
		private final InterpolationType interpolationType;
		private final int keyFrameFlags;
		
		public KeyFrame(float timeStamp, float xRot, float yRot, float zRot, float x, float y, float z, boolean visible, InterpolationType interpolationType, int keyFrameFlags) {
			this.timeStamp = timeStamp;
			this.rotation = new Vec3f(xRot, yRot, zRot);
			this.translation = new Vec3f(x, y, z);
			this.visible = visible;
			this.interpolationType = interpolationType;
			this.keyFrameFlags = keyFrameFlags;
		}
		
		public void set(ModelRenderer modelRenderer) {
			modelRenderer.field_78795_f = rotation.x;
			modelRenderer.field_78796_g = rotation.y;
			modelRenderer.field_78808_h = rotation.z;
			modelRenderer.field_78800_c = translation.x;
			modelRenderer.field_78797_d = translation.y;
			modelRenderer.field_78798_e = translation.z;
			modelRenderer.field_78806_j = visible;
		}
		
		public void apply(@Nullable KeyFrame next, ModelRenderer modelRenderer, float time) {
			// Visibility is written even when this frame hides the part; a hidden part then keeps
			// its current rotation and position.
			modelRenderer.field_78806_j = visible;
			if (!visible) return;
			float xRot = rotation.x;
			float yRot = rotation.y;
			float zRot = rotation.z;
			float x = translation.x;
			float y = translation.y;
			float z = translation.z;
			if (next != null && next != this) {
				// Progress is the fraction of the way from this frame to the next one: with this
				// frame at 0, the next at 10 and time 5 it is 0.5, which QUADRATIC turns into 0.25
				// and REV_QUADRATIC into 0.75.
				float interpolatedProgress = interpolationType.apply((time - timeStamp) / (next.timeStamp - timeStamp));
				xRot = MathHelper.func_219805_h(interpolatedProgress, rotation.x, next.rotation.x);
				yRot = MathHelper.func_219805_h(interpolatedProgress, rotation.y, next.rotation.y);
				zRot = MathHelper.func_219805_h(interpolatedProgress, rotation.z, next.rotation.z);
				x = MathHelper.func_219799_g(interpolatedProgress, translation.x, next.translation.x);
				y = MathHelper.func_219799_g(interpolatedProgress, translation.y, next.translation.y);
				z = MathHelper.func_219799_g(interpolatedProgress, translation.z, next.translation.z);
			}
			// With the flag set, rotation replaces the current values; without it, rotation is
			// added, so keyframes act as offsets from the pose that reset restores. Keyframe
			// angles are in degrees and are converted to radians here.
			if ((keyFrameFlags & OVERRITE_ROTATION) != 0x0) {
				modelRenderer.field_78795_f = AdvancedMathHelper.toRadians(xRot);
				modelRenderer.field_78796_g = AdvancedMathHelper.toRadians(yRot);
				modelRenderer.field_78808_h = AdvancedMathHelper.toRadians(zRot);
			} else {
				modelRenderer.field_78795_f += AdvancedMathHelper.toRadians(xRot);
				modelRenderer.field_78796_g += AdvancedMathHelper.toRadians(yRot);
				modelRenderer.field_78808_h += AdvancedMathHelper.toRadians(zRot);
			}
			// Translation follows the same replace-or-add rule but is written without any
			// conversion.
			if ((keyFrameFlags & OVERRIDE_TRANSLATION) != 0x0) {
				modelRenderer.field_78800_c = x;
				modelRenderer.field_78797_d = y;
				modelRenderer.field_78798_e = z;
			} else {
				modelRenderer.field_78800_c += x;
				modelRenderer.field_78797_d += y;
				modelRenderer.field_78798_e += z;
			}
		}
		
		/**
		 * Easing curves applied to progress. LINEAR, QUADRATIC and REV_QUADRATIC each map 0 to 0
		 * and 1 to 1; QUADRATIC starts slow and REV_QUADRATIC starts fast.
		 */
		public enum InterpolationType {
			LINEAR(diffTime -> diffTime),
			SINE(diffTime -> 0.5F * MathHelper.func_76126_a((diffTime - .5F) * (float) Math.PI) + .5F),
			QUADRATIC(diffTime -> diffTime * diffTime),
			REV_QUADRATIC(diffTime -> -diffTime * diffTime + 2F * diffTime);
			
			private final Function<Float, Float> interpolationFunction;
			
			InterpolationType(Function<Float, Float> interpolationFunction) {
				this.interpolationFunction = interpolationFunction;
			}
			
			public float apply(float diffTime) {
				return interpolationFunction.apply(diffTime);
			}
		}
	}
}
