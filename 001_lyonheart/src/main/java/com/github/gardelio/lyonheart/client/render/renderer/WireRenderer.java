/*
 * Draws a wire between two points as a chain of textured square-section boxes. The boxes follow a
 * catenary when there is slack, and form a straight bar when there is none.
 * renderWireWithCurvature picks the shape and feeds segment endpoints and joint orientations to
 * renderStraight, which emits quads into the supplied vertex builder. calcA and calcX0 solve the
 * catenary's shape parameter and horizontal offset, each by Newton iteration with a bisection
 * fallback. The static vOffset is shared between calls so the texture runs on across consecutive
 * segments of one wire. getWireRenderType builds the quad render type these vertices are meant
 * for.
 */
package com.github.gardelio.lyonheart.client.render.renderer;

import com.github.gardelio.lyonheart.client.util.interfaces.ITexture;
import com.github.gardelio.lyonheart.common.util.math.Vec2f;
import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.RenderState;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.client.renderer.vertex.VertexFormatElement;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3d;

public class WireRenderer {
	
	/**
	 * Only the top bit of a double's raw bits is set, which is the IEEE 754 sign bit; masking two
	 * values with it tells whether they have the same sign, with -0.0 counting as negative.
	 */
	private static final long LONG_SIGN_MASK = 0b1000_0000_0000_0000_0000_0000_0000_0000_0000_0000_0000_0000_0000_0000_0000_0000L;
	/**
	 * After the residual changes sign, Newton keeps going only while successive residuals differ
	 * by more than this; otherwise the solvers switch to bisection.
	 */
	private static final double MIN_NEWTON_STEP = 1E-3;
	/**
	 * Absolute residual tolerance used by both solvers.
	 */
	private static final double NUMERIC_PRECISION = 1E-3;
	private static final int NUM_OF_SEGMENTS = 100;
	
	/**
	 * Each vertex in renderStraight is written as position, then texture coordinate, then packed
	 * light, and must follow this element order.
	 */
	private static final VertexFormat POS_TEX_LIGHT = new VertexFormat(ImmutableList.<VertexFormatElement>builder().add(DefaultVertexFormats.field_181713_m).add(DefaultVertexFormats.field_181715_o).add(DefaultVertexFormats.field_227848_e_).build());
	
	/**
	 * Running V texture offset, kept in [0, 1) so each segment starts where the previous one
	 * ended.
	 */
	private static float vOffset = 0;
	
