/*
 * Binds the single BaseVideoPlayer at video_play_player into TopicVideoPalyActivity.mVideoplayer
 * and fails at construction if it is missing or of another class. Unbind nulls that field and
 * target, and throws if called twice.
 */
package app.binding;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.video.view.BaseVideoPlayer;
import com.tortevio.R;
import com.tortevio.activity.TopicVideoPalyActivity;

public class TopicVideoPlayActivityBinding<T extends TopicVideoPalyActivity> implements Unbinder {
  public T target;

  public TopicVideoPlayActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mVideoplayer = finder.findRequiredViewAsType(source, R.id.video_play_player, "field 'mVideoplayer'", BaseVideoPlayer.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoplayer = null;

    this.target = null;
  }
}
