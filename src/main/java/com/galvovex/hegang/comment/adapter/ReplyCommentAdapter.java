package com.galvovex.hegang.comment.adapter;

import android.widget.BaseAdapter;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.comment.bean.Comment;
import com.galvovex.hegang.widget.TypefaceTextView;

import java.util.ArrayList;

/**
 * Comment reply adapter.
 */
public class ReplyCommentAdapter extends BaseAdapter {

    /**
     * Always throws a NullPointerException.
     */
    public void setComments(ArrayList<Comment> comments) {
        throw null;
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