	/**
	 * Chooses one of three shapes from the slack and the horizontal span, then renders segments
	 * with caps only at the two outer ends.
	 */
	public static void renderWireWithCurvature(MatrixStack matrixStack, IVertexBuilder vertexBuilder, Vector3d pos1, Vector3d pos2, double wireLength, double radius, int combinedLight){
		// Reset so every wire starts its texture at V = 0.
		vOffset = 0;
		Vector3d connectionVec = pos2.func_178788_d(pos1);
		Vector3d horizontalVec = new Vector3d(connectionVec.field_72450_a,0,connectionVec.field_72449_c).func_72432_b();
		// Horizontal unit vector turned 90 degrees in the xz plane; it gives the sideways
		// half-width of every box.
		Vector3d rotHorizontalVec = new Vector3d(-horizontalVec.field_72449_c, 0, horizontalVec.field_72450_a);
		double horizontalDist = Math.sqrt(connectionVec.field_72450_a * connectionVec.field_72450_a + connectionVec.field_72449_c * connectionVec.field_72449_c);
		// Less than 0.01 of slack beyond the straight distance means the wire is drawn as one
		// straight box.
		if(wireLength - connectionVec.func_72433_c() < 0.01d) {
			// The cross product is perpendicular to both the wire and the side vector;
			// renderStraight normalises it, so its length does not matter.
			Vector3d vertical = rotHorizontalVec.func_72431_c(pos2.func_178788_d(pos1));
			renderStraight(matrixStack, vertexBuilder, pos1, pos2, vertical, vertical, rotHorizontalVec, radius, true, true,combinedLight);
		}else {
			// The endpoints are nearly vertically aligned, so the catenary fit is skipped and two
			// straight pieces meet at a computed midpoint.
			if(horizontalDist < 0.1d) {
				// ym is the midpoint's height relative to pos1, derived from the vertical
				// difference, the horizontal span and the wire length.
				float ym = (float) (connectionVec.field_72448_b/2d - (wireLength/2d * (Math.sqrt(1d + (horizontalDist*horizontalDist) / (connectionVec.field_72448_b*connectionVec.field_72448_b - wireLength*wireLength)))));
				Vector3d middleVec = pos1.func_72441_c((connectionVec.field_72450_a)/2d, ym, (connectionVec.field_72449_c)/2d);
				Vector3d startVertical = rotHorizontalVec.func_72431_c(middleVec.func_178788_d(pos1));
				Vector3d endVertical = rotHorizontalVec.func_72431_c(pos2.func_178788_d(middleVec));
				renderStraight(matrixStack, vertexBuilder, pos1, middleVec, startVertical, startVertical, rotHorizontalVec, radius, true, false, combinedLight);
				renderStraight(matrixStack, vertexBuilder, middleVec, pos2, endVertical, endVertical, rotHorizontalVec, radius, false, true, combinedLight);
			}else{
				double a = calcA(horizontalDist, connectionVec.field_72448_b, wireLength, NUMERIC_PRECISION);
				double x0 = calcX0(horizontalDist, connectionVec.field_72448_b, a, NUMERIC_PRECISION);
				
				// Chosen so the curve's height is 0 at x = 0, the start at pos1; calcX0 makes the
				// height at x = horizontalDist equal the vertical difference, which lands on pos2.
				double y0 = -a * Math.cosh(x0/a);
				
				// With 100 segments, a 5-block span gives 0.05-block horizontal steps.
				double step = horizontalDist/(double)NUM_OF_SEGMENTS;
				// A virtual point one step before pos1, used only to orient the first joint.
				Vector3d prevStart = pos1.func_178787_e(horizontalVec.func_186678_a(-1d*step)).func_72441_c(0, a * Math.cosh((-1d*step+x0)/a) + y0, 0);
				Vector3d start = pos1;
				Vector3d end = pos1.func_178787_e(horizontalVec.func_186678_a(1d*step)).func_72441_c(0, a * Math.cosh((1d*step+x0)/a) + y0, 0);
				// Each joint's vertical is the normalised sum of unit vectors towards its two
				// neighbours, so adjacent boxes share the same cross-section at the joint.
				Vector3d startVertical = end.func_178788_d(start).func_72432_b().func_178787_e(prevStart.func_178788_d(start).func_72432_b()).func_72432_b();
				
				for(int i = 1; i <= NUM_OF_SEGMENTS ;i++) {
					// Sample one step past end so endVertical can be bisected; on the last pass
					// this lies beyond pos2.
					Vector3d nextEnd = pos1.func_178787_e(horizontalVec.func_186678_a((i+1)*step)).func_72441_c(0, a * Math.cosh(((i+1)*step+x0)/a) + y0, 0);
					Vector3d endVertical = nextEnd.func_178788_d(end).func_72432_b().func_178787_e(start.func_178788_d(end).func_72432_b()).func_72432_b();
					
					// Only the first and last segments get end caps.
					renderStraight(matrixStack, vertexBuilder, start, end, startVertical, endVertical, rotHorizontalVec, radius, i == 1, i == NUM_OF_SEGMENTS, combinedLight);
					
					// Shift the window forward; endVertical becomes the next segment's start
					// orientation so the joints match.
					start = end;
					end = nextEnd;
					startVertical = endVertical;
				}		
				
			}
		}
	}
	
