/*
 * Lets a grid of column items be reordered by long-press dragging. On a press, dispatchTouchEvent
 * records the item, copies it to a bitmap and schedules longPressRunnable after dragResponseMs,
 * unless the item is the first or fixed. That runnable hides the item, turns on edit mode and
 * floats a translucent copy in a WindowManager overlay. While long-pressed, onTouchEvent moves the
 * overlay through onDragMove, which swaps positions via onSwapItem and posts scrollRunnable to
 * auto-scroll near the edges. A short tap goes to the item click listener instead. setAdapters
 * must be called before touches arrive.
 */
package com.galvovex.hegang.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.home.ui.adapter.ChannelAdapter;
import com.galvovex.hegang.home.ui.adapter.ColumnGridAdapter;
import com.galvovex.hegangCommon.util.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 *GridView菜单栏拖拽交换
 */
public class DragGridView extends GridView{
	/**
	 * DragGirdView的item长按响应的时间， 默认是1000毫秒，也可以自行设置
	 */
	private long dragResponseMs = 1000;
	/**
	 * 是否处于拖拽状态
	 */
	public static boolean dragStatus =false;
	/**
	 * 是否拖拽过菜单
	 */
	private boolean isDragging = false;
	/**
	 * 是否处于删除区域
	 */
	private boolean isOverDeleteArea = false;
	private String tag = "DragGridView";
    /**
     * Both adapters are refreshed when a drag starts, but only columnAdapter is refreshed on a tap
     * over the delete corner.
     */
    private ColumnGridAdapter dragAdapter;
    private ChannelAdapter columnAdapter;

    /**
     * Hosts the floating copy of the dragged item, which lives outside this view's own drawing.
     */
    private WindowManager windowManager;
	private WindowManager.LayoutParams windowParams;
	/**
	 * Subtracted from the overlay's y so the copy lines up with the item; read once in the
	 * constructor.
	 */
	private int statusBarHeight;
	private Bitmap dragBitmap;/* 拖动的itemview的Bitmap */
	/**
	 * downX/downY are the press point in this view's coordinates; moveX/moveY are the last drag
	 * point and are read by scrollRunnable; tempMoveX/tempMoveY are the last point seen by
	 * dispatchTouchEvent and decide on release whether it was a tap.
	 */
	private int downX, downY;
	private int moveX, moveY;
	private int tempMoveX , tempMoveY;
	/**
	 * 按下的点到所在item的上边缘的距离
	 */
	private int pointOffsetY;
	/**
	 * 按下的点到所在item的左边缘的距离
	 */
	private int pointOffsetX;
	/**
	 * DragGridView距离屏幕顶部的偏移量
	 */
	private int windowOffsetY;
	/**
	 * DragGridView距离屏幕左部的偏移量
	 */
	private int windowOffsetX;

	/**
	 * DragGridView自动向下滚动的边界值
	 */
	private int lowerScrollBound;

	/**
	 * DragGridView自动向上滚动的边界值
	 */
	private int upperScrollBound;

	/**
	 * Adapter position of the dragged item; onSwapItem moves it along as the item passes other
	 * cells.
	 */
	public static int dragPosition;

	private ImageView dragImageView;/* 被拖动的view的绘图 */
	private TextView itemText;
	private ImageView itemImage;

	/**
	 * Stays null until setAdapters runs, and the press handling reads it.
	 */
	private ArrayList<NewColumn> items = null;
	private Vibrator vibrator;
	/**
	 * Set by longPressRunnable; while it is true and the overlay exists, onTouchEvent takes over
	 * the gesture.
	 */
	private boolean isLongPressed =false;
	private View dragView = null;
	/**
	 * The no-argument Handler uses the looper of the constructing thread, and both runnables are
	 * posted to it.
	 */
	private Handler handler = new Handler();
	/**
	 * 0 means no cap; see onMeasure.
	 */
	private final int maxHeight;

	public DragGridView(Context context){
		this(context, null);
	}

