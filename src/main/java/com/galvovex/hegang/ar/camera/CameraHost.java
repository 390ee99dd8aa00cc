/*
 * Empty marker interface; CameraController declares that it implements it.
 */
package com.galvovex.hegang.ar.camera;

public interface CameraHost {
}
