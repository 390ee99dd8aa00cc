/*
 * Backs a picture picker grid where each cell shows an image and a tinted checkbox. paths supplies
 * the item for each row, and a non-empty imagePaths supplies the file that is actually drawn.
 * selectedPaths, when present, decides which boxes start checked by exact string match. Each
 * checkbox reports to this adapter's onClick, which finds the row from the checkbox tag and
 * reports it to OnCheckListener or OnCheckedPathListener. Rows whose path contains "default" show
 * the add-photo button.
 */
package com.galvovex.hegang.util.multiplechoicealbun.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bumptech.glide.Glide;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegangCommon.util.ImageUtil;

import java.util.ArrayList;

public class SelectImageAdapter extends BaseAdapter implements View.OnClickListener
{

	public interface  OnCheckedPathListener{
		/**
		 * Receives the row's paths entry, plus the imagePaths entry at the same index as bigPath.
		 */
		void onCheckedWithPath(AppCompatCheckBox checkBox, int index, String path, boolean _isChecked, String bigPath);
	}
	

	public interface OnCheckListener
	{
		void onChecked(AppCompatCheckBox checkView, int index, String path, boolean ischecked);
	}

	private Context context;
	private ArrayList<String> paths = new ArrayList<String>();
	private ArrayList<String> selectedPaths = new ArrayList<String>();

	private ArrayList<String> imagePaths = new ArrayList<String>();
	
	/**
	 * Together with checkListener, decides which listener onClick reports to.
	 */
	private boolean checkEnabled = true;//使能checkbox
	private OnCheckListener checkListener;
	private OnCheckedPathListener checkedPathListener;

	/**
	 * Computed from the theme only when a cell is inflated, then reused by every row and by
	 * onClick.
	 */
	private int tintColor;

	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

	public SelectImageAdapter(Context context, ArrayList<String> paths, ArrayList<String> selectedPaths)
	{
		CacheManager.getInstance(ReaderApplication.applicationContext);

		this.context = context;
		this.paths = paths;
		this.selectedPaths = selectedPaths;
		this.checkEnabled = true;
	}

	/**
	 * This constructor stores its third argument as imagePaths, not selectedPaths, so
	 * selectedPaths is left null and getView never sets checked state.
	 */
	public SelectImageAdapter(Context context, ArrayList<String> paths, ArrayList<String> selectedPaths, boolean checkEnabled)
	{
		CacheManager.getInstance(ReaderApplication.applicationContext);

		this.context = context;
		this.paths = paths;
		this.imagePaths = selectedPaths;
		this.selectedPaths = null;
		this.checkEnabled = checkEnabled;
	}



	/**
	 * getView reads imagePaths at the same index as paths whenever imagePaths is non-empty, so a
	 * non-empty imagePaths shorter than paths fails on the later rows.
	 */
	public void setData(ArrayList<String> names, ArrayList<String> imagePaths){
		paths=names;
		this.imagePaths=imagePaths;
	}

	@Override
	public int getCount()
	{
		return paths == null ? 0 : paths.size();
	}

	@Override
	public Object getItem(int position)
	{
		return paths.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint("RestrictedApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.select_imageview, parent,false);
			holder.image = (ImageView) convertView.findViewById(R.id.image_view);
			holder.checkBox = (AppCompatCheckBox) convertView.findViewById(R.id.select_pic_check);

			if (this.themeData.themeGray == 1) {
				this.tintColor = context.getResources().getColor(R.color.one_key_grey);
			} else if (this.themeData.themeGray == 0) {
				this.tintColor = Color.parseColor(this.themeData.themeColor);
			}else {
				this.tintColor = context.getResources().getColor(R.color.theme_color);
			}
			// The first colour is the grey 0xff888888 used for unchecked boxes; the other three
			// are the theme tint.
			holder.checkBox.setSupportButtonTintList(BitmapUtils.createColorStateList(0xff888888, tintColor, tintColor, tintColor));

			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// A position past the end of paths falls back to this name, which contains "default" and
		// so shows the add-photo button.
		String path = "camera_default";
		
		if(paths!=null&&paths.size()>position){
			path=paths.get(position);
		}
		if (path.contains("default"))
		{
			holder.image.setImageResource(R.drawable.addphoto_button_pressed);
		}
		else
		{
			// A non-empty imagePaths list takes precedence, so the grayscale step below runs only
			// when paths itself is drawn.
			if(imagePaths!=null&&imagePaths.size()>0){
				Glide.with(context).load("file://"+imagePaths.get(position)).into(holder.image);
			}
			else{
				Glide.with(context).load("file://"+path).into(holder.image);
				if(this.themeData.themeGray == 1){
					ImageUtil.toGrayscale( holder.image);
				}
			}
		}
		
		// The position tag is how onClick maps a tap back to its row.
		holder.checkBox.setTag(position);
		holder.checkBox.setOnClickListener(this);
		
		// Without a selection list the checkbox keeps whatever state the recycled view had.
		if (this.selectedPaths != null)
		{			
			// Selected rows use the theme tint for the first colour as well, so the whole box is
			// tinted.
			if (isSelected(path))
			{
				holder.checkBox.setSupportButtonTintList(BitmapUtils.createColorStateList( tintColor, tintColor, tintColor, tintColor));
				holder.checkBox.setChecked(true);
			}
			else
			{
				holder.checkBox.setSupportButtonTintList(BitmapUtils.createColorStateList(0xff888888, tintColor, tintColor, tintColor));
				holder.checkBox.setChecked(false);
			}
		}
		
		return convertView;
	}
	
	private class ViewHolder
	{
		public ImageView image;
		public AppCompatCheckBox checkBox;
	}
	
	public void setOnCheckListener(OnCheckListener checkListener)
	{
		this.checkListener  = checkListener;
	}

	public void setOnCheckedPathListener(OnCheckedPathListener checkedPathListener)
	{
		this.checkedPathListener  = checkedPathListener;
	}

	@SuppressLint("RestrictedApi")
	@Override
	public void onClick(View v)
	{
		if (v instanceof CheckBox)
		{
			AppCompatCheckBox check = (AppCompatCheckBox) v;
			int index = (Integer) check.getTag();
			// The box has already toggled when onClick runs, so isChecked is the new state: a
			// newly checked box gets the theme tint, an unchecked one grey.
			int tint = check.isChecked() ? tintColor : 0xff888888;
			check.setSupportButtonTintList(BitmapUtils.createColorStateList( tint, tintColor, tintColor, tintColor));
			// checkListener is used when checking is enabled and it is set; otherwise the path
			// listener is used, but only if index falls inside both paths and imagePaths. With
			// checkEnabled false and five entries in each list, tapping row 2 sends paths[2] and
			// imagePaths[2].
			if (checkEnabled && this.paths != null && checkListener != null && index < paths.size())
			{
				checkListener.onChecked(check, index, paths.get(index), check.isChecked());
			}else if(this.paths != null && this.checkedPathListener != null && index < paths.size() && this.imagePaths != null && index < this.imagePaths.size()){
				this.checkedPathListener.onCheckedWithPath(check, index, paths.get(index), check.isChecked(), this.imagePaths.get(index));
			}
		}
	}

	private boolean isSelected(String str)
	{
		// Linear scan with equals, so each bound row costs one pass over the selection; a null
		// list counts as nothing selected.
		if(this.selectedPaths!=null){
			for (int i = 0; i < selectedPaths.size(); i++)
			{
				if (selectedPaths.get(i).equals(str))
				{
					return true;
				}
			}
		}
		return false;
	}
}
