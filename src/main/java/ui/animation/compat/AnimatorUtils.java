/*
 * Merges two optional animators into one that plays both at once. It passes through whichever one
 * is non-null, and returns null only when both are null.
 */
package ui.animation.compat;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.annotation.TargetApi;

import androidx.annotation.Nullable;

@TargetApi(14)
public class AnimatorUtils {

    @Nullable
    public static Animator combine(@Nullable Animator first, @Nullable Animator second) {
        if (first == null) {
            return second;
        } else if (second == null) {
            return first;
        } else {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(first, second);
            return set;
        }
    }

}
