package animation.property;

import android.util.Property;

/**
 * A Property whose value is a float: subclasses write the primitive through setValue, so
 * animators avoid boxing on every frame.
 */
public abstract class FloatValueProperty<T> extends Property<T, Float> {

    public FloatValueProperty(String name) {
        super(Float.class, name);
    }

    public abstract void setValue(T object, float value);

    @Override
    public final void set(T object, Float value) {
        setValue(object, value);
    }
}