	private static void renderStraight(MatrixStack matrixStack, IVertexBuilder vertexBuilder, Vector3d start, Vector3d end,Vector3d startVertical, Vector3d endVertical, Vector3d rotHorizontalVec, double radius, boolean closeStart, boolean closeEnd,int combinedLight){
		// Every direction is normalised and scaled to radius, so the box is 2 * radius across.
		startVertical = startVertical.func_72432_b().func_186678_a(radius);
		endVertical = endVertical.func_72432_b().func_186678_a(radius);
		rotHorizontalVec = rotHorizontalVec.func_72432_b().func_186678_a(radius);
		
		// v0..v3 are the upper face and v4..v7 the lower face; 0/4 and 3/7 are on the minus-side,
		// 1/5 and 2/6 on the plus-side, 0, 1, 4 and 5 at start and 2, 3, 6 and 7 at end.
		Vector3d v0 = start.func_178788_d(rotHorizontalVec).func_178787_e(startVertical);
		Vector3d v1 = start.func_178787_e(rotHorizontalVec).func_178787_e(startVertical);
		Vector3d v2 = end.func_178787_e(rotHorizontalVec).func_178787_e(endVertical);
		Vector3d v3 = end.func_178788_d(rotHorizontalVec).func_178787_e(endVertical);
		
		Vector3d v4 = start.func_178788_d(rotHorizontalVec).func_178788_d(startVertical);
		Vector3d v5 = start.func_178787_e(rotHorizontalVec).func_178788_d(startVertical);
		Vector3d v6 = end.func_178787_e(rotHorizontalVec).func_178788_d(endVertical);
		Vector3d v7 = end.func_178788_d(rotHorizontalVec).func_178788_d(endVertical);
		
		// V span of the segment. A 1/16-wide texture strip is mapped so each 2 * radius of length
		// uses 1/16 of V; for example, length 0.5 with radius 0.0625 gives 0.0625 * 0.5 / 0.125 =
		// 0.25.
		float v = (float) (0.0625d * (end.func_178788_d(start).func_72433_c() / (2d*radius)));
		
		// Sides use the U range 0 to 0.0625, from vOffset to vOffset + v.
		Vec2f vt0 = new Vec2f(0*0.0625f,vOffset+v);
		Vec2f vt1 = new Vec2f(0*0.0625f,vOffset);
		Vec2f vt2 = new Vec2f(1*0.0625f,vOffset);
		Vec2f vt3 = new Vec2f(1*0.0625f,vOffset+v);
		
		Matrix4f lastPose = matrixStack.func_227866_c_().func_227870_a_();
		// Caps sample the 1/16 square at U 0.9375 to 1 in the top rows of the texture.
		if(closeStart) {
			vertexBuilder.func_227888_a_(lastPose, (float)v0.field_72450_a,(float)v0.field_72448_b,(float)v0.field_72449_c).func_225583_a_(0.9375f, 0).func_227886_a_(combinedLight).func_181675_d();
			vertexBuilder.func_227888_a_(lastPose, (float)v4.field_72450_a,(float)v4.field_72448_b,(float)v4.field_72449_c).func_225583_a_(0.9375f, 0.0625f).func_227886_a_(combinedLight).func_181675_d();
			vertexBuilder.func_227888_a_(lastPose, (float)v5.field_72450_a,(float)v5.field_72448_b,(float)v5.field_72449_c).func_225583_a_(1f, 0.0625f).func_227886_a_(combinedLight).func_181675_d();
			vertexBuilder.func_227888_a_(lastPose, (float)v1.field_72450_a,(float)v1.field_72448_b,(float)v1.field_72449_c).func_225583_a_(1f, 0).func_227886_a_(combinedLight).func_181675_d();
		}
		if(closeEnd) {
			vertexBuilder.func_227888_a_(lastPose, (float)v3.field_72450_a,(float)v3.field_72448_b,(float)v3.field_72449_c).func_225583_a_(0.9375f, 0).func_227886_a_(combinedLight).func_181675_d();
			vertexBuilder.func_227888_a_(lastPose, (float)v2.field_72450_a,(float)v2.field_72448_b,(float)v2.field_72449_c).func_225583_a_(0.9375f, 0).func_227886_a_(combinedLight).func_181675_d();
			vertexBuilder.func_227888_a_(lastPose, (float)v6.field_72450_a,(float)v6.field_72448_b,(float)v6.field_72449_c).func_225583_a_(1f, 0).func_227886_a_(combinedLight).func_181675_d();
			vertexBuilder.func_227888_a_(lastPose, (float)v7.field_72450_a,(float)v7.field_72448_b,(float)v7.field_72449_c).func_225583_a_(1f, 0.0625f).func_227886_a_(combinedLight).func_181675_d();
		}
		
		//SIDE 0 FRONT
		vertexBuilder.func_227888_a_(lastPose, (float)v0.field_72450_a,(float)v0.field_72448_b,(float)v0.field_72449_c).func_225583_a_(vt1.x, vt1.y).func_227886_a_(combinedLight).func_181675_d();
		vertexBuilder.func_227888_a_(lastPose, (float)v1.field_72450_a,(float)v1.field_72448_b,(float)v1.field_72449_c).func_225583_a_(vt2.x, vt2.y).func_227886_a_(combinedLight).func_181675_d();
		vertexBuilder.func_227888_a_(lastPose, (float)v2.field_72450_a,(float)v2.field_72448_b,(float)v2.field_72449_c).func_225583_a_(vt3.x, vt3.y).func_227886_a_(combinedLight).func_181675_d();
		vertexBuilder.func_227888_a_(lastPose, (float)v3.field_72450_a,(float)v3.field_72448_b,(float)v3.field_72449_c).func_225583_a_(vt0.x, vt0.y).func_227886_a_(combinedLight).func_181675_d();
		
		//SIDE 1 BACK
		vertexBuilder.func_227888_a_(lastPose, (float)v4.field_72450_a,(float)v4.field_72448_b,(float)v4.field_72449_c).func_225583_a_(vt2.x, vt2.y).func_227886_a_(combinedLight).func_181675_d();
		vertexBuilder.func_227888_a_(lastPose, (float)v7.field_72450_a,(float)v7.field_72448_b,(float)v7.field_72449_c).func_225583_a_(vt3.x, vt3.y).func_227886_a_(combinedLight).func_181675_d();
		vertexBuilder.func_227888_a_(lastPose, (float)v6.field_72450_a,(float)v6.field_72448_b,(float)v6.field_72449_c).func_225583_a_(vt0.x, vt0.y).func_227886_a_(combinedLight).func_181675_d();
		vertexBuilder.func_227888_a_(lastPose, (float)v5.field_72450_a,(float)v5.field_72448_b,(float)v5.field_72449_c).func_225583_a_(vt1.x, vt1.y).func_227886_a_(combinedLight).func_181675_d();
		
		//SIDE 2 RIGHT
		vertexBuilder.func_227888_a_(lastPose, (float)v3.field_72450_a,(float)v3.field_72448_b,(float)v3.field_72449_c).func_225583_a_(vt3.x, vt3.y).func_227886_a_(combinedLight).func_181675_d();
		vertexBuilder.func_227888_a_(lastPose, (float)v7.field_72450_a,(float)v7.field_72448_b,(float)v7.field_72449_c).func_225583_a_(vt0.x, vt0.y).func_227886_a_(combinedLight).func_181675_d();
		vertexBuilder.func_227888_a_(lastPose, (float)v4.field_72450_a,(float)v4.field_72448_b,(float)v4.field_72449_c).func_225583_a_(vt1.x, vt1.y).func_227886_a_(combinedLight).func_181675_d();
		vertexBuilder.func_227888_a_(lastPose, (float)v0.field_72450_a,(float)v0.field_72448_b,(float)v0.field_72449_c).func_225583_a_(vt2.x, vt2.y).func_227886_a_(combinedLight).func_181675_d();
		
		//SIDE 3 LEFT
		vertexBuilder.func_227888_a_(lastPose, (float)v2.field_72450_a,(float)v2.field_72448_b,(float)v2.field_72449_c).func_225583_a_(vt0.x, vt0.y).func_227886_a_(combinedLight).func_181675_d();
		vertexBuilder.func_227888_a_(lastPose, (float)v1.field_72450_a,(float)v1.field_72448_b,(float)v1.field_72449_c).func_225583_a_(vt1.x, vt1.y).func_227886_a_(combinedLight).func_181675_d();
		vertexBuilder.func_227888_a_(lastPose, (float)v5.field_72450_a,(float)v5.field_72448_b,(float)v5.field_72449_c).func_225583_a_(vt2.x, vt2.y).func_227886_a_(combinedLight).func_181675_d();
		vertexBuilder.func_227888_a_(lastPose, (float)v6.field_72450_a,(float)v6.field_72448_b,(float)v6.field_72449_c).func_225583_a_(vt3.x, vt3.y).func_227886_a_(combinedLight).func_181675_d();
		
		// Carry the offset on to the next segment, wrapped into [0, 1).
		vOffset = (vOffset+v)%1f;
	}
	
