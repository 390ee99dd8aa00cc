package com.galvovex.hegang.ar;

import androidx.fragment.app.Fragment;

import com.galvovex.hegang.home.ui.ScanActivity;

/**
 * AR tab of ScanActivity. While an AR scene is full screen it takes the back key to leave the scene.
 */
public class ArScanFragment extends Fragment {

    public boolean interceptBackPress;

    /**
     * Stops taking the back key first. Leaving full screen happens only when the host is a
     * ScanActivity.
     */
    public void handleBackPress() {
        interceptBackPress = false;
        if (getActivity() instanceof ScanActivity) {
            ((ScanActivity) getActivity()).arFullScreen(false);
        }
    }
}
