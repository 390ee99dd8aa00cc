/*
 * Shows questions and their answers in a RecyclerView, with one row per entry of the shared
 * questions list, and lets the user praise an answer once. onBindViewHolder fills each row from
 * its entry and colours the names and the question prefix with a colour taken from the app theme.
 * It also asks the local praise store which of two praise icons to show. A tap on the praise area
 * switches the icons and animates the count, then raises the entry's praise count, saves the entry
 * locally and sends a signed request whose JSON reply goes to the PraiseCallback. A tap on the row
 * goes to the optional OnItemClickListener.
 */
package com.galvovex.hegang.askbarPlus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.hegang.common.PraiseCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.provider.NewsCommentDao;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegang.widget.ExpandableTextView;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问答页面 回答列表
 */

public class DetailAskBarPlusQuestionRVListAdapter extends RecyclerView.Adapter<DetailAskBarPlusQuestionRVListAdapter.ViewHolder> {
    /**
     * Null until setOnItemClickListener is called; ViewHolder.onClick checks for null before each
     * use.
     */
    public OnItemClickListener itemClickListener = null;
    private Context context;
    private PraiseCallback praiseCallback;
    /**
     * The constructor stores the caller's list reference, so entries read during binding are the
     * caller's own objects, and praise taps change their counts in place.
     */
    public ArrayList<AskBarPlusQuestListResponse.ListEntity> questions;
    /**
     * Local record of praised questions: a non-null queryComment result for a qid means the row
     * shows the cancel icon instead of the praise icon.
     */
    private NewsCommentDao praiseStore;
    /**
     * One value shared by all rows, recomputed at the top of every bind from the current theme.
     */
    private int currentTextColor;
    /**
     * The application context is cast when the adapter is created, so that object must be a
     * ThemeData or creation fails with ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public DetailAskBarPlusQuestionRVListAdapter(Context context, PraiseCallback praiseCallback, ArrayList<AskBarPlusQuestListResponse.ListEntity> questions) {
        this.context = context;
        this.praiseCallback = praiseCallback;
        this.questions = questions;
        this.praiseStore = new NewsCommentDao(context);
    }

    @Override
    public DetailAskBarPlusQuestionRVListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_askbar_plus_detail_question_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind runs.
        return questions != null ? questions.size() : 0;
    }

    @Override
    public void onBindViewHolder(final DetailAskBarPlusQuestionRVListAdapter.ViewHolder holder, int position) {
        // position must be a valid index into questions. For a null entry every step below is
        // skipped, and the recycled row keeps what it showed before.
        final AskBarPlusQuestListResponse.ListEntity question = questions.get(position);
        if (question != null) {

            holder.tvAskbarPlusAskName.setText(question.getAskUserName());
            SparseBooleanArray selectMap = new SparseBooleanArray();
            // themeGray 1 picks the fixed grey resource. 0 parses themeColor with
            // Color.parseColor, which throws on a string it cannot read. Any other value uses the
            // theme_color resource.
            if (themeData.themeGray == 1) {
                currentTextColor = context.getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                currentTextColor = Color.parseColor(themeData.themeColor);
            } else {
                currentTextColor = context.getResources().getColor(R.color.theme_color);
            }

            // The int colour is joined into the font tag as a decimal number. A new
            // SparseBooleanArray is passed along with position on every bind.
            holder.tvAskbarPlusAskContent.setText(
                    Html.fromHtml("<font color=" + currentTextColor + ">问：</font>" + question.getContent()),
                    selectMap, position);
            holder.tvAskbarPlusAskName.setTextColor(currentTextColor);
            holder.tvAskbarPlusAnswerName.setTextColor(currentTextColor);
            if (!StringUtils.isEmpty(question.getAskFaceUrl())) {
                // The placeholder shows until Glide finishes loading. In the grey theme
                // toGrayscale is applied to the view right after the load is started.
                com.bumptech.glide.Glide.with(context).load(question.getAskFaceUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.me_icon_head).into(holder.imgAskbarPlusAskFace);
                if (themeData.themeGray == 1) {
                    ImageUtil.toGrayscale(holder.imgAskbarPlusAskFace);
                }

            } else {
                holder.imgAskbarPlusAskFace.setImageResource(R.drawable.me_icon_head);
            }

            // Answer name, content and face are set only when answer content exists. Otherwise the
            // answer block and its text are hidden, and the stale values stay in the hidden views.
            if(!StringUtils.isEmpty(question.getAnswerContent())){
                holder.llAskbarPlusAnswer.setVisibility(View.VISIBLE);
                holder.tvAskbarPlusAnswerContent.setVisibility(View.VISIBLE);
                holder.tvAskbarPlusAnswerName.setText(question.getAnswerName());
                SparseBooleanArray selectMap2 = new SparseBooleanArray();
                holder.tvAskbarPlusAnswerContent.setText(question.getAnswerContent(), selectMap2, position);
                if (!StringUtils.isEmpty(question.getAnswerFaceUrl())) {
                    com.bumptech.glide.Glide.with(context).load(question.getAnswerFaceUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.me_icon_head).into(holder.imgAskbarPlusAnswerFace);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(holder.imgAskbarPlusAnswerFace);
                    }
                } else {
                    holder.imgAskbarPlusAnswerFace.setImageResource(R.drawable.me_icon_head);
                }
            }else{
                holder.llAskbarPlusAnswer.setVisibility(View.GONE);
                holder.tvAskbarPlusAnswerContent.setVisibility(View.GONE);
            }

            // Each date is set only when its time string is non-empty. An empty time leaves the
            // text the recycled view already had.
            if (!StringUtils.isEmpty(question.getCreateTime())) {
                holder.tvAskbarPlusAskDate.setText(DateUtil.toRelativeTime(question.getCreateTime()));
            }
            if (!StringUtils.isEmpty(question.getAnswerTime())) {
                holder.tvAskbarPlusAnswerDate.setText(DateUtil.toRelativeTime(question.getAnswerTime()));
            }
            // The icon state comes from the local store and not from the entry, so it survives the
            // list being rebound.
            if (praiseStore.queryComment(question.getQid()) != null) {
                holder.imgAskbarAnwserGreatImage.setVisibility(View.GONE);
                holder.imgAskbarAnwserCancelImage.setVisibility(View.VISIBLE);
            } else {
                holder.imgAskbarAnwserGreatImage.setVisibility(View.VISIBLE);
                holder.imgAskbarAnwserCancelImage.setVisibility(View.GONE);
            }
            holder.tvAskbarPlusAnswerGreatCount.setText(String.valueOf(question.getPraiseCount()));// 点赞量
            // The floating text stays hidden and only shows while the praise animation plays. The
            // cancel icon is rebuilt on every bind by turning the drawable into a bitmap and
            // tinting it with the current theme colour.
            holder.tvAskbarAnwserDianzan1.setVisibility(View.GONE);
            holder.tvAskbarAnwserDianzan1.setTextColor(currentTextColor);
            Bitmap bitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.great_cancel_button));
            bitmap = BitmapUtils.tintBitmap(bitmap, currentTextColor);
            BitmapDrawable bd = new BitmapDrawable(bitmap);
            holder.imgAskbarAnwserCancelImage.setImageDrawable(bd);

            holder.llAskbarPlusAnswerGreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The visible cancel icon is the praised marker: a later tap only shows a
                    // toast and returns before any count change or request.
                    if (holder.imgAskbarAnwserCancelImage.getVisibility() == View.VISIBLE) {
                        ToastUtil.showShort(context, context.getString(R.string.comment_dianzan_des));
                        return;
                    } else {
                        if (holder.tvAskbarPlusAnswerGreatCount != null) {
                            holder.imgAskbarAnwserGreatImage.setVisibility(View.GONE);
                            holder.imgAskbarAnwserCancelImage.setVisibility(View.VISIBLE);
                            // Read before setPraiseCount further down, which runs as soon as the
                            // animation starts and not when it ends. With 7 stored, the entry
                            // holds 8 at once, while the label reads 7 and then 8.
                            final int countBeforeTap = question.getPraiseCount();
                            Animation animation = AnimationUtils.loadAnimation(
                                    context, R.anim.dianzan);
                            animation.setAnimationListener(new Animation.AnimationListener() {

                                @Override
                                public void onAnimationStart(Animation animation) {
                                    // While the animation plays, the label shows the count held
                                    // before the tap.
                                    holder.tvAskbarPlusAnswerGreatCount.setText("" + countBeforeTap);
                                    holder.tvAskbarAnwserDianzan1.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // When the animation ends, the label is set to the count held
                                    // before the tap plus one and the floating text is hidden again.
                                    holder.tvAskbarPlusAnswerGreatCount.setText((countBeforeTap + 1) + "");
                                    holder.tvAskbarAnwserDianzan1.setVisibility(View.GONE);
                                    holder.tvAskbarAnwserDianzan1.clearAnimation();

                                }
                            });

                            holder.tvAskbarAnwserDianzan1.startAnimation(animation);
                        }
                    }
                    // This runs whether or not the count view was null, since only the animation
                    // is inside that check. Saving the updated entry makes later binds of this qid
                    // show the cancel icon.
                    question.setPraiseCount(question.getPraiseCount() + 1);
                    praiseStore.saveComment(question);
                    // The qid goes to buildSignedParams as a string. The request outcome does not
                    // change the local count or the stored praise.
                    RequestManager.getInstance().getByParams(getSubmitUrl(), buildSignedParams(question.getQid() + ""),
                            new LoadCallback<String>() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(String result) {
                                    Logger.info("AAA", "prise-onSuccess:" + result);
                                    if (!StringUtils.isEmpty(result)) {
                                        try {
                                            JSONObject date = new JSONObject(result);
                                            // getInt throws when praiseCount is missing or not a
                                            // number. The catch then ends the handler, so
                                            // praiseCallback only receives replies that contain
                                            // it. The value itself is only logged.
                                            int count = date.getInt("praiseCount");
                                            if (count > 0) {
                                                Logger.info("prise-onSuccess", "prise-onSuccess:" + count);
                                            }
                                            praiseCallback.priaseResult(result);
                                        } catch (JSONException e) {
                                        }
                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                    // Only a toast and a log line follow. The raised count and the
                                    // saved praise from the tap remain.
                                    Logger.info("AAA", "prise-onFail-0:" + msg);
                                    ToastUtil.showShort(context, context.getString(R.string.base_operator_fail));

                                }

                            });
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.img_askbar_plus_ask_face)
        CircleImageView imgAskbarPlusAskFace;
        @Bind(R.id.tv_askbar_plus_ask_name)
        TextView tvAskbarPlusAskName;
        @Bind(R.id.tv_askbar_plus_ask_date)
        TextView tvAskbarPlusAskDate;
        @Bind(R.id.tv_askbar_plus_ask_content)
        ExpandableTextView tvAskbarPlusAskContent;
        @Bind(R.id.img_askbar_plus_answer_face)
        CircleImageView imgAskbarPlusAnswerFace;
        @Bind(R.id.tv_askbar_plus_answer_name)
        TextView tvAskbarPlusAnswerName;
        @Bind(R.id.tv_askbar_plus_answer_date)
        TextView tvAskbarPlusAnswerDate;
        @Bind(R.id.tv_askbar_plus_answer_content)
        ExpandableTextView tvAskbarPlusAnswerContent;
        @Bind(R.id.ll_askbar_plus_answer)
        View llAskbarPlusAnswer;
        @Bind(R.id.view_askbar_plus_line)
        View viewAskbarPlusLine;
        @Bind(R.id.ll_askbar_plus_answer_great)
        LinearLayout llAskbarPlusAnswerGreat;
        @Bind(R.id.tv_askbar_plus_answer_great_count)
        TextView tvAskbarPlusAnswerGreatCount;
        @Bind(R.id.tv_askbar_anwser_dianzan_1)
        TextView tvAskbarAnwserDianzan1;
        @Bind(R.id.img_askbar_anwser_great_image)
        ImageView imgAskbarAnwserGreatImage;
        @Bind(R.id.img_askbar_anwser_cancel_image)
        ImageView imgAskbarAnwserCancelImage;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be NO_POSITION (-1) while the adapter is updating, and that
            // value is passed to the listener as is.
            if (itemClickListener != null)
                itemClickListener.onItemClick(getAdapterPosition());
        }


    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Builds the raw map sent with the praise request. With qid "42", the signed text is the
     * post_sid string with "42" appended. sid carries the same resource string, so the server can
     * rebuild the signed text from sid and qid.
     */
    private HashMap buildSignedParams(String qid) {

        try {
            HashMap params = new HashMap();
            // signature over the sid resource value followed by the question id
            String sign = SignUtil.sign("YOUR_SIGN_KEY",
                    context.getResources().getString(R.string.post_sid) + qid);
            params.put("sid", context.getResources().getString(R.string.post_sid));
            params.put("qid", qid + "");
            params.put("sign", sign);
            return params;
        } catch (Exception e) {

        }
        // Reached only when reading the resource or signing throws; the null map is then handed to
        // getByParams.
        return null;

    }

    /**
     * Returns a fixed endpoint with no query string; all parameters travel in the map from
     * buildSignedParams.
     */
    private String getSubmitUrl() {

        String sb = "https://h5.news-service.example/api/submitAskPlusQuestionEvent";
        return sb;
    }
}
