/*
 * Checks that a flash request on the front camera reports the torch as off. Two camera infos are
 * registered, preview starts on the front one, and the flash state the listener reports is read
 * from a queue.
 */
package com.galvovex.hegang.ar;

import static org.junit.Assert.assertEquals;

import android.hardware.Camera;

import com.galvovex.hegang.ar.camera.CameraConfig;
import com.galvovex.hegang.ar.camera.CameraController;
import com.galvovex.hegang.ar.camera.manager.CameraManager;
import com.galvovex.hegang.ar.camera.manager.PreviewStateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The scan camera: the torch is turned on only where the open camera faces back. */
@RunWith(RobolectricTestRunner.class)
public class ArCameraTest {

    @Test
    public void noTorchOnTheFrontCamera() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera 0 faces back and camera 1 faces front, so id 1 chosen below is the front camera.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        final BlockingQueue<Boolean> flash = new LinkedBlockingQueue<>();
        CameraConfig config = new CameraConfig();
        config.setCameraId(1);
        CameraManager.getInstance().startPreview(config, null, new PreviewStateListener() {
            @Override
            public void onAutoFocus(boolean isFocused) {
            }

            @Override
            public void onSurfaceReady(boolean isValid) {
            }

            @Override
            public void onFacingChanged(boolean isFront) {
            }

            @Override
            public void onFlashState(boolean isOn) {
                // The callback may arrive on another thread, so states go through a blocking
                // queue.
                flash.add(isOn);
            }

            @Override
            public void onPreviewState(boolean isValid) {
            }
        }, null);
        CameraController.getInstance().requestFlashOn();
        try {
            // poll waits up to ten seconds and returns null on timeout, which also fails the
            // assertion.
            assertEquals(Boolean.FALSE, flash.poll(10, TimeUnit.SECONDS));
        } finally {
            // Released in finally so the shared camera singleton is freed even when the assertion
            // fails.
            CameraController.getInstance().requestRelease();
        }
    }
}
