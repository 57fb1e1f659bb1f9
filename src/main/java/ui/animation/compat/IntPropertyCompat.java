package ui.animation.compat;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.util.Property;

import androidx.annotation.NonNull;

import animation.property.IntValueProperty;

@TargetApi(14)
public abstract class IntPropertyCompat<T> extends Property<T, Integer> {

    public IntPropertyCompat() {
        // Integer.class fixes the value type of this property; the name passed is null.
        super(Integer.class, null);
    }

    /**
     * Returns the value of the Property; this default implementation always returns 0.
     *
     * @param object The object whose property is to be retrieved
     * @return always 0
     */
    @Override
    @NonNull
    public Integer get(T object) {
        return 0;
    }

    /**
     * Returns a property usable for animation.
     * <p>
     * On API 18 and below this will be {@code this}. Above that, this will be a
     * wrapping property that delegates to this one.
     */
    @SuppressLint("NewApi")
    @NonNull
    public Property<T, Integer> asProperty() {
        // Above API 18 a wrapper is returned whose get and setValue delegate here, so overrides of
        // get and setIntValue still apply.
        if (Build.VERSION.SDK_INT > 18) {
            return new IntValueProperty<T>(null) {
                @Override
                @NonNull
                public Integer get(@NonNull T object) {
                    return IntPropertyCompat.this.get(object);
                }

                @Override
                public void setValue(@NonNull T object, int value) {
                    IntPropertyCompat.this.setIntValue(object, value);
                }
            };
        }

        return this;
    }

    /**
     * Final so every boxed set goes through setIntValue; the Integer is unboxed, so a null value
     * throws NullPointerException.
     */
    @Override
    public final void set(@NonNull T object, @NonNull Integer value) {
        setIntValue(object, value);
    }

    /**
     * Sets the value of the property.
     *
     * @param object The object whose property is to be set.
     * @param value  The value to which the property will be set.
     */
    public abstract void setIntValue(@NonNull T object, int value);
}
