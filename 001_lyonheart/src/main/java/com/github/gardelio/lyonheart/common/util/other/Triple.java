/*
 * Three values held in public final fields, fixed when constructed.
 */
package com.github.gardelio.lyonheart.common.util.other;

public class Triple<A, B, C> {
	public final A a;
	public final B b;
	public final C c;
	
	public Triple(A a, B b, C c) {
		this.a = a;
		this.b = b;
		this.c = c;
	}
}
