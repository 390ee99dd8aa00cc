/*
 * Declares an empty class with no fields or methods.
 */
package com.galvovex.hegang.subscribe.bean;

public class PlaceholderBean {
}