	public DragGridView(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}


	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (attrs!=null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
					R.styleable.dragGridView);
			// If the attribute is absent, the default Integer.MAX_VALUE is never below the offered
			// size, so onMeasure never caps.
			maxHeight =typedArray.getDimensionPixelSize(0,Integer.MAX_VALUE);
			typedArray.recycle();
		}else {
			maxHeight = 0;
		}

		// Both services are read from the context.
		vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		// getStatusBarHeight casts the context to Activity, so this view must be built with an
		// Activity context.
		statusBarHeight = getStatusBarHeight(context);
	}
	
	/**
	 * 设置适配器
	 * 
	 * */
	public void setAdapters(ColumnGridAdapter mAdapter,ChannelAdapter columnAdapter,ArrayList<NewColumn> items){
		this.dragAdapter = mAdapter;
        this.columnAdapter=columnAdapter;
        this.items = items;
		// Rewrites fixedPosition inside the caller's list.
		markFixedItems();//对固定拖动的位置进行标记
	}
	//对固定拖动的位置进行标记
	private void markFixedItems(){
		// Collects the indexes with fixedPosition 1, then marks every item before the last of them
		// as fixed, so fixed items form an unbroken run from the start; e.g. flags at 1 and 3 give
		// 0, 1, 2 and 3 all fixed.
		ArrayList<Integer> fixedList = new ArrayList<Integer>();
		for(int i=0;i<items.size();i++){
			NewColumn bean = items.get(i);
			if(bean.fixedPosition == 1){
				fixedList.add(i);
			}
		}
		
		if(fixedList.size() > 0){
			Integer preInteger = fixedList.get(fixedList.size()-1);
			for(int i=0;i<items.size();i++){
				if(i<preInteger){
					items.get(i).fixedPosition = 1;
				}
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		Logger.info("dbg dispatchTouchEvent", ev.toString());
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:

				downX = (int) ev.getX();
				downY = (int) ev.getY();
				tempMoveX = downX;
				tempMoveY = downY;
				Logger.info(tag,"mDownX==="+downX+ "mDownY==="+downY);
				// pointToPosition gives INVALID_POSITION (-1) when the point lies between or
				// outside items.
				dragPosition = pointToPosition(downX, downY);
				Logger.info(tag,"mDragPosition===" + dragPosition);

				int  position = dragPosition;
				// position > 0 rules out both the first item and -1; fixed items fall to the else
				// branch, which records the same state without scheduling the long press.
				if(position>0&&items.get(position).fixedPosition != 1){//这个是为了让除了第一项以外的其他菜单响应长按事件

					// The pending press is cancelled if the finger leaves the item, reaches its
					// delete corner, or lifts first.
					handler.postDelayed(longPressRunnable, dragResponseMs);
					downX = (int) ev.getX();
					downY = (int) ev.getY();
					tempMoveX = downX;
					tempMoveY = downY;
					Logger.info(tag, "mDownX===" + downX + "mDownY===" + downY);
					dragPosition = pointToPosition(downX, downY);
					Logger.info(tag, "mDragPosition===" + dragPosition);

					if (dragPosition == AdapterView.INVALID_POSITION) {
						return super.dispatchTouchEvent(ev);
					}

					// 记录按下的item并生成拖动用的镜像
					dragView = getChildAt(dragPosition - getFirstVisiblePosition());
					pointOffsetX = downX - dragView.getLeft();
					pointOffsetY = downY - dragView.getTop();
					// Raw minus local coordinates gives this view's origin on screen, which places
					// the overlay.
					windowOffsetY = (int) (ev.getRawY() - downY);
					windowOffsetX = (int) (ev.getRawX() - downX);
					// The auto-scroll bounds are the top and bottom quarters; e.g. height 800
					// gives 200 and 600.
					upperScrollBound = getHeight() / 4;
					lowerScrollBound = getHeight() * 3 / 4;

					dragView.setDrawingCacheEnabled(true);
					// The cache is copied before it is destroyed, so the bitmap stays usable once
					// the drag begins.
					dragBitmap = Bitmap.createBitmap(dragView.getDrawingCache());

					dragView.destroyDrawingCache();
				}else {

					Logger.error("test55","长按的item fixedPosition=1，固定位置了");
					// Same bookkeeping as above without the long press, so a fixed or first item
					// can still be tapped but never dragged.
					downX = (int) ev.getX();
					downY = (int) ev.getY();
					tempMoveX = downX;
					tempMoveY = downY;
					Logger.info(tag, "mDownX===" + downX + "mDownY===" + downY);
					dragPosition = pointToPosition(downX, downY);
					Logger.info(tag, "mDragPosition===" + dragPosition);

					if (dragPosition == AdapterView.INVALID_POSITION) {
						return super.dispatchTouchEvent(ev);
					}

					dragView = getChildAt(dragPosition - getFirstVisiblePosition());
					pointOffsetX = downX - dragView.getLeft();
					pointOffsetY = downY - dragView.getTop();
				windowOffsetY = (int) (ev.getRawY() - downY);
				windowOffsetX = (int) (ev.getRawX() - downX);
				upperScrollBound = getHeight() / 4;
				lowerScrollBound = getHeight() * 3 / 4;

				dragView.setDrawingCacheEnabled(true);
				dragBitmap = Bitmap.createBitmap(dragView.getDrawingCache());

				dragView.destroyDrawingCache();
			}
				break;
			case MotionEvent.ACTION_MOVE:
				int currentX = (int)ev.getX();
				int currentY = (int)ev.getY();
				tempMoveX = currentX;
				tempMoveY = currentY;
				Logger.info(tag, "tempMoveX===" + tempMoveX + "tempMoveY===" + tempMoveY);


				//判断手指是否移出了子view
				if (!isTouchInView(dragView, currentX, currentY)){
					//如果移出了菜单则去除长按事件
					handler.removeCallbacks(longPressRunnable);
				}

				//判断手指是否滑在了删除区域，
				if (isOverDeleteArea(dragView, currentX, currentY)){
					//如果滑到了就取消长按事件
					handler.removeCallbacks(longPressRunnable);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				//取消长按事件，无论是否在拖动
				handler.removeCallbacks(longPressRunnable);
				handler.removeCallbacks(scrollRunnable);

				// Used below to tell a tap from a vertical swipe.
				int  upY = (int)ev.getY();
				// A tap counts only when no drag happened and the last seen point is still on the
				// pressed item.
				if (!isDragging&&isTouchInView(dragView, tempMoveX, tempMoveY)) {

					Logger.info(tag, "不是长按，按在了itme上");

					if (isOverDeleteArea(dragView, tempMoveX, tempMoveY)){
						Logger.info(tag, "按在了叉上");
						columnAdapter.notifyDataSetChanged();
					}else {
						Logger.info(tag, "没有按在了叉上");
						Logger.info(tag, "status===" + dragStatus);
						if (!dragStatus){
							ColumnGridAdapter.editMode = false;//不在编辑频道，当然需要改变这个状态
							Logger.info(tag, "按在了item上，应该跳转到NewsListActivity,mDragPosition===" + dragPosition);
							// Up to 15 px of vertical travel still counts as a click; e.g. down at
							// 100 and up at 112 clicks, up at 120 does not.
							if (Math.abs(upY-downY)<=15) {
								itemClickListener.OnDragGridViewItemClick(dragPosition);
							}
						}
					}
				}

				if (!isDragging&&!isTouchInView(dragView, tempMoveX, tempMoveY)) {
					Logger.info(tag, "按在了别的地方");

				}

				break;

			default:
				break;
		}

		// Every event still reaches GridView, so normal scrolling and onTouchEvent keep working.
		return super.dispatchTouchEvent(ev);
	}


	/**
	 * 高度不超过maxHeight
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		Logger.error("AAA","AAAAA--maxHeight:"+maxHeight);
		// With maxHeight 600, an offered 900 becomes 600 in the same mode; an offered 400 is left
		// alone.
		if (maxHeight>0&&maxHeight<sizeHeight) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, modeHeight);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}


	/**
	 * 开始拖拽
	 */
	private Runnable longPressRunnable = new Runnable() {

		@Override
		public void run() {
			// Runs on the handler after the delay and uses the bitmap taken on press;
			// changeListener is called here without a null check, so it must be set before any
			// drag.
			isLongPressed = true;


			// 使手机震动
			vibrator.vibrate(50);
			dragView.setVisibility(View.INVISIBLE);
			Logger.info(tag,"长按了");
			isDragging = true;
			ColumnGridAdapter.editMode = true;
			dragAdapter.notifyDataSetChanged();
			columnAdapter.notifyDataSetChanged();

			createDragImage(dragBitmap, downX, downY);

			changeListener.onDragStateChanged(true);
		}

	};
	
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning true consumes the gesture, so the grid does not scroll under the dragged copy.
		if (isLongPressed&&dragImageView != null) {
			Logger.info("dbg onTouchEvent",ev.toString());

			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_MOVE:
					moveX = (int)ev.getX();
					moveY = (int)ev.getY();
					// 拖动item
					onDragMove(moveX, moveY);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					// 移出拖动即为完成
					endDrag();
					isLongPressed = false;
					Logger.info(tag,"不在长按了");
					isDragging = false;
					break;
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	
	private Runnable scrollRunnable = new Runnable() {

		@SuppressLint("NewApi")
		@Override
		public void run() {
			// Reposts itself every 25 ms while moveY stays past a bound, scrolling 20 px per tick,
			// and retries the swap because cells slide under a still finger; with height 800,
			// moveY 650 scrolls down and 300 stops.
			int scrollY;
			if (moveY > lowerScrollBound) {
				// 滚轮往下滚动
				scrollY = 20;
				handler.postDelayed(scrollRunnable, 25);
			} else if (moveY < upperScrollBound) {
				// 滚轮往上滚动
				scrollY = -20;
				handler.postDelayed(scrollRunnable, 25);
			} else {
				scrollY = 0;
				handler.removeCallbacks(scrollRunnable);
			}
			onSwapItem(moveX, moveY);

			smoothScrollBy(scrollY, 10);

		}

	};
	
	private void removeDragImage(){
		// The null check lets this run more than once safely.
		if(dragImageView != null){
            windowManager.removeView(dragImageView);
            dragImageView = null;
		}
	}


	/**
	 * 判断坐标是否落在dragView的区域内
	 */
	private boolean isTouchInView(View dragView, int moveX, int moveY) {
		// Compares against the child's left/top, which share the grid's coordinate frame with
		// getX/getY; bounds are inclusive, and a null dragView before any press ends in the catch
		// and yields false.
		try {
			int left = dragView.getLeft();
			int top = dragView.getTop();
			Logger.info(tag,"dragView的左间距为："+left+",上间距为："+top);
			int right = dragView.getWidth();
			int bottom = dragView.getHeight();

			if (moveX < left || moveX > left + dragView.getWidth() || moveY < top | moveY > top
					+ dragView.getHeight()) {
				return false;
			}
		}catch (Exception e){
			e.printStackTrace();
			return false;
		}

		return true;
	}


	/**
	 * 判断拖动是否清除的区域
	 *
	 * 删除键只占dragView右下角的区域：
	 * x方向需不小于 left + textW - (imageW + 40) / 2
	 * y方向需不大于 top + (h - textH)
	 */

	private boolean isOverDeleteArea(View dragView, int moveX, int moveY) {
		try {
			// The delete area is where x is at least left + textW - (imageW + 40) / 2 and y is no
			// lower than the top of the text strip; e.g. left 0, top 0, text 200×40, image 60
			// wide, item 240 high gives keyW 150 and keyH 200, so (160, 100) is inside and (140,
			// 100) is not. The result is also stored in isOverDeleteArea.
			itemImage = (ImageView) dragView.findViewById(R.id.custom_item_image);
			itemText= (TextView) dragView.findViewById(R.id.custom_item_text);

			int left = dragView.getLeft();
			int top = dragView.getTop();
			int right = dragView.getWidth();
			int bottom = dragView.getHeight();
			int imageX = itemImage.getWidth();
			int imageY = itemImage.getHeight();
			int textW = itemText.getWidth();
			int textH = itemText.getHeight();
			int keyW = left+textW- (imageX+40)/2;
			int keyH = top + (bottom-textH);

			if (moveX < keyW) {
				isOverDeleteArea = false;
				return false;
			}
			if  (moveY > keyH ) {
				isOverDeleteArea = false;

				return false;
			}

		}catch (Exception e){
			e.printStackTrace();
			isOverDeleteArea = false;

			return false;
		}
		isOverDeleteArea = true;

		return true;
	}

	/** 
	 * 交换item
	 */  
	private void onSwapItem(int moveX, int moveY) {
		//获取我们手指移动到的那个item position
		int tempPosition = pointToPosition(moveX, moveY);
		Logger.info(tag, tag + "-onSwapItem-tempPosition:" + tempPosition);
		Logger.info(tag, tag + "-onSwapItem-mDragPosition:" + dragPosition);

		//第一项和固定项不参与交换
		if(tempPosition == 0 || (tempPosition > 0 && items.get(tempPosition).fixedPosition == 1)){
			return;
		}

		//假如tempPosition 改变了并且tempPosition不等于-1,则进行交换  
		if (tempPosition != dragPosition && tempPosition != AdapterView.INVALID_POSITION) {
			if(changeListener != null){
				// This view itself only moves visibility and positions; the listener receives the
				// old and new positions.
				changeListener.onItemMoved(dragPosition, tempPosition);
			}
			// The cell under the finger is hidden and the old one shown, so the empty slot follows
			// the finger.
			View tempView = getChildAt(tempPosition - getFirstVisiblePosition());
			if (tempView != null) {
				tempView.setVisibility(View.INVISIBLE);
			}
			View oldView = getChildAt(dragPosition - getFirstVisiblePosition());
			if (oldView != null) {
				oldView.setVisibility(View.VISIBLE);
			}
			int oldPosition = dragPosition;
			dragPosition = tempPosition;

			//移动的如果是当前的页面
			int currentItem = ColumnGridAdapter.selectedPosition;
			if(oldPosition == currentItem){
				ColumnGridAdapter.selectedPosition = dragPosition;
			}else {
				if(currentItem > oldPosition && currentItem <= tempPosition){//前移动（currentItem项往前/左移动）
					ColumnGridAdapter.selectedPosition = currentItem -1;
				}else if(currentItem < oldPosition && currentItem >= tempPosition){//后移动（currentItem项往后/右移动）
					ColumnGridAdapter.selectedPosition = currentItem + 1;
				}
			}
		}	  
	}  

	/** 
	 * 创建拖动的镜像 
	 * @param bitmap 
	 * @param downX 
	 *            按下的点相对父控件的X坐标 
	 * @param downY 
	 *            按下的点相对父控件的Y坐标 
	 */  
	private void createDragImage(Bitmap bitmap, int downX, int downY) {

		// Press point minus the offset inside the item is the item's top-left, shifted by the
		// grid's screen origin; e.g. downX 130 and pointOffsetX 30 with windowOffsetX 0 give x
		// 100.
		windowParams = new WindowManager.LayoutParams();  
		windowParams.format = PixelFormat.TRANSLUCENT; //图片之外的其他地方透明
		windowParams.gravity = Gravity.TOP | Gravity.LEFT;  
		windowParams.x = downX - pointOffsetX + windowOffsetX;//设置离屏幕左部间距为
		windowParams.y = downY - pointOffsetY + windowOffsetY - statusBarHeight;

		windowParams.alpha = 0.55f; //透明度  
		windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;  
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;  
		// Not focusable or touchable, so touches keep going to the grid rather than the overlay.
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE 
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

		ImageView iv = new ImageView(getContext());
		iv.setImageBitmap(bitmap);

		dragImageView = iv;

		windowManager.addView(iv, windowParams);
	}  

	/** 
	 * 结束拖拽 
	 */  
	private void endDrag() {
		// Shows the cell at the final dragPosition, the one onSwapItem last hid.
		View view = getChildAt(dragPosition - getFirstVisiblePosition());
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
		removeDragImage();
	}  

	/** 
	 * 拖动执行，在Move方法中执行 
	 *
	 *
	 * @param moveX 
	 * @param moveY 
	 */  
	private void onDragMove(int moveX, int moveY) {

		// 同时也要改变windowParams的y、x值，从而改变拖动的View的位置
		windowParams.x = moveX - pointOffsetX + windowOffsetX;

		// 同理，windowParams.y 也随着event的Y坐标的变化而变化  
		windowParams.y = moveY - pointOffsetY + windowOffsetY - statusBarHeight;  
		windowManager.updateViewLayout(dragImageView, windowParams); // 更新ImageView的位置  

		onSwapItem(moveX, moveY); // 当挪动的时候不断地交换item
		// Removing before posting keeps at most one scroll run pending.
		handler.removeCallbacks(scrollRunnable);
		handler.post(scrollRunnable);// 同时进行判断拖动item是否要进行翻页  
	}  

	/** 
	 * 得到状态栏的高度 
	 *  
	 * @param context 
	 * @return 
	 */  
	private static int getStatusBarHeight(Context context) {
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int x = 0, statusBarHeight = 0;
		// Takes the top of the visible display frame; if that is 0, reads the system
		// status_bar_height dimension by reflection, and returns 0 if both fail.
		Rect frame = new Rect();
		((Activity) context).getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		statusBarHeight = frame.top;

		if (statusBarHeight == 0) {
			try {
				c = Class.forName("com.android.internal.R$dimen");
				obj = c.newInstance();
				field = c.getField("status_bar_height");
				x = Integer.parseInt(field.get(obj).toString());
				statusBarHeight = context.getResources().getDimensionPixelSize(x);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}

	/**
	 * 设置响应拖拽的毫秒数，默认是1000毫秒
	 */
	public void setDragResponseMS(long dragResponseMs) {
		// Read when a press begins, so a new value applies from the next press.
		this.dragResponseMs = dragResponseMs;
	}

	private OnDragChangeListener changeListener;
	public static interface OnDragChangeListener{
		public void onItemMoved(int startPos, int endPos);
		public void onDragStateChanged(boolean inDraging);
	}

	public void setOnChangeListener(OnDragChangeListener listener){
		this.changeListener = listener;
	}

	private OnDragGridViewItemClickListener itemClickListener;
	public interface OnDragGridViewItemClickListener {
		public void OnDragGridViewItemClick(int itemPosition);
	}

	public void setDragGridViewItemClickListener(OnDragGridViewItemClickListener listener){
		this.itemClickListener = listener;
	}

	public void setContext(Context context) {
		Activity activity = (Activity) context;
	}

}
