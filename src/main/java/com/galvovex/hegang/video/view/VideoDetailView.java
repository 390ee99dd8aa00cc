/*
 * Screen contract that receives parsed video detail data, alongside the loading callbacks it
 * inherits.
 */
package com.galvovex.hegang.video.view;

import com.galvovex.hegang.base2.LoadingView;
import com.galvovex.hegang.videoPlayer.bean.VideoDetailResponse;

public interface VideoDetailView extends LoadingView {

    void getVideoDetailsData(VideoDetailResponse videoDetailResponse);

}
