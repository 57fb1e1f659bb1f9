/*
 * Binds the user-info screen: five display views and a logout row go into UserInfoActivity fields,
 * and six views, the logout row plus name, sex, birthday, place and head rows, forward debounced
 * clicks to onViewClicked(View). Five of the clickable rows have no field on the activity and are
 * held only by this binding's own view fields, which unbind uses to detach the listeners.
 * Construct once; a second unbind throws IllegalStateException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.activity.UserInfoActivity;

public class UserInfoActivityBinding<T extends UserInfoActivity> implements Unbinder {
  public T target;

  /**
   * These six View fields exist only so unbind can reach the clicked views, because each one's
   * listener captures target.
   */
  public View logoutView;

  public View nameView;

  public View sexView;

  public View birthdayView;

  public View placeView;

  public View headView;

  public UserInfoActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mMineMessageName = finder.findRequiredViewAsType(source, R.id.mine_message_name_content, "field 'mMineMessageName'", TextView.class);
    target.mMineMessageSex = finder.findRequiredViewAsType(source, R.id.mine_message_sex_content, "field 'mMineMessageSex'", TextView.class);
    target.mMineMessageBirthday = finder.findRequiredViewAsType(source, R.id.mine_message_birthday_content, "field 'mMineMessageBirthday'", TextView.class);
    target.mMineMessagePlace = finder.findRequiredViewAsType(source, R.id.mine_message_place_content, "field 'mMineMessagePlace'", TextView.class);
    target.mMessageHead = finder.findRequiredViewAsType(source, R.id.mine_message_head_iv, "field 'mMessageHead'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_mine_menu_logout, "field 'mRlMineMenuLogout' and method 'onViewClicked'");
    target.mRlMineMenuLogout = finder.castView(view, R.id.rl_mine_menu_logout, "field 'mRlMineMenuLogout'", RelativeLayout.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same onViewClicked, and the view passed in is the only thing
        // that tells the handler which row was tapped.
        target.onViewClicked(v);
      }
    });
    // Only the method is described here, so an error for a missing row names the method; the view
    // is never cast or stored on the activity.
    view = finder.findRequiredView(source, R.id.mine_message_name, "method 'onViewClicked'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_message_sex, "method 'onViewClicked'");
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_message_birthday, "method 'onViewClicked'");
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_message_place, "method 'onViewClicked'");
    placeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_message_head, "method 'onViewClicked'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the six views with fields are nulled on target; the five method-only rows are reached
    // through the binding's own fields below.
    target.mMineMessageName = null;
    target.mMineMessageSex = null;
    target.mMineMessageBirthday = null;
    target.mMineMessagePlace = null;
    target.mMessageHead = null;
    target.mRlMineMenuLogout = null;

    logoutView.setOnClickListener(null);
    logoutView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    placeView.setOnClickListener(null);
    placeView = null;
    // headView, bound last in the constructor, is cleared last; after this none of the six views
    // has a listener that refers to the activity.
    headView.setOnClickListener(null);
    headView = null;

    // With target null, any further unbind call stops at the check at the top.
    this.target = null;
  }
}
