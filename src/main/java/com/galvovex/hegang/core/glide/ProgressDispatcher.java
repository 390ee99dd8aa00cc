/*
 * Fans download progress out from one shared ProgressListener, LISTENER, to any number of
 * registered listeners. Listeners are held through weak references, so registering one does not
 * keep it alive; entries whose target has been collected are dropped the next time progress is
 * dispatched. Registration is by identity, and a listener already present is not added twice.
 */
package com.galvovex.hegang.core.glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProgressDispatcher {
    private static final List<WeakReference<ProgressListener>> listeners = Collections.synchronizedList(new ArrayList<>());

    public static final ProgressListener LISTENER = new ProgressListener() {
            @Override
            public void onProgress(long bytesRead, long expectedLength, boolean done) {
                // size is read on every pass, so a removal never runs the loop past the end of the list.
                for (int i = 0; i < listeners.size(); i++) {
                    ProgressListener progressListener = listeners.get(i).get();
                    if (progressListener == null) {
                        // i-- makes the next pass revisit index i, which now holds the entry that
                        // followed the removed one.
                        listeners.remove(i--);
                    } else {
                        progressListener.onProgress(bytesRead, expectedLength, done);
                    }
                }
            }
        };


    public static void addListener(ProgressListener listener) {
        if (listener != null && findReference(listener) == null) {
            listeners.add(new WeakReference<>(listener));
        }
    }


    public static void removeListener(ProgressListener listener) {
        if (listener != null) {
            WeakReference<ProgressListener> reference = findReference(listener);
            if (reference != null) {
                listeners.remove(reference);
            }
        }
    }


    /**
     * Compares with == rather than equals, returning the first matching wrapper or null; a cleared
     * reference never matches a non-null listener.
     */
    private static WeakReference<ProgressListener> findReference(ProgressListener listener) {
        WeakReference<ProgressListener> ref = null;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {

            WeakReference<ProgressListener> reference = listeners.get(i);
            if (reference.get() == listener) {
                ref = reference;
                break;
            }
        }
        return ref;
    }
}
