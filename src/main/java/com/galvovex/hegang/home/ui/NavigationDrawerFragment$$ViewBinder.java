/*
 * Attaches the fragment's header and list views to its fields and routes four of them to its
 * shared click handler. bind looks up eight ids inside source, casts each view into a field of the
 * target, and wraps the avatar, nickname, score and share views in debounced listeners that call
 * target.onClick. unbind clears the same eight fields, so the fragment keeps no view references
 * after its view is torn down.
 */
package com.galvovex.hegang.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.hegang.R;
import com.galvovex.hegang.view.CircleImageView;

public class NavigationDrawerFragment$$ViewBinder<T extends NavigationDrawerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so an error for a missing id points at
    // both bindings; findRequiredView fails rather than returning null when the id is absent.
    view = finder.findRequiredView(source, R.id.login_head_left, "field 'loginHeadLeft' and method 'onClick'");
    target.loginHeadLeft = finder.castView(view, R.id.login_head_left, "field 'loginHeadLeft'");
    // The debouncing listener drops rapid repeat clicks; every wired view calls the same
    // target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_head_left_bg, "field 'loginHeadLeftBg'");
    target.loginHeadLeftBg = finder.castView(view, R.id.login_head_left_bg, "field 'loginHeadLeftBg'");
    view = finder.findRequiredView(source, R.id.title_nickname_left, "field 'titleNicknameLeft' and method 'onClick'");
    target.titleNicknameLeft = finder.castView(view, R.id.title_nickname_left, "field 'titleNicknameLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_score, "field 'tvUserScore' and method 'onClick'");
    target.tvUserScore = finder.castView(view, R.id.tv_user_score, "field 'tvUserScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The drawer list gets no click listener here; the fragment gives it an item listener itself
    // when it creates its view.
    view = finder.findRequiredView(source, R.id.list_left_drawer, "field 'listLeftDrawer'");
    target.listLeftDrawer = finder.castView(view, R.id.list_left_drawer, "field 'listLeftDrawer'");
    view = finder.findRequiredView(source, R.id.tv_shareto_friend, "field 'tv_shareto_friend' and method 'onClick'");
    target.tv_shareto_friend = finder.castView(view, R.id.tv_shareto_friend, "field 'tv_shareto_friend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.left_tv_shareto_friend, "field 'tvShareToFriend'");
    target.tvShareToFriend = finder.castView(view, R.id.left_tv_shareto_friend, "field 'tvShareToFriend'");
    // This id is also bound inside each list row by the row holder's binder; here it resolves the
    // header share icon, because the lookup runs in the fragment's own root.
    view = finder.findRequiredView(source, R.id.left_my_comment_icon, "field 'ivShareToFriend'");
    target.ivShareToFriend = finder.castView(view, R.id.left_my_comment_icon, "field 'ivShareToFriend'");
  }

  /**
   * Only fields are cleared; the listeners stay on the views and leave with them.
   */
  @Override public void unbind(T target) {
    target.loginHeadLeft = null;
    target.loginHeadLeftBg = null;
    target.titleNicknameLeft = null;
    target.tvUserScore = null;
    target.listLeftDrawer = null;
    target.tv_shareto_friend = null;
    target.tvShareToFriend = null;
    target.ivShareToFriend = null;
  }
}
