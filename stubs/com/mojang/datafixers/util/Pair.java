/*
 * Stand-in for the DataFixerUpper library's Pair, which no registry serves. It holds only what
 * this project calls: of, getFirst, getSecond, and equals/hashCode for pairs kept in sets.
 */
package com.mojang.datafixers.util;

import java.util.Objects;

public final class Pair<F, S> {
	private final F first;
	private final S second;
	
	private Pair(F first, S second) {
		this.first = first;
		this.second = second;
	}
	
	public static <F, S> Pair<F, S> of(F first, S second) {
		return new Pair<>(first, second);
	}
	
	public F getFirst() {
		return this.first;
	}
	
	public S getSecond() {
		return this.second;
	}
	
	@Override
	public boolean equals(Object other) {
		return other instanceof Pair && Objects.equals(this.first, ((Pair<?, ?>) other).first) && Objects.equals(this.second, ((Pair<?, ?>) other).second);
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(this.first, this.second);
	}
}
