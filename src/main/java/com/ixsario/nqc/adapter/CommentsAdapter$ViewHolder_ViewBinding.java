/*
 * Looks up the nine views of a comment row: avatar, nickname, time, star bar, text, image strip,
 * and the huiFu block with huiFuTime and huiFuContent. It stores them in a
 * CommentsAdapter.ViewHolder. mRatingBar must be the RatingBar from com.example.weight.view, not
 * the Android widget, or the typed lookup throws. unbind clears target and then every field, so it
 * can run once per binding.
 */
package com.ixsario.nqc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsario.nqc.R;
import com.example.weight.view.RatingBar;

public class CommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentsAdapter.ViewHolder target;

  @UiThread
  public CommentsAdapter$ViewHolder_ViewBinding(CommentsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.headIcon = Utils.findRequiredViewAsType(source, R.id.headIcon, "field 'headIcon'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", RatingBar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.commentImgs = Utils.findRequiredViewAsType(source, R.id.commentImgs, "field 'commentImgs'", LinearLayout.class);
    target.huiFuTime = Utils.findRequiredViewAsType(source, R.id.huiFuTime, "field 'huiFuTime'", TextView.class);
    target.huiFuContent = Utils.findRequiredViewAsType(source, R.id.huiFuContent, "field 'huiFuContent'", TextView.class);
    target.huiFu = Utils.findRequiredViewAsType(source, R.id.huiFu, "field 'huiFu'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, and that is reported as an error rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIcon = null;
    target.nickName = null;
    target.time = null;
    target.mRatingBar = null;
    target.content = null;
    target.commentImgs = null;
    target.huiFuTime = null;
    target.huiFuContent = null;
    target.huiFu = null;
  }
}
