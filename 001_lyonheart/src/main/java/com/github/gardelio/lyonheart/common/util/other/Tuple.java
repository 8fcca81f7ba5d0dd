package com.github.gardelio.lyonheart.common.util.other;

/**
 * A plain pair with public fields, which may be read and reassigned directly.
 */
public class Tuple<A, B> {
	public A a;
	public B b;
	
	/**
	 * Either value may be null, as in the result of AVLTree.findNextLesserAndBigger.
	 */
	public Tuple(A a, B b) {
		this.a = a;
		this.b = b;
	}
}
