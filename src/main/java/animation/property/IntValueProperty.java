package animation.property;

import android.util.Property;

/**
 * A Property whose value is an int: subclasses write the primitive through setValue, so animators
 * avoid boxing on every frame.
 */
public abstract class IntValueProperty<T> extends Property<T, Integer> {

    public IntValueProperty(String name) {
        super(Integer.class, name);
    }

    public abstract void setValue(T object, int value);

    @Override
    public final void set(T object, Integer value) {
        setValue(object, value);
    }
}
