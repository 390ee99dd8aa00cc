/*
 * Runs all camera work on one background HandlerThread through a process-wide singleton. open
 * creates or reuses the thread, fetches the CameraDevice and posts an open message; each request
 * method only posts a message, and handleMessage, called on the looper thread through
 * MessageForwarder, performs the device call and reports the result to the CameraActionListener.
 * Every request method does nothing while the handler is null, so open must come first.
 * requestRelease queues a device release and then a finalize step that quits the looper and clears
 * the singleton, unless an open is in progress or still queued.
 */
package com.galvovex.hegang.ar.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera.PreviewCallback;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CameraController implements CameraHost, MessageHandler {

    /**
     * Only touched on the handler thread after open; becomes null after a release message and is
     * fetched again when the next open message runs.
     */
    private CameraDevice device;

    // The thread that owns the message looper and state.
    private HandlerThread handlerThread;
    /**
     * Null until open and again after finalize; each request method checks it before posting.
     */
    private Handler handler;
    private CameraActionListener actionListener;

    private static volatile CameraController instance = null;
    /**
     * Static so the finalize step can see it; true only for the span of open, which keeps a
     * finalize already running from tearing down the thread being reused.
     */
    private static volatile boolean busy = false;
    /**
     * Fair lock that makes prepareThread and the finalize check mutually exclusive.
     */
    private final Lock lock = new ReentrantLock(true);
    /**
     * Offset for the message codes, which run from 1001 to 1012.
     */
    private static final int BASE = 1000;

    private static final int MESSAGE_OPEN = BASE + 1;
    private static final int MESSAGE_RELEASE = BASE + 2;
    private static final int MESSAGE_RECONFIGURE = BASE + 3;
    private static final int MESSAGE_SET_TEXTURE = BASE + 4;
    private static final int MESSAGE_SET_HOLDER = BASE + 5;
    private static final int MESSAGE_SET_CALLBACK = BASE + 6;
    private static final int MESSAGE_SET_BUFFERED = BASE + 7;
    private static final int MESSAGE_PREVIEW_START = BASE + 8;
    private static final int MESSAGE_PREVIEW_STOP = BASE + 9;
    private static final int MESSAGE_FLASH_ON = BASE + 10;
    private static final int MESSAGE_FLASH_OFF = BASE + 11;
    private static final int MESSAGE_FINALIZE = BASE + 12;

    private CameraController() {
    }

    /**
     * Handler bound to the camera thread's looper that passes every message to its target, so the
     * controller's handleMessage runs on that thread.
     */
    private static class MessageForwarder extends Handler {
        private MessageHandler target;

        public MessageForwarder(Looper looper, MessageHandler target) {
            super(looper);
            this.target = target;
        }

        @Override
        public void handleMessage(Message message) {
            target.handleMessage(message);
        }
    }

    /**
     * Returns a singleton instance of the CameraController.
     */
    public static CameraController getInstance() {
        // Double-checked locking on the class; the volatile field makes the new instance visible
        // to other threads.
        if (instance == null) {
            synchronized (CameraController.class) {
                if (instance == null) {
                    instance = new CameraController();
                }
            }
        }

        return instance;
    }

    /**
     * Marks the controller as busy while its thread is being prepared.
     *
     * @param isBusy New busy state.
     */
    private static void setBusy(boolean isBusy) {
        busy = isBusy;
    }

    private void dispatchFlashOff() {
        boolean success = false;

        if (device != null) {
            success = device.turnFlashOff();
        }

        if (actionListener != null) {
            actionListener.onFlashOff(success);
        }
    }

    private void dispatchFlashOn() {
        boolean success = false;

        if (device != null) {
            success = device.turnTorchOn();
        }

        if (actionListener != null) {
            actionListener.onFlashOn(success);
        }
    }

    /**
     * Runs on the handler thread from the finalize message. The listener hears onReleased(true)
     * and is dropped, the looper quits, so nothing queued behind this runs, and the static
     * instance is cleared so the next getInstance builds a fresh controller.
     */
    private void release() {
        if (actionListener != null) {
            actionListener.onReleased(true);
            actionListener = null;
        }

        if (handlerThread != null) {
            handlerThread.getLooper().quit();
        }
        handlerThread = null;
        handler = null;

        clearInstance();
    }

    private void releaseDevice() {
        if (device != null) {
            device.release();
            device = null;
        }
    }

    private void dispatchPreviewStarted() {
        boolean success = false;

        if (device != null) {
            success = device.startPreview();
        }

        if (actionListener != null) {
            actionListener.onPreviewStarted(success);
        }
    }

    private void dispatchPreviewStopped() {
        boolean success = false;

        if (device != null) {
            success = device.stopPreview();
        }

        if (actionListener != null) {
            actionListener.onPreviewStopped(success);
        }
    }

    /**
     * Reuses a live thread but removes any pending finalize message, so a release requested just
     * before this open cannot quit the looper that the new open message is posted to.
     */
    private void prepareThread() {
        if (!isThreadAlive()) {
            handlerThread = new HandlerThread("CameraHandlerThread");
            handlerThread.start();
            handler = new MessageForwarder(handlerThread.getLooper(), this);
        } else {
            handler.removeMessages(MESSAGE_FINALIZE);
        }

        // Returns the existing CameraDevice or a new one if a previous release cleared it.
        device = CameraDevice.getInstance();
    }

    private static boolean isBusy() {
        return busy;
    }

    /**
     * Clears the current instance so that a new controller can be spawned.
     */
    private static void clearInstance() {
        instance = null;
    }

    public boolean isThreadAlive() {
        return (handlerThread != null && handlerThread.isAlive());
    }

    public void requestFlashOn() {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(MESSAGE_FLASH_ON));
        }
    }

    /**
     * The two messages run in this order: the device is released first, then finalize decides
     * whether to quit the thread and clear the listener.
     */
    public void requestRelease() {
        if (handler != null) {
            // after releasing, callbacks will be cleared.
            handler.sendMessage(handler.obtainMessage(MESSAGE_RELEASE));
            handler.sendMessage(handler.obtainMessage(MESSAGE_FINALIZE));
        }
    }

    public void requestPreviewStart() {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(MESSAGE_PREVIEW_START));
        }
    }

    public void requestPreviewStop() {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(MESSAGE_PREVIEW_STOP));
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Each message's obj is cast to the type its request method posted, so a message code must
        // always be sent with that payload type.
        switch (message.what) {
        case MESSAGE_OPEN:
            openDevice((CameraConfig) message.obj);
            break;

        case MESSAGE_RECONFIGURE:
            reconfigure((CameraConfig) message.obj);
            break;

        case MESSAGE_RELEASE:
            releaseDevice();
            break;

        case MESSAGE_SET_TEXTURE:
            setTexture((SurfaceTexture) message.obj);
            break;

        case MESSAGE_SET_HOLDER:
            setHolder((SurfaceHolder) message.obj);
            break;

        case MESSAGE_SET_BUFFERED:
            setBufferedCallback((PreviewCallback) message.obj);
            break;

        case MESSAGE_SET_CALLBACK:
            setPreviewCallback((PreviewCallback) message.obj);
            break;

        case MESSAGE_PREVIEW_START:
            dispatchPreviewStarted();
            break;

        case MESSAGE_PREVIEW_STOP:
            dispatchPreviewStopped();
            break;

        case MESSAGE_FLASH_ON:
            dispatchFlashOn();
            break;

        case MESSAGE_FLASH_OFF:
            dispatchFlashOff();
            break;

        // Busy is checked once without the lock and again under it, since open sets busy before
        // taking the lock. A queued open message also prevents release, so an open whose message
        // is already queued when finalize runs still finds a live thread and listener.
        case MESSAGE_FINALIZE:
            if (!isBusy()) {
                lock.lock();
                try {
                    if (!isBusy() && !handler.hasMessages(MESSAGE_OPEN)) {
                        release();
                    }
                } finally {
                    lock.unlock();
                }
            }

            break;

        default:
            break;
        }
    }

    /**
     * Stops the preview, releases the camera and the CameraDevice singleton, then opens and
     * configures a fresh CameraDevice with the new config. If stopPreview fails the old device is
     * kept and false is reported; a failed open or configure leaves the new, unconfigured device
     * in place.
     */
    private void reconfigure(CameraConfig config) {
        boolean success = false;

        if (device != null) {
            success = device.stopPreview();
            if (success) {
                device.release();
                device = null;
                device = CameraDevice.getInstance();

                success = device.open(config);
                if (success) {
                    success = device.configure(config);
                }
            }
        }

        if (actionListener != null) {
            actionListener.onReconfigured(success);
        }
    }

    /**
     * Always returns true; the real result arrives later through onDeviceOpened. The listener is
     * stored before the open message is posted so that callback reaches it, and busy stays true
     * until the message is queued.
     */
    public boolean open(CameraConfig config, CameraActionListener listener) {
        CameraController.setBusy(true);
        lock.lock();
        try {
            prepareThread();
        } finally {
            lock.unlock();
        }

        actionListener = listener;

        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(MESSAGE_OPEN, config));
        }
        setBusy(false);

        return true;
    }

    private void openDevice(CameraConfig config) {
        boolean success = false;

        // A release message may have nulled the device since open fetched it, so it is fetched
        // again here.
        if (device == null) {
            device = CameraDevice.getInstance();
        }

        if (device != null) {
            success = device.open(config);
            if (success) {
                success = device.configure(config);
            }
        }

        if (actionListener != null) {
            actionListener.onDeviceOpened(success);
        }
    }

    /**
     * Reports through onPreviewCallbackSet, the same callback the plain preview callback uses.
     */
    private void setBufferedCallback(PreviewCallback callback) {
        boolean success = false;

        if (device != null) {
            success = device.setBufferedCallback(callback);
        }

        if (actionListener != null) {
            actionListener.onPreviewCallbackSet(success);
        }
    }

    private void setTexture(SurfaceTexture args) {
        boolean success = false;

        if (device != null) {
            success = device.setTexture(args);
        }

        if (actionListener != null) {
            actionListener.onTextureSet(success);
        }
    }

    public void requestReconfigure(CameraConfig config) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(MESSAGE_RECONFIGURE, config));
        }
    }

    public void requestTexture(SurfaceTexture args) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(MESSAGE_SET_TEXTURE, args));
        }
    }

    private void setPreviewCallback(PreviewCallback callback) {
        boolean success = false;

        if (device != null) {
            success = device.setPreviewCallback(callback);
        }

        if (actionListener != null) {
            actionListener.onPreviewCallbackSet(success);
        }
    }

    public void requestBufferedCallback(PreviewCallback callback) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(MESSAGE_SET_BUFFERED, callback));
        }
    }

    public void requestFlashOff() {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(MESSAGE_FLASH_OFF));
        }
    }

    private void setHolder(SurfaceHolder args) {
        boolean success = false;

        if (device != null) {
            success = device.setHolder(args);
        }

        if (actionListener != null) {
            actionListener.onHolderSet(success);
        }
    }
}