	/**
	 * Solves 2a * sinh(horizontalDist / (2a)) = sqrt(wireLength^2 - verticalDist^2) for a. It uses
	 * Newton steps, then bisects between the last two estimates if Newton stalls around a sign
	 * change.
	 */
	private static double calcA(double horizontalDist, double verticalDist, double wireLength, double precision) {
		double xA;
		double yA;
		int iterations = 100;
		
		// Chord length the curve must cover horizontally; it is NaN if verticalDist exceeds
		// wireLength.
		double root = Math.sqrt(wireLength*wireLength - verticalDist*verticalDist);
		// Starting guess from the series 2a * sinh(h / 2a) ≈ h + h^3 / (24a^2). For h = 4, L = 5,
		// dy = 0: root = 5, a = sqrt(64 / 24) ≈ 1.633, and the residual is already about 0.08.
		double a = Math.sqrt((horizontalDist*horizontalDist*horizontalDist) / (24d * (root - horizontalDist)));
		
		double value = 0;
		double prevA;
		double prevValue;
		
		// Returns 0 without iterating when the guess is NaN or h / 2a is so large that sinh would
		// be enormous.
		if(horizontalDist/(2d*a) > 100d || Double.isNaN(a)) {
			return 0d;
		}
		
		// Loops while the residual exceeds precision and iterations remain, and either the sign is
		// unchanged or the residual still moves by more than MIN_NEWTON_STEP. The first pass
		// compares against +0.0.
		do{
			prevA = a;
			prevValue = value;
			
			double sinh = Math.sinh(horizontalDist/ (2*a));
			value = 2*a * sinh - root;
			// Derivative of 2a * sinh(h / 2a) is 2 * sinh - (h / a) * cosh, with cosh written as
			// sqrt(1 + sinh^2).
			double gradient =  2d * sinh - ((horizontalDist/a) * Math.sqrt(1+(sinh*sinh)));
			a += -value / gradient;
			iterations--;
		}while(Math.abs(value) > precision && ((Double.doubleToRawLongBits(prevValue) & LONG_SIGN_MASK) == (Double.doubleToRawLongBits(value) & LONG_SIGN_MASK) || Math.abs(value - prevValue) > MIN_NEWTON_STEP) && iterations > 0);
		
		if(Math.abs(value) < precision) {
			return a;
		}
		
		// Orders the last two Newton estimates into a lower and upper bound, each paired with its
		// residual.
		xA = Math.min(prevA, a);
		yA = Math.max(prevA, a);
		double xVal = prevA < a ? prevValue : value;
		double yVal = prevA > a ? prevValue : value;
		
		iterations = 30;
		double average;
		double averageVal;
		long signIndicatorOfx;
		do {
			average = (xA + yA) / 2d;
			//f(x)
			averageVal = (2*average * (Math.sinh((horizontalDist/(2*average)))) - root);
			signIndicatorOfx = Double.doubleToRawLongBits(averageVal) & LONG_SIGN_MASK;
			
			// If the midpoint's sign differs from the lower end's, the root is in the lower half.
			// If it differs from the upper end's, the root is in the upper half. If neither
			// differs, the midpoint is returned as is; 30 halvings are the limit.
			if((Double.doubleToRawLongBits(xVal) & LONG_SIGN_MASK) != signIndicatorOfx){
				yA = average;
				yVal = averageVal;
			}else if((Double.doubleToRawLongBits(yVal) & LONG_SIGN_MASK) != signIndicatorOfx){
				xA = average;
				xVal = averageVal;
			}else
				return average;
			iterations--;
		}while(Math.abs(averageVal) > precision && iterations > 0);
		
		return average;
	}
	
