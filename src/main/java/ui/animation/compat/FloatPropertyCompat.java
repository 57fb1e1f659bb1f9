package ui.animation.compat;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import animation.property.FloatValueProperty;

/**
 * Subclasses supply only the setter; get returns 0 unless overridden, so start values read through
 * it are 0.
 */
@SuppressLint("NewApi, Override")
public abstract class FloatPropertyCompat<T> extends FloatValueProperty<T> {
    public FloatPropertyCompat() {
        super(null);
    }

    /**
     * Returns the value of the Property; this default implementation always returns 0.
     *
     * @param object The object whose property is to be retrieved
     * @return always 0
     */
    @Override
    @NonNull
    public Float get(@NonNull T object) {
        return 0f;
    }
}
