/*
 * Draws translucent gray highlights over tappable regions of an image and reports which region was
 * tapped. loadLayout builds one closed Path per mapping entry through the Area inner class, which
 * writes scaleX/scaleY into the outer fields and calls updateLayout to turn them into
 * translateX/translateY. updateLayout reads pager, activity, zoom and pagerBounds, so these must
 * be set and computePagerBounds called before loadLayout. Because dispatchTouchEvent returns
 * false, touches arrive only when onTouchEvent is called directly; a hit sends the area id to the
 * handler and onDraw fills the selected path.
 */
package com.galvovex.hegang.digital.epaper.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.hegang.digital.epaper.bean.EPaperLayoutResponse;
import com.galvovex.hegang.digital.epaper.bean.EPaperPerResponse;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegangCommon.util.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapAreaView extends AppCompatImageView {

    /**
     * Gray fill at alpha 170 of 255, set in initPaint, used for every selected area.
     */
    protected Paint fillPaint = new Paint();
    protected RectF bounds = new RectF();

    /**
     * Areas keyed by articleID as a string; replaced wholesale by loadLayout.
     */
    private Map<String, Area> areas;
    /**
     * Ids drawn by onDraw; hitTest leaves at most one id here, and NewsViewPager clears it when
     * the shown view changes.
     */
    public Set<String> selectedIds;

    private Handler handler;

    /**
     * Never reassigned here, so it leaves the products in updateLayout unchanged.
     */
    private float scale = 1.0f;

    private Activity activity;
    private Context context;
    private int viewHeight;
    private int viewWidth;
    private int zoomedHeight;
    private int zoomedWidth;
    private int offsetX;
    private int offsetY;
    private float translateX;
    private float translateY;
    private float scaleX;
    private float scaleY;
    private Rect pagerBounds;

    /**
     * Picks updateLayout's branch: below 1 the page is sized from the view height, otherwise from
     * the view width.
     */
    public float zoom;
    public ViewPager pager;

    public MapAreaView(Activity activity, Context context) {
        super(context);
        this.activity = activity;
        this.context = context;
        initPaint();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false keeps ordinary dispatch from reaching onTouchEvent;
        // NewsViewPager.forwardTouch calls it directly instead.
        Logger.error("mapAreaView:", "dispatchTouchEvent");
        return false;
    }

    public int getStatusBarHeight() {
        int result = 0;
        // When the platform dimension is absent the id is 0 and the height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each selected id must be a key in areas, or area is null here.
        for (String sId : selectedIds) {
            Area area = areas.get(sId);
            canvas.drawPath(area.getPath(), fillPaint);
        }
        // Recomputes the view size and translate fields; paths already built keep their
        // coordinates.
        if (activity != null) {
            updateLayout();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.error("mapAreaView:", "onTouchEvent");
        // Without a handler nothing is hit-tested and the event is not consumed.
        if (handler != null) {
            hitTest(event);
            if (!selectedIds.isEmpty()) {
                for (String id : selectedIds) {
                    Area area = areas.get(id);
                    invalidate();
                    Logger.error("onTouchEvent : ", area.getId());
                    // Message what 2000 carries the article id as its obj.
                    handler.obtainMessage(2000, area.getId()).sendToTarget();
                }
                return true;
            }
        }
        return false;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Tests each path's rectangular bounds rather than the exact polygon and stops at the first
     * match; where bounds overlap, the winner depends on HashMap order.
     */
    private void hitTest(MotionEvent event) {
        this.selectedIds.clear();
        for (String id : this.areas.keySet()) {
            this.bounds.setEmpty();
            this.areas.get(id).getPath().computeBounds(this.bounds, true);
            if (this.bounds.contains(event.getX(), event.getY())) {
                this.selectedIds.add(id);
                break;
            }
        }
    }

    private void initPaint() {
        areas = new HashMap<>();
        selectedIds = new HashSet<>();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setARGB(170, 144, 144, 144);
    }

    public MapAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public void loadLayout(EPaperLayoutResponse.EpaperLayout epaperLayout) {
        if (epaperLayout == null) {
            return;
        }
        areas.clear();
        selectedIds.clear();
        List<EPaperLayoutResponse.HotLayout> mapping = epaperLayout.mapping;
        List<EPaperPerResponse> list = epaperLayout.list;
        if (mapping != null) {
            // kept across iterations: a missing entry reuses the previous one
            EPaperPerResponse pp = null;
            EPaperLayoutResponse.HotLayout hot = null;
            for (int i = 0; i < mapping.size(); i++) {
                try {
                    // An out-of-range index throws and is swallowed; with a null or empty list pp
                    // stays null.
                    if (list != null && list.size() > 0) {
                        pp = list.get(i);
                    }
                } catch (Exception e) {

                }
                if (mapping != null && mapping.size() > 0)
                    hot = mapping.get(i);
                // Area's constructor calls updateLayout per point, so pager, activity and
                // pagerBounds must already be set; a duplicate articleID replaces the earlier
                // area.
                Area area = new Area(hot.articleID + "", hot.mapping, pp);
                areas.put(hot.articleID + "", area);
            }
        }
    }

    /**
     * Inner class: building a path overwrites the outer scaleX, scaleY, translateX and translateY
     * fields.
     */
    class Area {
        private String id;
        private Path path;

        public Area(String id, List<String> points, EPaperPerResponse pp) {
            this.id = id;
            path = new Path();
            int count = points.size();
            // each point is given as "x%,y%" relative to the page
            for (int i = 0; i < count; i++) {
                String[] xypoint = points.get(i).split(",");
                // For "25%,40%" this gives scaleX 0.25 and scaleY 0.40; text without % makes
                // indexOf return -1 and substring throw.
                scaleX = new Float(xypoint[0].substring(0, xypoint[0].indexOf("%"))) / 100;
                scaleY = new Float(xypoint[1].substring(0, xypoint[1].indexOf("%"))) / 100;
                updateLayout();
                if (i == 0) {
                    path.moveTo(translateX, translateY);
                } else {
                    path.lineTo(translateX, translateY);
                }
            }
            path.close();
        }

        public String getId() {
            return id;
        }

        public Path getPath() {
            return path;
        }

    }

    private float dpToPx(Context context, float v) {
        // Rounds to whole pixels: 5 dp at density 3 gives 15.5, cast to 15.
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // maps the current scaleX/scaleY ratios to view coordinates in translateX/translateY
    public void updateLayout() {
        // When the pager is not measured yet, falls back to the display size minus the status bar
        // and 46 dp.
        viewHeight = pager.getMeasuredHeight();
        viewWidth = pager.getMeasuredWidth();
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        if (viewHeight == 0||viewWidth == 0) {
            viewHeight = outSize.y - getStatusBarHeight() - CommonUtils.dpToPx(context, 46);
            viewWidth = outSize.x ;
        }
        Logger.error("MapArea: ", viewHeight + " : " + viewWidth);
        if (zoom < 1f) {

            // Example: viewHeight 1000, viewWidth 1080, zoom 0.7 give zoomedHeight 700 and offsetX
            // 190, so scaleX 0.5 maps to 350 + 190 plus 5 dp.
            zoomedHeight = (int) (viewHeight * zoom * scale);
            if (viewWidth - zoomedHeight > 0) {
                offsetX = (viewWidth - zoomedHeight) / 2;
                translateX = scaleX * zoomedHeight + offsetX;
                translateX += dpToPx(context, 5);
            } else {
                translateX = scaleX * zoomedHeight - pagerBounds.right;
                translateX += dpToPx(context, 5);
            }
            translateY = scaleY * viewHeight * scale - pagerBounds.bottom;
        } else {

            // Here the page height is taken as viewWidth / zoom; when that fits inside the view it
            // is centred vertically by offsetY.
            zoomedWidth = (int) (viewWidth / zoom * scale);
            if (viewHeight > zoomedWidth) {
                offsetY = (viewHeight - zoomedWidth) / 2;
                translateY = scaleY * zoomedWidth + offsetY;
            } else {
                translateY = scaleY * zoomedWidth - pagerBounds.bottom;
            }
            translateX = scaleX * viewWidth * scale - pagerBounds.right;

        }
    }

    public Rect computePagerBounds(ViewPager pager) {
        // Since getWidth equals getRight minus getLeft, right and left both come to minus the
        // pager's left edge, and bottom and top to minus its top edge.
        int right = pager.getWidth() - pager.getRight();
        int left = -pager.getLeft();
        int bottom = pager.getHeight() - pager.getBottom();
        int top = -pager.getTop();
        if (right > left) {
            right = (right + left) / 2;
            left = right;
        }
        if (bottom > top) {
            bottom = (bottom + top) / 2;
            top = bottom;
        }
        // The argument order stores left as the rect's right and top as its bottom, so
        // updateLayout's subtraction of pagerBounds.right and .bottom adds the pager's left and
        // top position.
        pagerBounds = new Rect(right, bottom, left, top);
        return pagerBounds;
    }

}
