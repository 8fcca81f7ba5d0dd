package com.github.gardelio.lyonheart.client.obj;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.util.Tuple;
import net.minecraft.util.math.vector.Vector2f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.util.math.vector.Vector4f;
import net.minecraftforge.client.model.obj.OBJModel;

/**
 * Cuts the geometry of an OBJModel with planes. The meshes of an OBJModel are of a private class
 * and its vertex lists are private, so both are reached by reflection, and meshes are passed
 * around as plain objects.
 *
 * A face of a mesh is an array of vertices, each vertex an array of indices into the model's
 * lists: position, then texture coordinate, normal and color where present. Cutting never changes
 * a mesh or face it is given; it makes new meshes and appends the vertices it creates to the
 * model's lists.
 */
@ParametersAreNonnullByDefault
public class OBJHelper {
	/**
	 * Vertices closer to a plane than this count as lying on it, so no sliver faces are made.
	 */
	private static final double EPSILON = 1.0E-6;

	/**
	 * The meshes of every part of the model, sub-objects of groups included.
	 */
	public static List<Object> getAllMeshes(OBJModel model) {
		// getParts gives the top-level parts. collectMeshes then descends into groups.
		List<Object> meshes = new ArrayList<>();
		try {
			for (Object group : getParts(model).values())
				collectMeshes(group, meshes);
		} catch (ReflectiveOperationException e) {
			// Reflection failures are rethrown unchecked with their cause kept, so callers need no
			// throws clause.
			throw new RuntimeException("Couldn't read the meshes of an OBJ model", e);
		}
		return meshes;
	}

