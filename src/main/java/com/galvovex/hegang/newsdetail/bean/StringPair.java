/*
 * Holds two strings set once in the constructor; hashCode uses only the second, and throws if it
 * is null.
 */
package com.galvovex.hegang.newsdetail.bean;

public class StringPair {
	private String first;
	private String second;

	public StringPair(String s, String t) {
		this.first = s;
		this.second = t;
	}

	public String getSecond() {
		return second;
	}

	public String getFirst() {
		return first;
	}

	@Override
	public int hashCode() {
		return second.hashCode();
	}
}
