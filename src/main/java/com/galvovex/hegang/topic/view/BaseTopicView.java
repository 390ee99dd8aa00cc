/*
 * Empty marker interface; declares no methods for implementing topic views.
 */
package com.galvovex.hegang.topic.view;

public interface BaseTopicView {

}
