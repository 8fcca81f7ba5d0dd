package com.github.gardelio.lyonheart.common.util.other;

/**
 * Like Consumer and BiConsumer, for three arguments.
 */
@FunctionalInterface
public interface TriConsumer<A, B, C> {
	/**
	 * There is no andThen here, unlike Consumer, so chain calls by hand.
	 */
	void accept(A a, B b, C c);
}