	/**
	 * Cuts the meshes with the plane of all points p with normal.p = distance. The first list of
	 * the result holds what lies on the side with normal.p <= distance, the second the rest; faces
	 * crossing the plane are split between the two.
	 */
	public static Tuple<List<Object>, List<Object>> cutModel(List<Object> meshes, OBJModel model, Vector3d normal, double distance) {
		List<Object> below = new ArrayList<>();
		List<Object> above = new ArrayList<>();
		try {
			// These are the model's own lists, not copies. Every vertex the cut creates is
			// appended to the model itself.
			VertexLists lists = new VertexLists(model);
			// Shared by all faces of this cut, so faces meeting at an edge get the same new vertex.
			Map<String, Integer> createdIndices = new HashMap<>();
			for (Object mesh : meshes) {
				List<int[][]> belowFaces = new ArrayList<>();
				List<int[][]> aboveFaces = new ArrayList<>();
				// The mesh's face list is only read. Kept faces are put into the new meshes as the
				// same arrays.
				for (int[][] face : getFaces(mesh)) {
					cutFace(face, lists, normal, distance, createdIndices, belowFaces, aboveFaces);
				}
				// Meshes left without faces are dropped.
				if (!belowFaces.isEmpty()) below.add(copyMesh(mesh, model, belowFaces));
				if (!aboveFaces.isEmpty()) above.add(copyMesh(mesh, model, aboveFaces));
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Couldn't cut an OBJ model", e);
		}
		// Tuple's first element holds the below side and its second the above side.
		return new Tuple<>(below, above);
	}

	/**
	 * Same as the cut above, with the plane given by its normal and a point on it.
	 */
	public static Tuple<List<Object>, List<Object>> cutModel(List<Object> meshes, OBJModel model, Vector3d normal, Vector3d point) {
		// distance = normal.point. For example, normal (0, 1, 0) and point (3, 0.5, 2) give 0.5,
		// the plane y = 0.5. The normal need not be of unit length, but EPSILON is then measured
		// in units of its length.
		return cutModel(meshes, model, normal, normal.func_72430_b(point));
	}

	/**
	 * A new group of the model with the given name and meshes, not yet part of the model, or null
	 * if it couldn't be made.
	 */
	@Nullable
	public static OBJModel.ModelGroup createModelGroup(OBJModel model, String name, List<Object> meshes) {
		try {
			// The model is passed for the case where ModelGroup's constructor takes its enclosing
			// model.
			OBJModel.ModelGroup group = (OBJModel.ModelGroup) newInstance(OBJModel.ModelGroup.class, model, name);
			// The meshes are added as given, so the group shares them with the lists they came
			// from.
			getMeshes(group).addAll(meshes);
			return group;
		} catch (ReflectiveOperationException | RuntimeException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Makes the group the only part of the model, under the group's name, so the model draws just
	 * that group from then on.
	 */
	public static void writePart(OBJModel model, OBJModel.ModelGroup group) {
		try {
			Map<String, Object> parts = getParts(model);
			// Clearing first drops every other part, so only the new group is drawn.
			parts.clear();
			parts.put((String) findField(group.getClass(), "name").get(group), group);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Couldn't write a part into an OBJ model", e);
		}
	}

	// +-------------------+
	// | Cutting one face |
	// +-------------------+

	/**
	 * Clips the face to each side of the plane (Sutherland-Hodgman). Vertices on the plane go to
	 * both sides; each crossed edge gets one new vertex, used by both sides.
	 */
	private static void cutFace(int[][] face, VertexLists lists, Vector3d normal, double distance, Map<String, Integer> createdIndices, List<int[][]> belowFaces, List<int[][]> aboveFaces) {
		int count = face.length;
		double[] signedDistances = new double[count];
		boolean hasBelow = false, hasAbove = false;
		for (int i = 0; i < count; i++) {
			Vector3f position = lists.positions.get(face[i][0]);
			// normal.p - distance: negative below the plane, positive above it, zero on it.
			double signedDistance = normal.field_72450_a * position.func_195899_a() + normal.field_72448_b * position.func_195900_b() + normal.field_72449_c * position.func_195902_c() - distance;
			// Snapping to exactly 0 sends such a vertex to both sides and keeps it from counting
			// as a crossing.
			if (Math.abs(signedDistance) < EPSILON) signedDistance = 0;
			signedDistances[i] = signedDistance;
			if (signedDistance < 0) hasBelow = true;
			if (signedDistance > 0) hasAbove = true;
		}

		// A face that doesn't cross the plane is kept whole; one lying in the plane goes below.
		if (!hasAbove) {
			belowFaces.add(face);
			return;
		}
		if (!hasBelow) {
			aboveFaces.add(face);
			return;
		}

		List<int[]> belowVertices = new ArrayList<>();
		List<int[]> aboveVertices = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			// Wraps around, so the last vertex is paired with the first to close the polygon.
			int next = (i + 1) % count;
			double d0 = signedDistances[i];
			double d1 = signedDistances[next];
			// A vertex with d0 == 0 passes both tests and so joins both polygons.
			if (d0 <= 0) belowVertices.add(face[i]);
			if (d0 >= 0) aboveVertices.add(face[i]);
			// The edge crosses the plane only if its ends lie strictly on opposite sides.
			if ((d0 < 0 && d1 > 0) || (d0 > 0 && d1 < 0)) {
				// t = d0 / (d0 - d1) lies strictly between 0 and 1. For example, d0 = -1 and d1 =
				// 3 give 0.25, a quarter of the way from face[i] to face[next].
				int[] created = createVertex(face[i], face[next], (float) (d0 / (d0 - d1)), lists, createdIndices);
				belowVertices.add(created);
				aboveVertices.add(created);
			}
		}
		addPolygon(belowVertices, belowFaces);
		addPolygon(aboveVertices, aboveFaces);
	}

	/**
	 * OBJModel draws a face as one quad from its first four vertices, so a clipped polygon with
	 * more corners is split as a fan from its first vertex into quads and a last triangle.
	 * Polygons with fewer than three corners are left out.
	 */
	private static void addPolygon(List<int[]> vertices, List<int[][]> faces) {
		int count = vertices.size();
		if (count < 3) return;
		if (count <= 4) {
			faces.add(vertices.toArray(new int[0][]));
			return;
		}
		// A fan from vertex 0. Six vertices give the quads (0, 1, 2, 3) and (0, 3, 4, 5). Five
		// give the quad (0, 1, 2, 3) and then the triangle (0, 3, 4).
		int i = 1;
		while (i + 2 < count) {
			faces.add(new int[][] { vertices.get(0), vertices.get(i), vertices.get(i + 1), vertices.get(i + 2) });
			i += 2;
		}
		if (i + 1 < count) faces.add(new int[][] { vertices.get(0), vertices.get(i), vertices.get(i + 1) });
	}

	/**
	 * The vertex at fraction t from a to b: position, texture coordinate, normal and color are
	 * interpolated and appended to the model's lists. An attribute that one end lacks is copied
	 * from a.
	 */
	private static int[] createVertex(int[] a, int[] b, float t, VertexLists lists, Map<String, Integer> createdIndices) {
		// Only the indices both ends have are kept.
		int length = Math.min(a.length, b.length);
		// Every vertex is taken to have at least its position index at 0.
		int[] created = new int[length];

		// Positions are typed as Vector3f. The other lists hold Object, so their interpolators
		// cast.
		created[0] = interpolate(lists.positions, 0, a[0], b[0], t, createdIndices, OBJHelper::lerp);
		if (length > 1)
			created[1] = interpolate(lists.texCoords, 1, a[1], b[1], t, createdIndices, (texA, texB, f) -> new Vector2f(((Vector2f) texA).field_189982_i + (((Vector2f) texB).field_189982_i - ((Vector2f) texA).field_189982_i) * f, ((Vector2f) texA).field_189983_j + (((Vector2f) texB).field_189983_j - ((Vector2f) texA).field_189983_j) * f));
		if (length > 2)
			created[2] = interpolate(lists.normals, 2, a[2], b[2], t, createdIndices, (normalA, normalB, f) -> {
				Vector3f normal = lerp((Vector3f) normalA, (Vector3f) normalB, f);
				// Interpolated normals are shorter than 1 unless both ends are equal.
				float normalLength = (float) Math.sqrt(normal.func_195899_a() * normal.func_195899_a() + normal.func_195900_b() * normal.func_195900_b() + normal.func_195902_c() * normal.func_195902_c());
				// A zero-length normal, as from opposite normals at t = 0.5, is returned unscaled
				// rather than divided by zero.
				return normalLength > 0 ? new Vector3f(normal.func_195899_a() / normalLength, normal.func_195900_b() / normalLength, normal.func_195902_c() / normalLength) : normal;
			});
		if (length > 3)
			created[3] = interpolate(lists.colors, 3, a[3], b[3], t, createdIndices, (colorA, colorB, f) -> {
				Vector4f ca = (Vector4f) colorA;
				Vector4f cb = (Vector4f) colorB;
				return new Vector4f(ca.func_195910_a() + (cb.func_195910_a() - ca.func_195910_a()) * f, ca.func_195913_b() + (cb.func_195913_b() - ca.func_195913_b()) * f, ca.func_195914_c() + (cb.func_195914_c() - ca.func_195914_c()) * f, ca.func_195915_d() + (cb.func_195915_d() - ca.func_195915_d()) * f);
			});
		return created;
	}

	/**
	 * The index of the element at fraction t between the elements at indexA and indexB, appended
	 * once per pair and cut: faces sharing an edge share the new element. Equal indices need no new
	 * element, and an index outside the list (the attribute is missing) gives indexA.
	 */
	private static <E> int interpolate(List<E> list, int attribute, int indexA, int indexB, float t, Map<String, Integer> createdIndices, Interpolator<E> interpolator) {
		if (indexA == indexB || indexA < 0 || indexB < 0 || indexA >= list.size() || indexB >= list.size()) return indexA;
		// Keyed by the lower index first, with t turned around to match, so an edge gives the same
		// element from either direction.
		int low = Math.min(indexA, indexB);
		int high = Math.max(indexA, indexB);
		// For example, indexA 7, indexB 3 and t 0.25 give low 3 and tFromLow 0.75.
		float tFromLow = indexA == low ? t : 1 - t;
		// t is part of the key because the same pair of texture or color indices can sit on edges
		// cut at different fractions.
		String key = attribute + ":" + low + ":" + high + ":" + tFromLow;
		Integer index = createdIndices.get(key);
		if (index == null) {
			// Always interpolated from low to high, so both directions build the same element.
			index = append(list, interpolator.interpolate(list.get(low), list.get(high), tFromLow));
			createdIndices.put(key, index);
		}
		return index;
	}

	private interface Interpolator<E> {
		E interpolate(E a, E b, float t);
	}

	private static Vector3f lerp(Vector3f a, Vector3f b, float t) {
		return new Vector3f(a.func_195899_a() + (b.func_195899_a() - a.func_195899_a()) * t, a.func_195900_b() + (b.func_195900_b() - a.func_195900_b()) * t, a.func_195902_c() + (b.func_195902_c() - a.func_195902_c()) * t);
	}

	private static <E> int append(List<E> list, E element) {
		list.add(element);
		return list.size() - 1;
	}

	// +------------+
	// | Reflection |
	// +------------+

	/**
	 * The model's vertex data lists, which new vertices are appended to.
	 */
	private static class VertexLists {
		/**
		 * References to the model's lists. Appending through them grows the model.
		 */
		private final List<Vector3f> positions;
		private final List<Object> texCoords;
		private final List<Object> normals;
		private final List<Object> colors;

		@SuppressWarnings("unchecked")
		private VertexLists(OBJModel model) throws ReflectiveOperationException {
			// The fields are looked up by name, so a renamed field in OBJModel fails here with
			// NoSuchFieldException, which surfaces as the RuntimeException of the caller.
			this.positions = (List<Vector3f>) findField(OBJModel.class, "positions").get(model);
			this.texCoords = (List<Object>) findField(OBJModel.class, "texCoords").get(model);
			this.normals = (List<Object>) findField(OBJModel.class, "normals").get(model);
			this.colors = (List<Object>) findField(OBJModel.class, "colors").get(model);
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> getParts(Object modelOrGroup) throws ReflectiveOperationException {
		// Both the model and its groups declare "parts", so the field is looked up on the runtime
		// class.
		return (Map<String, Object>) findField(modelOrGroup.getClass(), "parts").get(modelOrGroup);
	}

	@SuppressWarnings("unchecked")
	private static List<Object> getMeshes(Object modelObject) throws ReflectiveOperationException {
		return (List<Object>) findField(modelObject.getClass(), "meshes").get(modelObject);
	}

	@SuppressWarnings("unchecked")
	private static List<int[][]> getFaces(Object mesh) throws ReflectiveOperationException {
		return (List<int[][]>) findField(mesh.getClass(), "faces").get(mesh);
	}

	/**
	 * Adds the object's meshes and, for a group, those of its sub-objects.
	 */
	private static void collectMeshes(Object modelObject, List<Object> meshes) throws ReflectiveOperationException {
		meshes.addAll(getMeshes(modelObject));
		// Only groups have sub-parts. Any other object contributes just its own meshes.
		if (modelObject instanceof OBJModel.ModelGroup) {
			for (Object child : getParts(modelObject).values())
				collectMeshes(child, meshes);
		}
	}

	/**
	 * A new mesh of the same class, material and smoothing group as the given one, with the given
	 * faces.
	 */
	private static Object copyMesh(Object mesh, OBJModel model, List<int[][]> faces) throws ReflectiveOperationException {
		// Material and smoothing group are carried over so the pieces draw like the mesh they were
		// cut from.
		Object material = findField(mesh.getClass(), "mat").get(mesh);
		Object smoothingGroup = findField(mesh.getClass(), "smoothingGroup").get(mesh);
		Object copy = newInstance(mesh.getClass(), model, material, smoothingGroup);
		getFaces(copy).addAll(faces);
		return copy;
	}

	/**
	 * Builds an object of one of OBJModel's nested classes. Their constructors are not public,
	 * and an inner class takes the model as its first, hidden argument.
	 */
	private static Object newInstance(Class<?> clazz, OBJModel model, Object... args) throws ReflectiveOperationException {
		for (Constructor<?> constructor : clazz.getDeclaredConstructors()) {
			Class<?>[] parameterTypes = constructor.getParameterTypes();
			Object[] actualArgs;
			// Constructors are matched by argument count only. The first declared one that fits is
			// used, and getDeclaredConstructors gives no particular order.
			if (parameterTypes.length == args.length + 1 && parameterTypes[0] == OBJModel.class) {
				actualArgs = new Object[args.length + 1];
				actualArgs[0] = model;
				System.arraycopy(args, 0, actualArgs, 1, args.length);
			} else if (parameterTypes.length == args.length) {
				actualArgs = args;
			} else continue;
			// Needed because these constructors are not public.
			constructor.setAccessible(true);
			return constructor.newInstance(actualArgs);
		}
		throw new NoSuchMethodException("No constructor of " + clazz.getName() + " takes " + args.length + " arguments");
	}

	/**
	 * The field of that name in the class or the nearest superclass declaring it, made accessible.
	 */
	private static Field findField(Class<?> clazz, String name) throws NoSuchFieldException {
		// Walks up to Object, whose superclass is null, which ends the loop.
		for (Class<?> current = clazz; current != null; current = current.getSuperclass()) {
			try {
				Field field = current.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException ignored) {
			}
		}
		throw new NoSuchFieldException(name + " in " + clazz.getName());
	}
}
