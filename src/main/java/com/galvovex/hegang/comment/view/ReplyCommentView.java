/*
 * LinearLayout that shows reply comments: setReplyData stores the list, passes it to the adapter
 * and attaches that adapter to the bound list view.
 */
package com.galvovex.hegang.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.galvovex.hegang.R;
import com.galvovex.hegang.comment.adapter.ReplyCommentAdapter;
import com.galvovex.hegang.comment.bean.Comment;
import com.galvovex.hegang.widget.MyListView;

import java.util.ArrayList;

public class ReplyCommentView extends LinearLayout {
    public ReplyCommentView(Context context) {
        // Delegates with null attributes so both constructors share one setup path.
        this(context,null);
    }

    /**
     * Set by ReplyCommentView$$ViewBinder.bind and nulled by its unbind, so setReplyData needs
     * bind to have run first.
     */
    @Bind(R.id.reply_comment_list)
    MyListView replyCommentList;
    
    private ReplyCommentAdapter adapter;
    private ArrayList<Comment> comments;

    public ReplyCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReplyData(ArrayList<Comment> list) {
        this.comments=list;
        adapter.setComments(comments);
        replyCommentList.setAdapter(adapter);
    }
}
