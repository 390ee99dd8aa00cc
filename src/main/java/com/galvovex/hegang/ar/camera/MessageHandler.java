/*
 * Lets CameraController receive the messages its Handler subclass forwards on the camera thread.
 */
package com.galvovex.hegang.ar.camera;

import android.os.Message;

interface MessageHandler {
    void handleMessage(Message msg);
}
