/*
 * Loads a page of live-feed entries and shows it only after the display size of each entry's
 * single picture is known. The presenter is its own request callback: loadLiveList stores the
 * Retrofit call, and onSuccess counts the entries with exactly one non-empty picture. It then asks
 * OssImageInfoLoader for each picture's dimensions and hands the whole response to the view once
 * all replies are in. setScreenSize must be called before any reply arrives. detach drops the view
 * and cancels the call, and the callbacks check both before they touch the view.
 */
package com.galvovex.hegang.newsdetail.presenter2;

import android.graphics.Point;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.common.OssImageInfoCommon.OssImageInfoBean;
import com.galvovex.hegang.common.OssImageInfoCommon.OssImageInfoCallback;
import com.galvovex.hegang.common.OssImageInfoCommon.OssImageInfoLoader;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.newsdetail.bean.LivingResponse;
import com.galvovex.hegang.newsdetail.detailview.LivingDetailView;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.presenter.BasePresenter;
import com.galvovex.hegangCommon.util.Logger;

import java.util.HashMap;

import retrofit2.Call;

public class LivingPresenter implements BasePresenter, LoadCallback<String> {
    private LivingDetailView view;
    private Call call;
    /**
     * calculateImageSize reads its y, so setScreenSize has to be called before results arrive.
     */
    private Point screenSize;  //屏幕大小

    public LivingPresenter(LivingDetailView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    public void detach() {
        if (this.view != null) {
            this.view = null;
        }
        if (call != null)
            call.cancel();
    }

    //显示列表数据
    @Override
    public void onSuccess(String result) {
        Logger.error("DetailLivingResult",result);
        if (this.view != null) {
            if (!StringUtils.isEmpty(result)) {
                final LivingResponse response = LivingResponse.objectFromData(result);
                if (response != null && response.isSuccess()) {
                    //请求未被取消时才处理结果
                    if (call != null && !call.isCanceled()) {
                        //请求图片文件的高度和宽度
                        int size = 0;
                        // This counting pass sets the target that the async callbacks compare
                        // against. Its condition must stay identical to the one in the request
                        // loop below.
                        if (response != null && response.getList().size() > 0) {
                            //计算要下载几个图片
                            for (final LivingResponse.MainEntity entry : response.getList()) {
                                if (entry != null && entry.getAttachments() != null)
                                    if (entry.getAttachments().getPics() != null && entry.getAttachments().getPics().size() == 1 && !StringUtils.isEmpty(entry.getAttachments().getPics().get(0)))
                                        size++;
                            }
                            OssImageInfoLoader.callCount = 0;//开始请求前重置callCount
                            // A one-element array lets the anonymous callbacks share and increment
                            // one counter. Each reply counts, whether or not image info came back.
                            final int[] doneCount = {0};
                            for (final LivingResponse.MainEntity entry : response.getList()) {
                                if (entry != null && entry.getAttachments() != null)
                                    if (entry.getAttachments().getPics() != null && entry.getAttachments().getPics().size() == 1 && !StringUtils.isEmpty(entry.getAttachments().getPics().get(0))) {
                                        final int t_size = size;
                                        new OssImageInfoLoader(new OssImageInfoCallback() {
                                            @Override
                                            public void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int count) {
                                                HashMap<String, Integer> hashMap = new HashMap<>();
                                                // When the info result is null, the default size
                                                // computed from "0" and "0" is used.
                                                if (ossImageInfoBean != null) {
                                                    hashMap = calculateImageSize(ossImageInfoBean.getImageWidth().getValue(), ossImageInfoBean.getImageHeight().getValue());
                                                } else
                                                    hashMap = calculateImageSize("0", "0");
                                                entry.getAttachments().setPic1width(hashMap.get("width"));
                                                entry.getAttachments().setPic1height(hashMap.get("height"));
                                                Logger.info("mazt", "width: " + hashMap.get("width") + " height: " + hashMap.get("height"));
                                                doneCount[0]++;
                                                // Fires once the count reaches the number of
                                                // requested pictures. It re-checks the call, its
                                                // cancellation and the view, because detach may run
                                                // while lookups are pending. For example, three
                                                // single-picture entries show the list on the third
                                                // reply.
                                                if (doneCount[0] >= t_size && call != null && !call.isCanceled() && view != null && response != null) {
                                                    view.showLivingData(response);
                                                    OssImageInfoLoader.callCount = 0;  //最后一个图片下载完成了，重置callCount
                                                }
                                            }
                                        }).requestImageInfo(entry.getAttachments().getPics().get(0));
                                    }

                            }
                        }
                        // With no picture to measure, no callback would ever call showLivingData,
                        // so the list is shown right away.
                        if (size == 0)
                            view.showLivingData(response);
                    }
                } else
                    view.showError(response != null ? response.getMsg() : ReaderApplication.getInstace().getResources().getString(R.string.base_check_net_error));
            }
            // Runs right after the lookups start, so loading hides before the list appears. It is
            // also reached after an empty body, which shows no error.
            view.hideLoading();
        }
    }

