/*
 * Feeds an image grid from two path lists; when selectedPaths holds anything it replaces paths
 * entirely for the count, the items and the cells. Entries whose text contains "default" render as
 * an add-picture tile. Other entries are loaded through Glide as local files, and entries from the
 * selected list also show the video icon. getView reuses cells through a ViewHolder stored as the
 * view tag.
 */
package com.galvovex.hegang.util.multiplechoicealbun.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.StorageUtil;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter
{

	
	private Context context;
	private ArrayList<String> paths = new ArrayList<String>();
	private ArrayList<String> selectedPaths = new ArrayList<String>();
	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

	/**
	 * The CacheManager instance is requested only for its side effect and is not kept. This form
	 * leaves selectedPaths as an empty list, so the paths list is the one shown.
	 */
	public ImageGridAdapter(Context context, ArrayList<String> paths)
	{
		CacheManager.getInstance(ReaderApplication.applicationContext);
		this.context = context;
		this.paths = paths;
	}
	
	public ImageGridAdapter(Context context, ArrayList<String> paths, ArrayList<String> selectedPaths)
	{

		CacheManager.getInstance(ReaderApplication.applicationContext);
		this.context = context;
		this.paths = paths;
		this.selectedPaths = selectedPaths;
	}
	
	@Override
	public int getCount()
	{
		// selectedPaths must not be null here. An empty list selects paths; with three selected
		// entries the count is 3, whatever paths holds.
		ArrayList<String> temPathList = selectedPaths.size()>0?selectedPaths:paths;
		return temPathList.size();
	}

	
	@Override
	public Object getItem(int position)
	{
		ArrayList<String> temPathList = selectedPaths.size()>0?selectedPaths:paths;
		return temPathList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.baoliao_item_grid_img, null);
			holder = new ViewHolder();
			
			holder.image = (ImageView) convertView.findViewById(R.id.row_gridview_imageview);
			holder.videoIcon = (ImageView) convertView.findViewById(R.id.row_video);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		if(selectedPaths!=null && selectedPaths.size() > 0 ){
			if(this.selectedPaths.size() > position && this.selectedPaths.get(position) != null && selectedPaths.get(position).contains("default")){
				holder.image.setImageResource(R.drawable.icon_addpic_unfocused) ;
				holder.videoIcon.setVisibility(View.GONE);
			}else if(this.selectedPaths.size() > position && this.selectedPaths.get(position) != null){
				if(StorageUtil.isScopedStorage()){
					Glide.with(context).load(selectedPaths.get(position)).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image_square).priority(Priority.HIGH).into(holder.image);
				}else{
					if(TextUtils.isEmpty(Uri.parse(selectedPaths.get(position)).getScheme())){
						Glide.with(context).load("file://"+selectedPaths.get(position)).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image_square).into(holder.image);
					}else{
						holder.image.setImageResource(R.drawable.new_list_nomal_item_image_square);
					}
				}
				// Every non-default selected entry shows the video overlay icon.
				holder.videoIcon.setVisibility(View.VISIBLE);
			}
		}else{
			if(paths.get(position).contains("default")){
				if(holder!=null && holder.image!=null){
					holder.image.setImageResource(R.drawable.icon_addpic_unfocused);
				}
			}else if(position<paths.size()){
				if(TextUtils.isEmpty(Uri.parse(paths.get(position)).getScheme())){
					Glide.with(context).load("file://"+paths.get(position)).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image_square).into(holder.image);
					// In the grey theme the image view is made grayscale right after the load
					// request.
					if(this.themeData.themeGray == 1){
						ImageUtil.toGrayscale(holder.image);
					}
				}else{
					holder.image.setImageResource(R.drawable.new_list_nomal_item_image_square);
				}

			}
		}
		
		return convertView;
	}
	
	
	static class ViewHolder
	{
		ImageView image;
		ImageView videoIcon;
	}

}
