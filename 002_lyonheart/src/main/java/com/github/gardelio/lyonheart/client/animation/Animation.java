/*
 * Keyframe animation for model parts. A Builder collects timed keyframes for each part getter
 * through the chained KeyFrameListBuilder. build then stores each part's frames in a tree keyed by
 * time stamp and records that part's current pose from a reference model. applyAnimation wraps the
 * time when looping, looks up the frames around that time for each part and adds the blended
 * rotation and offset onto the renderer, while reset writes the recorded pose back. Because
 * applying adds rather than assigns, reset should run before each applyAnimation call, or the
 * offsets pile up frame after frame.
 */
package com.github.gardelio.lyonheart.client.animation;

import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.lyonheart.common.util.math.Vec3f;
import com.github.gardelio.lyonheart.common.util.other.AVLTree;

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
import net.minecraft.util.Tuple;
import net.minecraft.util.math.MathHelper;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class Animation<T extends Model> {
	
	/**
	 * One entry per animated part: the getter that picks the renderer out of a model, paired with
	 * that part's keyframes indexed by time stamp.
	 */
	private final List<Tuple<Function<T, ModelRenderer>, AVLTree<Float, KeyFrame>>> subAnimations;
	/**
	 * Pose of each animated part as read from the reference model in build; reset writes it back.
	 */
	private final List<Tuple<Function<T, ModelRenderer>, KeyFrame>> defaultValues;
	/**
	 * Loop length; zero or negative (the Builder default is -1) leaves time unwrapped.
	 */
	private final float loopTimeStamp;
	
	protected Animation(List<Tuple<Function<T, ModelRenderer>, AVLTree<Float, KeyFrame>>> subAnimations,  List<Tuple<Function<T, ModelRenderer>, KeyFrame>> defaultValues, float loopTimeStamp) {
		this.subAnimations = subAnimations;
		this.defaultValues = defaultValues;
		this.loopTimeStamp = loopTimeStamp;
	}
	
	public void applyAnimation(T model, float time) {
		// Wraps time into the loop, e.g. a loop of 2.0 and a time of 5.5 give 1.5; Java's % keeps
		// the sign, so a negative time stays negative.
		if (this.loopTimeStamp > 0) time = time % this.loopTimeStamp;
		for (Tuple<Function<T, ModelRenderer>, AVLTree<Float, KeyFrame>> tuple : this.subAnimations) {
			// The tree returns a pair of frames around the time, and either side of the pair can
			// be null.
			final Tuple<KeyFrame, KeyFrame> prevAndNextTuple = tuple.func_76340_b().findNextLesserAndBigger(time);
			// With no first frame the second is applied on its own with no blending; with neither
			// frame the part is left unchanged.
			if(prevAndNextTuple.func_76341_a() == null) {
				if(prevAndNextTuple.func_76340_b() != null) prevAndNextTuple.func_76340_b().apply(tuple.func_76341_a().apply(model));
			} else prevAndNextTuple.func_76341_a().apply(prevAndNextTuple.func_76340_b(), tuple.func_76341_a().apply(model), time);
		}
	}
	
	/**
	 * Restores each animated part to the pose recorded at build time; parts never passed to
	 * addKeyFrames are not touched.
	 */
	public void reset(T model) {
		for(Tuple<Function<T, ModelRenderer>, KeyFrame> tuple : this.defaultValues) {
			tuple.func_76340_b().set(tuple.func_76341_a().apply(model));
		}
	}
	
	public static class Builder<T extends Model> {
		
		/**
		 * -1 means no looping, since applyAnimation only wraps time when this is positive.
		 */
		private float loopTimeStamp = -1;
		/**
		 * A HashMap, so build visits parts in no fixed order, and a second addKeyFrames call with
		 * an equal getter replaces the earlier list.
		 */
		private final Map<Function<T, ModelRenderer>, List<KeyFrame>> animationMap = new HashMap<>();
		
		public Builder<T> loop(float loopTimeStamp) {
			this.loopTimeStamp = loopTimeStamp;
			return this;
		}
		
		/**
		 * The returned list builder fills the very list stored in the map, so frames it adds after
		 * this call still reach build.
		 */
		public KeyFrameListBuilder addKeyFrames(Function<T, ModelRenderer> modelRendererFunction) {
			final ArrayList<KeyFrame> keyFrames = new ArrayList<>();
			this.animationMap.put(modelRendererFunction, keyFrames);
			return new KeyFrameListBuilder(this, keyFrames);
		}
		
		/**
		 * Frames are added to a tree keyed by their time stamp. The reference model is only read,
		 * to record each part's rotation, position and visibility as a time-0 frame for reset.
		 */
		public Animation<T> build(T referenceModel) {
			final List<Tuple<Function<T, ModelRenderer>, AVLTree<Float, KeyFrame>>> subAnimations = new ArrayList<>();
			final List<Tuple<Function<T, ModelRenderer>, KeyFrame>> defaultValues = new ArrayList<>();
			for (Map.Entry<Function<T, ModelRenderer>, List<KeyFrame>> entry : this.animationMap.entrySet()) {
				final AVLTree<Float, KeyFrame> keyFrameTree = new AVLTree<>();
				keyFrameTree.setKeyGetter(keyFrame -> keyFrame.timeStamp);
				for (KeyFrame keyFrame : entry.getValue()) {
					keyFrameTree.add(keyFrame);
				}
				subAnimations.add(new Tuple<>(entry.getKey(), keyFrameTree));
				ModelRenderer modelRenderer = entry.getKey().apply(referenceModel);
				defaultValues.add(new Tuple<>(entry.getKey(), new KeyFrame(0, modelRenderer.field_78795_f, modelRenderer.field_78796_g, modelRenderer.field_78808_h, modelRenderer.field_78800_c, modelRenderer.field_78797_d, modelRenderer.field_78798_e, modelRenderer.field_78806_j)));
			}
			return new Animation<>(subAnimations, defaultValues, this.loopTimeStamp);
		}
		
		public class KeyFrameListBuilder {
			
			private final Animation.Builder<T> animationBuilder;
			private final ArrayList<KeyFrame> keyFrames;
			/**
			 * Guards the flush in next and end so that no frame is emitted before the first next
			 * call; setters called before that call are overwritten by next's defaults.
			 */
			private boolean firstKeyFrame = true;
			private float timeStamp;
			private float xRot;
			private float yRot;
			private float zRot;
			private float x;
			private float y;
			private float z;
			private KeyFrame.InterpolationType interpolationType;
			private boolean visible = true;
			
			protected KeyFrameListBuilder(Animation.Builder<T> animationBuilder, ArrayList<KeyFrame> keyFrames) {
				this.animationBuilder = animationBuilder;
				this.keyFrames = keyFrames;
			}
			
			/**
			 * Commits the pending frame, then starts a new one at timeStamp with zero rotation and
			 * position, LINEAR blending and visible true. E.g. next(0).rot(0, 45,
			 * 0).next(10).end() yields a frame at 0 with yRot 45 and a frame at 10 with all zeros.
			 */
			public KeyFrameListBuilder next(float timeStamp) {
				if (!this.firstKeyFrame) this.keyFrames.add(new KeyFrame(this.timeStamp, this.xRot, this.yRot, this.zRot, this.x, this.y, this.z, this.visible, this.interpolationType));
				this.timeStamp = timeStamp;
				this.rot(0, 0, 0);
				this.pos(0, 0, 0);
				this.interpolationType(KeyFrame.InterpolationType.LINEAR);
				this.visible(true);
				this.firstKeyFrame = false;
				return this;
			}		
			
			/**
			 * Commits the last pending frame; without this call that frame is dropped.
			 */
			public Animation.Builder<T> end() {
				if (!this.firstKeyFrame) this.keyFrames.add(new KeyFrame(this.timeStamp, this.xRot, this.yRot, this.zRot, this.x, this.y, this.z, this.visible, this.interpolationType));
				return this.animationBuilder;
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
			
			public KeyFrameListBuilder interpolationType(KeyFrame.InterpolationType type) {
				this.interpolationType = type;
				return this;
			}
			
			public KeyFrameListBuilder linear() {
				return this.interpolationType(KeyFrame.InterpolationType.LINEAR);
			}
			
			public KeyFrameListBuilder sine() {
				return this.interpolationType(KeyFrame.InterpolationType.SINE);
			}
			
			public KeyFrameListBuilder quadratic() {
				return this.interpolationType(KeyFrame.InterpolationType.QUADRATIC);
			}
			
			public KeyFrameListBuilder revQuadratic() {
				return this.interpolationType(KeyFrame.InterpolationType.REV_QUADRATIC);
			}
			
			public KeyFrameListBuilder visible(boolean visible) {
				this.visible = visible;
				return this;
			}
		}
	}
	
	/**
	 * Immutable pose of one part at one time: rotation, offset, visibility, and the easing used
	 * when blending toward the following frame.
	 */
	public static class KeyFrame {
		
		private final float timeStamp;
		private final InterpolationType interpolationType;
		private final Vec3f rotation;
		private final Vec3f translation;
		private final boolean visible;
		
		public KeyFrame(float timeStamp, float xRot, float yRot, float zRot, float x, float y, float z, boolean visible) {
			this(timeStamp, xRot, yRot, zRot, x, y, z, visible, InterpolationType.LINEAR);
		}
		
		public KeyFrame(float timeStamp, float xRot, float yRot, float zRot, float x, float y, float z, boolean visible, InterpolationType type) {
			this.timeStamp = timeStamp;
			this.rotation = new Vec3f(xRot, yRot, zRot);
			this.translation = new Vec3f(x, y, z);
			this.visible = visible;
			this.interpolationType = type;
		}
		
		/**
		 * Overwrites the renderer's pose with the stored values unconverted, unlike apply, which
		 * treats rotation as degrees; the frames recorded in build are used only here.
		 */
		public void set(ModelRenderer modelRenderer) {
			modelRenderer.field_78795_f = this.rotation.x;
			modelRenderer.field_78796_g = this.rotation.y;
			modelRenderer.field_78808_h = this.rotation.z;
			modelRenderer.field_78800_c = this.translation.x;
			modelRenderer.field_78797_d = this.translation.y;
			modelRenderer.field_78798_e = this.translation.z;
			modelRenderer.field_78806_j = this.visible;
		}
		
		/**
		 * Adds this frame's rotation, converted from degrees, and its offset onto the renderer; a
		 * hidden frame only clears visibility and adds nothing.
		 */
		public void apply(ModelRenderer modelRenderer) {
			modelRenderer.field_78806_j = this.visible;
			if(this.visible) {
				modelRenderer.field_78795_f += AdvancedMathHelper.toRadians(this.rotation.x);
				modelRenderer.field_78796_g += AdvancedMathHelper.toRadians(this.rotation.y);
				modelRenderer.field_78808_h += AdvancedMathHelper.toRadians(this.rotation.z);
				modelRenderer.field_78800_c += this.translation.x;
				modelRenderer.field_78797_d += this.translation.y;
				modelRenderer.field_78798_e += this.translation.z;
			}
		}
		
		/**
		 * Blends from this frame toward next. Progress is the fraction of the gap between the two
		 * time stamps, eased by this frame's type; e.g. frames at 1.0 and 3.0 with a time of 2.0
		 * give 0.5, which QUADRATIC turns into 0.25. Visibility comes from this frame alone.
		 */
		public void apply(@Nullable KeyFrame next, ModelRenderer modelRenderer, float time) {
			if(next == null || this == next) apply(modelRenderer);
			else {
				modelRenderer.field_78806_j = this.visible;
				if(this.visible) {
					final float interpolatedProgress = this.interpolationType.apply((time - this.timeStamp) / (next.timeStamp - this.timeStamp));
					modelRenderer.field_78795_f += AdvancedMathHelper.toRadians(MathHelper.func_219805_h(interpolatedProgress, this.rotation.x, next.rotation.x));
					modelRenderer.field_78796_g += AdvancedMathHelper.toRadians(MathHelper.func_219805_h(interpolatedProgress, this.rotation.y, next.rotation.y));
					modelRenderer.field_78808_h += AdvancedMathHelper.toRadians(MathHelper.func_219805_h(interpolatedProgress, this.rotation.z, next.rotation.z));
					modelRenderer.field_78800_c += MathHelper.func_219799_g(interpolatedProgress, this.translation.x, next.translation.x);
					modelRenderer.field_78797_d += MathHelper.func_219799_g(interpolatedProgress, this.translation.y, next.translation.y);
					modelRenderer.field_78798_e += MathHelper.func_219799_g(interpolatedProgress, this.translation.z, next.translation.z);
				}
			}
		}
		
		/**
		 * Easing curves over progress. LINEAR, QUADRATIC and REV_QUADRATIC each map 0 to 0 and 1
		 * to 1; at 0.5 they give 0.5, 0.25 and 0.75.
		 */
		public enum InterpolationType {
			LINEAR(diffTime -> diffTime),
			SINE(diffTime -> 0.5F * MathHelper.func_76126_a(((diffTime) - 0.5F) * (float) Math.PI) + 0.5F),
			QUADRATIC(diffTime -> (diffTime) * (diffTime)),
			REV_QUADRATIC(diffTime -> (-(diffTime) * (diffTime) + 2 * (diffTime)));
			
			private final Function<Float, Float> function;
			
			private InterpolationType(Function<Float, Float> function) {
				this.function = function;
			}
			
			public float apply(float diffTime) {
				return this.function.apply(diffTime);
			}
		}
	}
}