    @Override
    public void onStart() {
        if (view != null)
            view.showLoading();
    }

    @Override
    public void onError(String error) {
        if (this.view != null) {
            Logger.info("DetailLivingPl", "-DetailLivingPl-onFail-" + error);
            // The request's error text is only logged; the view always gets the generic network
            // message.
            view.showError(ReaderApplication.getInstace().getResources().getString(R.string.base_check_net_error));
            view.hideLoading();
        }
    }

    //控制图片比例
    private HashMap<String, Integer> calculateImageSize(String originW, String originH) {
        // Sizes come from the screen height only. By default width is the height divided by 4 with
        // integer division and height is width*1.78, so a 1920 screen gives 480 by 854. Dimensions
        // that fail to parse or are not positive keep this default.
        int screenHeight = screenSize.y;
        double width = 0, height = 0, ratio = 0;
        int oW = 0, oH = 0;
        //首先给默认值
        width = screenHeight / 4;
        height = width * 1.78; //16:9   1.78
        //解析图片原始尺寸，解析失败时保持默认值
        try {
            oW = Integer.valueOf(originW);
            oH = Integer.valueOf(originH);
        } catch (Exception e) {
        }
        if (oW > 0 && oH > 0) {
            // With a 1920 screen, 600 by 800 gives a ratio of 0.75, so width is 480 and height
            // 640. 1200 by 800 gives 1.5, so height is 548 and width 822 after truncation. The
            // square case needs equal sides.
            ratio = (float) oW / oH;
            if (ratio > 0 && ratio < 0.56) {//竖长图
                width = screenHeight / 4;
                height = width * 1.78; //按16:9（竖图）
            } else if (ratio >= 0.56 && ratio < 1) {
                width = screenHeight / 4;
                height = width / ratio; //适应图片本身比例
            } else if (ratio == 1) {
                width = height = screenHeight / 4;//正方形
            } else if (ratio > 1 && ratio <= 1.78) {
                height = screenHeight / 3.5;
                width = height * ratio;
            } else if (ratio > 1.78) { //比例最大按1.78计算
                height = screenHeight / 3.5;
                width = height * 1.78;
            }
        }
        HashMap<String, Integer> map = new HashMap<>();
        // The int cast truncates, so both sizes round down.
        map.put("width", (int) width);
        map.put("height", (int) height);
        return map;
    }

    /**
     * timeNew is sent as the aid parameter and asc as isAsc; the sid resource goes right after
     * '?'.
     */
    private String buildLiveUrl(String columnId, int pageid, int rowNum, String timeNew, int asc) {
        return "https://h5.portal.example/api/getLiveList?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                + "&id=" + columnId
                + "&lastFileID=" + pageid
                + "&rowNumber=" + rowNum
                + "&aid=" + timeNew
                + "&isAsc=" + asc;
    }

    //加载更多列表
    public void loadLiveList(String columnId, int pageid, int rowNum, String timeNew, final int asc) {
        // This presenter is passed as the callback, so onStart, onSuccess and onError above handle
        // the reply.
        call = RequestManager.getInstance().getByUrlPlain(buildLiveUrl(columnId, pageid, rowNum, timeNew, asc), this);
    }

    public void setScreenSize(Point screenSize) {
        this.screenSize = screenSize;
    }
}