	/**
	 * Solves a * (cosh((h + x0) / a) - cosh(x0 / a)) = verticalDist for x0, the curve's horizontal
	 * offset, with the same Newton-then-bisection scheme as calcA. For verticalDist = 0 the root
	 * is x0 = -h / 2, which puts the lowest point at mid-span.
	 */
	private static double calcX0(double horizontalDist, double verticalDist, double a, double precision) {
		double xA;
		double yA;
		int iterations = 100;
		
		double x0 = 0;
		double value = 0;
		double prevX0;
		double prevValue;
		do{
			prevX0 = x0;
			prevValue = value;
			double sinh = Math.sinh((horizontalDist + x0) / a);
			value = a*(Math.sqrt(1d + (sinh*sinh)) - Math.sqrt(1d + (Math.sinh(x0 / a) *Math.sinh(x0 / a)))) - verticalDist;
			// Derivative with respect to x0 is the difference of the two sinh terms; starting from
			// x0 = 0 it equals sinh(h / a).
			double gradient = sinh - Math.sinh(x0 / a);
			x0 += -value / gradient;
			iterations--;
		}while(Math.abs(value) > precision && ((Double.doubleToRawLongBits(prevValue) & LONG_SIGN_MASK) == (Double.doubleToRawLongBits(value) & LONG_SIGN_MASK) || Math.abs(value - prevValue) > MIN_NEWTON_STEP) && iterations > 0);
		
		if(Math.abs(value) < precision) {
			return x0;
		}
		
		// Bracket from the last two Newton estimates, as in calcA.
		xA = Math.min(prevX0, x0);
		yA = Math.max(prevX0, x0);
		double xVal = prevX0 < x0 ? prevValue : value;
		double yVal = prevX0 > x0 ? prevValue : value;
		
		iterations = 30;
		double average;
		double averageVal;
		long signIndicatorOfx;
		do {
			average = (xA + yA) / 2d;
			//f(x)
			averageVal = a * (Math.cosh((horizontalDist + average) / a) - Math.cosh(average / a))- verticalDist;
			signIndicatorOfx = Double.doubleToRawLongBits(averageVal) & LONG_SIGN_MASK;
			
			// Same half-interval choice as calcA's bisection, here on the height-difference
			// residual.
			if((Double.doubleToRawLongBits(xVal) & LONG_SIGN_MASK) != signIndicatorOfx){
				yA = average;
				yVal = averageVal;
			}else if((Double.doubleToRawLongBits(yVal) & LONG_SIGN_MASK) != signIndicatorOfx){
				xA = average;
				xVal = averageVal;
			}else
				return average;
			iterations--;
		}while(Math.abs(averageVal) > precision && iterations > 0);
		
		return average;
	}
	
	public static RenderType getWireRenderType(ITexture texture) {
		return getWireRenderType(texture.getResourceLocation());
	}
	
	public static RenderType getWireRenderType(ResourceLocation textureLocation) {
		// Lightmap enabled and the wire texture bound, with the boolean arguments passed as given
		// to the texture state.
		RenderType.State state = RenderType.State.func_228694_a_().func_228719_a_(new RenderState.LightmapState(true)).func_228724_a_(new RenderState.TextureState(textureLocation, false, true)).func_228728_a_(true);
        // Draw mode 7 is OpenGL GL_QUADS, which matches the four-vertex groups renderStraight
        // emits; 2097152 is the buffer size in bytes.
        return RenderType.func_228632_a_("wire", POS_TEX_LIGHT, 7, 2097152, state);
	}

}
