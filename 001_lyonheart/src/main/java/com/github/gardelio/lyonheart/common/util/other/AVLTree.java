package com.github.gardelio.lyonheart.common.util.other;

import java.util.function.Function;

import javax.annotation.Nullable;

/**
 * A self-balancing binary search tree of values, ordered by the key the key getter reads from
 * each value. Subtree heights differ by at most one, so adding and searching take O(log n).
 */
public class AVLTree<K extends Comparable<K>, V> {
	@Nullable
	private Node<K, V> root;
	/**
	 * Null until setKeyGetter is called; add throws while it is.
	 */
	@Nullable
	private Function<V, K> keyGetter;
	
	/**
	 * Must be set before the first add. The key of a value is read once, when it is added.
	 */
	public void setKeyGetter(Function<V, K> keyGetter) {
		this.keyGetter = keyGetter;
	}
	
	/**
	 * A value whose key equals that of a value already in the tree replaces it.
	 */
	public void add(V value) {
		if (this.keyGetter == null) throw new IllegalStateException("The key getter has to be set before values are added");
		K key = this.keyGetter.apply(value);
		if (key == null) throw new IllegalArgumentException("The key of a value must not be null");
		this.root = insert(this.root, key, value);
	}
	
	/**
	 * a is the value with the biggest key less than or equal to the given key, b the value with
	 * the smallest key bigger than or equal to it; either is null if there is none. On an exact
	 * match both are the same value. With keys 1 and 3, key 2 gives (1, 3), key 3 gives (3, 3)
	 * and key 4 gives (3, null).
	 */
	public Tuple<V, V> findNextLesserAndBigger(K key) {
		// Walks one path from the root: each step right records a lesser candidate, each step left
		// a bigger one, and each later candidate is closer to the key.
		Node<K, V> lesser = null;
		Node<K, V> bigger = null;
		Node<K, V> node = this.root;
		while (node != null) {
			// key must not be null, since compareTo is called on it.
			int comparison = key.compareTo(node.key);
			if (comparison == 0) {
				lesser = node;
				bigger = node;
				break;
			} else if (comparison < 0) {
				bigger = node;
				node = node.left;
			} else {
				lesser = node;
				node = node.right;
			}
		}
		return new Tuple<>(lesser != null ? lesser.value : null, bigger != null ? bigger.value : null);
	}
	
	/**
	 * Returns the root of this subtree, which rotations may change, so every caller stores the
	 * result back into the parent link.
	 */
	private static <K extends Comparable<K>, V> Node<K, V> insert(@Nullable Node<K, V> node, K key, V value) {
		if (node == null) return new Node<>(key, value);
		int comparison = key.compareTo(node.key);
		if (comparison == 0) {
			// An equal key only swaps the value; the shape and heights stay the same, so no
			// rebalance is needed.
			node.value = value;
			return node;
		} else if (comparison < 0) {
			node.left = insert(node.left, key, value);
		} else {
			node.right = insert(node.right, key, value);
		}
		return rebalance(node);
	}
	
	private static <K extends Comparable<K>, V> Node<K, V> rebalance(Node<K, V> node) {
		updateHeight(node);
		// Left height minus right height; outside -1 to 1 the subtree is rotated back into range.
		int balance = height(node.left) - height(node.right);
		if (balance > 1) {
			// Left-right case: turn it into a left-left case first.
			if (height(node.left.left) < height(node.left.right)) node.left = rotateLeft(node.left);
			return rotateRight(node);
		} else if (balance < -1) {
			// Right-left case: turn it into a right-right case first.
			if (height(node.right.right) < height(node.right.left)) node.right = rotateRight(node.right);
			return rotateLeft(node);
		}
		return node;
	}
	
	private static <K extends Comparable<K>, V> Node<K, V> rotateRight(Node<K, V> node) {
		Node<K, V> newRoot = node.left;
		node.left = newRoot.right;
		newRoot.right = node;
		// node now sits below newRoot, so its height has to be updated first.
		updateHeight(node);
		updateHeight(newRoot);
		return newRoot;
	}
	
	private static <K extends Comparable<K>, V> Node<K, V> rotateLeft(Node<K, V> node) {
		Node<K, V> newRoot = node.right;
		node.right = newRoot.left;
		newRoot.left = node;
		updateHeight(node);
		updateHeight(newRoot);
		return newRoot;
	}
	
	private static int height(@Nullable Node<?, ?> node) {
		return node != null ? node.height : 0;
	}
	
	private static void updateHeight(Node<?, ?> node) {
		node.height = 1 + Math.max(height(node.left), height(node.right));
	}
	
	private static class Node<K, V> {
		private final K key;
		private V value;
		private int height = 1;
		@Nullable
		private Node<K, V> left;
		@Nullable
		private Node<K, V> right;
		
		private Node(K key, V value) {
			this.key = key;
			this.value = value;
		}
	}
}
