/*
 * Marker interface with a type parameter; it declares no members.
 */
package com.galvovex.hegang.newsdetail.presenter;

public interface Presenter<T> {
}
