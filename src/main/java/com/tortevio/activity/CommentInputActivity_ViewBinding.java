/*
 * Looks up fourteen views of the comment input screen in source and assigns each to a same-named
 * field on the target activity; unbind sets those fields back to null. Unlike the other bindings
 * here, it attaches no click listeners, so it keeps no view references of its own and no click
 * handling for these views is set up in this class.
 */
package com.tortevio.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tortevio.R;

public class CommentInputActivity_ViewBinding<T extends CommentInputActivity> implements Unbinder {
  protected T target;

  /**
   * target is not final here because no anonymous listener captures it.
   */
  public CommentInputActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: if any id is absent from source, or the view there is not the
    // named class, construction throws and the fields already set on the target stay set.
    target.mCommentInputEt = finder.findRequiredViewAsType(source, R.id.dialog_comment_input_et, "field 'mCommentInputEt'", EditText.class);
    target.mCommentInputEmojiIv = finder.findRequiredViewAsType(source, R.id.dialog_comment_input_emoji, "field 'mCommentInputEmojiIv'", ImageView.class);
    target.mCommentInputPic = finder.findRequiredViewAsType(source, R.id.dialog_comment_input_pic, "field 'mCommentInputPic'", ImageView.class);
    target.mCommentInputSend = finder.findRequiredViewAsType(source, R.id.dialog_comment_input_send, "field 'mCommentInputSend'", TextView.class);
    target.mCommentInputContent = finder.findRequiredViewAsType(source, R.id.comment_input_content, "field 'mCommentInputContent'", LinearLayout.class);
    // The emoji pager is cast to the androidx ViewPager, so the view at
    // comment_input_emoji_viewpager must be of that class or a subclass.
    target.mCommentInputEmojiViewpager = finder.findRequiredViewAsType(source, R.id.comment_input_emoji_viewpager, "field 'mCommentInputEmojiViewpager'", ViewPager.class);
    target.mCommentInputEmojiPoint = finder.findRequiredViewAsType(source, R.id.comment_input_emoji_point, "field 'mCommentInputEmojiPoint'", LinearLayout.class);
    target.mCommentInputEmoji = finder.findRequiredViewAsType(source, R.id.comment_input_emoji, "field 'mCommentInputEmoji'", RelativeLayout.class);
    target.mCommentInputImg = finder.findRequiredViewAsType(source, R.id.comment_input_img, "field 'mCommentInputImg'", ImageView.class);
    target.mRootView = finder.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.mInputContent = finder.findRequiredViewAsType(source, R.id.mInputContent, "field 'mInputContent'", LinearLayout.class);
    target.dialogCommentInputCancle = finder.findRequiredViewAsType(source, R.id.dialog_comment_input_cancle, "field 'dialogCommentInputCancle'", TextView.class);
    target.imgDel = finder.findRequiredViewAsType(source, R.id.imgDel, "field 'imgDel'", ImageView.class);
    target.imgRl = finder.findRequiredViewAsType(source, R.id.imgRl, "field 'imgRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After one unbind target is null, so a second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommentInputEt = null;
    target.mCommentInputEmojiIv = null;
    target.mCommentInputPic = null;
    target.mCommentInputSend = null;
    target.mCommentInputContent = null;
    target.mCommentInputEmojiViewpager = null;
    target.mCommentInputEmojiPoint = null;
    target.mCommentInputEmoji = null;
    target.mCommentInputImg = null;
    target.mRootView = null;
    target.mInputContent = null;
    target.dialogCommentInputCancle = null;
    target.imgDel = null;
    target.imgRl = null;

    // Clearing target last is what arms the guard above.
    this.target = null;
  }
}
