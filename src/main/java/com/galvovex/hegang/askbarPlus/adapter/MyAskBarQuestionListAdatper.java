/*
 * Supplies a list with one row per question the user has asked, showing a status tag, ask time,
 * question text, status label and a replied icon. getView reuses each row's ViewHolder through the
 * view tag, picks a text colour from the application's ThemeData, and fills the row from the entry
 * at that position. Tapping a row opens the question detail screen when the entry has answer
 * content, passing a copy made by toQuestListEntity. Otherwise it opens the ask-bar detail screen
 * by ask-bar id.
 */
package com.galvovex.hegang.askbarPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.hegang.askbarPlus.bean.MyAskBarQuestionBean;
import com.galvovex.hegang.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.hegang.askbarPlus.ui.AskBarPlusQuestionDetailActivity;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.TypefaceTextViewInCircle;

import java.util.List;

public class MyAskBarQuestionListAdatper extends BaseAdapter{
    private Context context;
    private List<MyAskBarQuestionBean.ListEntity> questions;
    /**
     * Recomputed on every getView call, so it only holds the colour worked out for the latest row
     * bound.
     */
    private int themeTextColor;
    private ThemeData theme;

    public MyAskBarQuestionListAdatper(Context context, List<MyAskBarQuestionBean.ListEntity> questions) {
        CacheManager.getInstance(ReaderApplication.applicationContext);
        // The application context must be a ThemeData, or this cast throws; themeGray and
        // themeColor are read at bind time, so a theme change shows on rows bound afterwards.
        theme = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        // The list is kept by reference, so the count and items follow whatever the caller puts in
        // it; a null list makes getCount throw.
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int i) {
        return questions.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row carries its ViewHolder in the view tag, which avoids repeating the view
        // lookups; a new row is inflated without attaching to the parent, as adapter rows must be.
        if (null == view){
            view = LayoutInflater.from(context).inflate(R.layout.fragment_my_askbar_questionlist_item, viewGroup,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        final MyAskBarQuestionBean.ListEntity item = questions.get(i);

        // themeGray 1 gives the grey resource, 0 parses themeColor as a colour string
        // (Color.parseColor throws on text it cannot read), and any other value gives the default
        // theme colour resource.
        if (theme.themeGray == 1) {
            themeTextColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeTextColor = Color.parseColor(theme.themeColor);
        } else {
            themeTextColor = context.getResources().getColor(R.color.theme_color);
        }

        // askStatus 0 reads as a new question, and 1 reads as published, upgraded to replied when
        // answerTime is non-empty. Any other value sets neither text, so a recycled row keeps the
        // previous row's tag and status.
        if (item.getAskStatus() == 0) {
            holder.tvMyAskbarQuestionTag.setText(Html.fromHtml("<font color=\"#999999\">"
                    + context.getResources().getString(R.string.my_askbar_question_status_tag) + "</font>" + "<font color=" + themeTextColor + ">"
                    + context.getResources().getString(R.string.my_askbar_question_new_ask) + "</font>"));
            holder.tvMyAskbarQuestionStatus.setText(context.getResources().getString(R.string.my_askbar_question_new_ask_status));
        }else if (item.getAskStatus() == 1){

            holder.tvMyAskbarQuestionTag.setText(Html.fromHtml("<font color=\"#999999\">"
                    + context.getResources().getString(R.string.my_askbar_question_status_tag) + "</font>" + "<font color=" + themeTextColor + ">"
                    + context.getResources().getString(R.string.my_askbar_question_new_publish) + "</font>"));
            holder.tvMyAskbarQuestionStatus.setText(context.getResources().getString(R.string.my_askbar_question_new_publish_status));

            if (!StringUtils.isEmpty(item.getAnswerTime())){
                holder.tvMyAskbarQuestionTag.setText(Html.fromHtml("<font color=\"#999999\">"
                        + context.getResources().getString(R.string.my_askbar_question_status_tag) + "</font>"
                        + "<font color=" + themeTextColor + ">" + context.getResources().getString(R.string.my_askbar_question_new_reply) + "</font>"));
                holder.tvMyAskbarQuestionStatus.setText(context.getResources().getString(R.string.my_askbar_question_new_reply_status));
            }
        }

        // The replied icon follows answerContent, the same test the click handler uses to choose
        // its target screen.
        holder.imgMyAskbarQuestionRepled.setVisibility(StringUtils.isEmpty(item.getAnswerContent()) ? View.GONE : View.VISIBLE);

        holder.tvMyAskbarQuestionContent.setText(item.getContent());
        // With an empty createTime the time view is not touched, so a recycled row can show an
        // older row's time.
        if (!StringUtils.isEmpty(item.getCreateTime())){
            holder.tvMyAskbarQuestionTime.setText(String.format(context.getResources().getString(R.string.my_askbar_question_new_ask_time), item.getCreateTime()));
        }

        // In grey mode the status text turns grey and a zero-saturation colour matrix drains the
        // icon's colours; otherwise the icon keeps whatever filter it already has.
        if (theme.themeGray == 1){
            holder.tvMyAskbarQuestionStatus.setTextColor(context.getResources().getColor(R.color.one_key_grey));
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
            holder.imgMyAskbarQuestionRepled.setColorFilter(colorMatrixColorFilter);
        } else {
            // Like the tag colour, non-1 themeGray values use themeTextColor chosen above.
            holder.tvMyAskbarQuestionStatus.setTextColor(themeTextColor);
        }

        // A new listener replaces the old one on every bind, capturing this position's item so a
        // recycled row opens the right entry.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!StringUtils.isEmpty(item.getAnswerContent())) { // 已回复
                    Intent questionIntent = new Intent(context, AskBarPlusQuestionDetailActivity.class);
                    Bundle questionBundle = new Bundle();
                    // Ids go into this bundle as strings, while the unanswered branch below passes
                    // the ask-bar id as an int under news_id.
                    questionBundle.putString("askbar_aid", item.getAskbarID()+"");
                    // The entry is converted to the shape the question detail screen uses, which
                    // is Serializable and so fits in the bundle.
                    questionBundle.putSerializable("askbar_question", toQuestListEntity(item));
                    questionBundle.putString("askbar_top_img",item.getAskbarTopImg());
                    questionBundle.putString("askbar_title",item.getAskbarTitle());
                    questionBundle.putString("askbar_question_qid",item.getQid()+"");
                    questionIntent.putExtras(questionBundle);
                    context.startActivity(questionIntent);
                }else {  // 未回复
                    Intent detailIntent = new Intent(context, AskBarPlusDetailActivity.class);
                    Bundle detailBundle = new Bundle();
                    detailBundle.putInt("news_id", item.getAskbarID());
                    detailBundle.putString("news_title", item.getContent());
                    detailIntent.putExtras(detailBundle);
                    context.startActivity(detailIntent);
                }
            }
        });
        return view;
    }

    /**
     * 转换实体(通用AskBarPlusQuestionDetailActivity)
     */
    private AskBarPlusQuestListResponse.ListEntity toQuestListEntity(MyAskBarQuestionBean.ListEntity recievedEntity) {
        // Copies field by field into a new list entity; answerTime is not among the copied fields,
        // so it stays null in the result.
        AskBarPlusQuestListResponse.ListEntity item = new AskBarPlusQuestListResponse.ListEntity();

        item.setQid(recievedEntity.getQid());
        item.setSid(recievedEntity.getSid());
        item.setContent(recievedEntity.getContent());
        item.setUid(recievedEntity.getUid());
        item.setCreateTime(recievedEntity.getCreateTime());
        item.setAnswerContent(recievedEntity.getAnswerContent());
        item.setPraiseCount(recievedEntity.getPraiseCount());
        item.setAskStatus(recievedEntity.getAskStatus());
        item.setAskbarID(recievedEntity.getAskbarID());
        item.setOrderID(recievedEntity.getOrderID());
        item.setAskFaceUrl(recievedEntity.getAskFaceUrl());
        item.setAnswerFaceUrl(recievedEntity.getAnswerFaceUrl());
        item.setAnswerName(recievedEntity.getAnswerName());
        item.setAskUserName(recievedEntity.getAskUserName());

        return item;
    }

    /**
     * Holds one row's views; ButterKnife.bind in the constructor fills these fields through the
     * generated binder, which needs them non-private.
     */
    static class ViewHolder {

        @Bind(R.id.tv_my_askbar_question_tag)
        TextView tvMyAskbarQuestionTag;
        @Bind(R.id.tv_my_askbar_question_time)
        TextView tvMyAskbarQuestionTime;
        @Bind(R.id.tv_my_askbar_question_content)
        TypefaceTextViewInCircle tvMyAskbarQuestionContent;
        @Bind(R.id.tv_my_askbar_question_status)
        TextView tvMyAskbarQuestionStatus;
        @Bind(R.id.img_my_askbar_question_repled)
        ImageView imgMyAskbarQuestionRepled;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }

    }
}
