/*
 * General static helpers with no shared state. They convert a rotation to degrees, look up array
 * elements by identity, compute Euclidean distance, merge stack-like objects through
 * caller-supplied accessors, pick the horizontal Direction closest to a vector, and heapsort an
 * array in place. isSameArray builds on isInArray, which builds on getPositionOf, and heapsort
 * relies on the private sink to keep its max-heap.
 */
package com.github.gardelio.lyonheart.common.util.helper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.util.Direction;
import net.minecraft.util.Rotation;

public class BasicHelper
{
	public static float getRotationFromRotation(Rotation rotationIn)
	{
		// Returns degrees with clockwise positive, so CLOCKWISE_90 is 90 and COUNTERCLOCKWISE_90
		// is -90.
		switch (rotationIn)
		{
		case CLOCKWISE_180:
			return 180;
		case CLOCKWISE_90:
			return 90;
		case COUNTERCLOCKWISE_90:
			return -90;
		case NONE:
			return 0;
		default:
			return 0;

		}
	}

	public static <T> int getPositionOf(T[] arrayIn, T objectIn)
	{
		for (int i = 0; i < arrayIn.length; i++)
		{
			// Compares by reference (==), not equals, and returns the first matching index; two
			// equal but distinct objects do not match.
			if (arrayIn[i] == objectIn)
			{
				return i;
			}
		}

		return -1;
	}

	public static <T> boolean isInArray(T[] arrayIn, T objectIn)
	{
		return getPositionOf(arrayIn, objectIn) != -1;
	}

	public static <T> boolean isSameArray(T[] arrayIn1, T[] arrayIn2)
	{
		// This only checks that each element of the first array appears somewhere in the second,
		// so duplicates are not counted: {a, a} and {a, b} count as the same.
		if (arrayIn1.length != arrayIn2.length)
			return false;
		for (T object : arrayIn1)
			if (!isInArray(arrayIn2, object))
				return false;
		return true;
	}

	public static double getDistance(double x1, double y1, double z1, double x2, double y2, double z2)
	{
		double x = x1 - x2, y = y1 - y2, z = z1 - z2;
		return Math.sqrt(x * x + y * y + z * z);
	}

	public static <T, R> List<T> collapseList(List<T> listIn, Function<T, R> getId, Function<T, Integer> getCount, Function<T, T> copy, BiConsumer<T, Integer> setCount, T empty)
	{
		// A null list gives an empty result. Items that are null or the exact empty instance are
		// skipped. Each new id is stored as copy(item) in first-seen order, and later items with
		// an equal id add their count into that stored entry through setCount.
		List<T> collapsedList = new ArrayList<T>();
		if (listIn != null)
		{
			for (T item : listIn)
			{
				if (item != null && item != empty)
				{
					boolean added = false;
					for (T collapsedItem : collapsedList)
					{
						// Ids are compared with equals, and each item scans every collected entry,
						// so the cost grows with the item count times the number of distinct ids.
						if (getId.apply(item).equals(getId.apply(collapsedItem)))
						{
							setCount.accept(collapsedItem, getCount.apply(collapsedItem) + getCount.apply(item));
							added = true;
							break;
						}
					}
					if (!added)
					{
						collapsedList.add(copy.apply(item));
					}
				}
			}
		}
		return collapsedList;
	}

	public static Direction getOrientation(double x, double y, double z)
	{
		Direction direction = Direction.NORTH;
		// Float.MIN_VALUE is the smallest positive float, so only a positive dot product can win;
		// a zero vector leaves NORTH.
		double maxDotProduct = Float.MIN_VALUE;

		for (Direction candidate : Direction.values())
		{
			// Only horizontal directions are scored. Because the test is strictly greater, a tie
			// keeps the direction that comes earlier in Direction.values().
			if (Direction.Plane.HORIZONTAL.test(candidate))
			{
				double dotProduct = candidate.func_82601_c() * x + candidate.func_96559_d() * y + candidate.func_82599_e() * z;
				if (dotProduct > maxDotProduct)
				{
					maxDotProduct = dotProduct;
					direction = candidate;
				}
			}
		}

		return direction;
	}

	public static <T> void heapsort(T[] arrayIn, Comparator<T> comparatorIn)
	{
		// build the heap, then repeatedly move the greatest element to the end
		for (int i = arrayIn.length / 2; i >= 0; i--)
		{
			// Sinking every index from length / 2 down to 0 turns the array into a max-heap under
			// comparatorIn; this range includes every node that has a child.
			sink(arrayIn, arrayIn.length, i, comparatorIn);
		}
		for (int i = 0; i < arrayIn.length - 1; i++)
		{
			T temp = arrayIn[0];
			arrayIn[0] = arrayIn[arrayIn.length - 1 - i];
			arrayIn[arrayIn.length - 1 - i] = temp;
			// After each swap the largest remaining element sits at index length - 1 - i, and only
			// the shrunken prefix is re-heaped. The array ends in ascending comparator order, e.g.
			// {3, 1, 2} becomes {1, 2, 3}.
			sink(arrayIn, arrayIn.length - 1 - i, 0, comparatorIn);
		}

	}

	/**
	 * Moves the entry at index element down within the first length entries; the children of index
	 * e are 2e + 1 and 2e + 2.
	 */
	private static <T> void sink(T[] arrayIn, int length, int element, Comparator<T> comparatorIn)
	{
		while (element < length - 1 && 2 * (element + 1) - 1 < length)
		{
			int greaterSon = 2 * (element + 1) - 1;
			// The right child is used only if it exists and compares strictly greater, so on a tie
			// the left child is taken.
			if (2 * (element + 1) < length && comparatorIn.compare(arrayIn[greaterSon + 1], arrayIn[greaterSon]) > 0)
			{
				greaterSon++;
			}

			// The loop stops only when the greater child is strictly smaller; equal values are
			// still swapped downward.
			if (comparatorIn.compare(arrayIn[greaterSon], arrayIn[element]) < 0)
			{
				return;
			}
			T temp = arrayIn[element];
			arrayIn[element] = arrayIn[greaterSon];
			arrayIn[greaterSon] = temp;
			element = greaterSon;
		}
	}
}
