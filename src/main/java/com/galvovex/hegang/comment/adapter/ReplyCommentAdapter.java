/*
 * Lists reply comments, one row per Comment, showing the user name, the content and the creation
 * text. setComments swaps in a new list and asks the list view to redraw. getView then reuses a
 * recycled row when one is offered; otherwise it inflates a new row, binds its holder once and
 * stores the holder as the row's tag.
 */
package com.galvovex.hegang.comment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.comment.bean.Comment;
import com.galvovex.hegang.widget.TypefaceTextView;

import java.util.ArrayList;

public class ReplyCommentAdapter extends BaseAdapter {

    private ArrayList<Comment> comments = new ArrayList<>();

    /**
     * Keeps the caller's list itself, not a copy, and redraws the rows.
     */
    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The tag is set only when a row is inflated here, so any non-null convertView is taken to
        // carry a ViewHolder from this adapter.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.reply_comment_list_item, parent, false);
            holder = new ViewHolder();
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Comment comment = comments.get(position);
        holder.textNewcommentAuthor.setText(comment.getUserName());
        holder.textNewcommentContent.setText(comment.getContent());
        // getCreated is shown as it comes, with none of the relative-time formatting used in
        // CommentAdapter.
        holder.textNewcommentTime.setText(comment.getCreated());
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.text_newcomment_author)
        TypefaceTextView textNewcommentAuthor;
        @Bind(R.id.text_newcomment_content)
        TypefaceTextView textNewcommentContent;
        @Bind(R.id.text_newcomment_time)
        TypefaceTextView textNewcommentTime;

    }
}
