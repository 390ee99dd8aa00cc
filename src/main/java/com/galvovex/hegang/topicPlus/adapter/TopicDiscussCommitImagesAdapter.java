/*
 * Binds a list of picture paths to tiles. Each real path is loaded with Glide and gets a visible
 * delete button, while the marker entry "show_add_new_image_btn" shows a fixed add icon and hides
 * its delete button. A tap on a tile goes to the click listener and a tap on a delete button goes
 * to the delete listener, both with the holder's current adapter position. The list is held by
 * reference, so the owner edits it or swaps it in with setData or setImageList and then refreshes
 * the adapter itself.
 */
package com.galvovex.hegang.topicPlus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvovex.hegang.R;

import java.util.ArrayList;

/**
 * The pictures chosen for a discussion, in a row: each with a delete button; the entry "show_add_new_image_btn" is
 * the add tile.
 */
public class TopicDiscussCommitImagesAdapter extends RecyclerView.Adapter<TopicDiscussCommitImagesAdapter.ViewHolder> {

    public interface ImageClickListener {
        void onItemClick(int position);
    }

    public interface ImageClickListener2 {
        void onDiscussDelete(int position);
    }

    private final Context context;
    private ArrayList<String> imageList;
    private final ImageClickListener clickListener;
    private final ImageClickListener2 deleteListener;

    /**
     * Both listeners are called on every tap without a null check, so both must be non-null.
     */
    public TopicDiscussCommitImagesAdapter(Context context, ArrayList<String> imageList, ImageClickListener clickListener, ImageClickListener2 deleteListener) {
        this.context = context;
        this.imageList = imageList;
        this.clickListener = clickListener;
        this.deleteListener = deleteListener;
    }

    /**
     * This only replaces the reference and sends no notify, so the caller must refresh the view
     * afterwards.
     */
    public void setData(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        setData(imageList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.topic_discuss_commit_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String path = imageList.get(position);
        // The marker is matched with equals, so a null entry counts as a picture and is handed to
        // Glide.
        boolean addTile = "show_add_new_image_btn".equals(path);
        if (addTile) {
            holder.image.setImageResource(R.drawable.icon_addpic_unfocused);
        } else {
            Glide.with(context).load(path).centerCrop().into(holder.image);
        }
        holder.delete.setVisibility(addTile ? View.GONE : View.VISIBLE);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than taken from the bind, so after
                // earlier tiles are removed the listener still gets the tile's current index.
                // While the holder is being removed it is -1 (NO_POSITION).
                clickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.onDiscussDelete(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with it.
        return imageList == null ? 0 : imageList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.topic_discuss_commit_image_iv);
            delete = itemView.findViewById(R.id.topic_discuss_commit_image_del);
        }
    }
}
