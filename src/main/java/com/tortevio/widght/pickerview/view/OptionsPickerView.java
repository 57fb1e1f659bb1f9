/*
 * Fills the base panel with three linked columns built from nested lists: setPicker stores the
 * lists, hides columns whose list is null and loads each column from the stored indices. When
 * column one settles, updateSecond reloads column two from the children of the new index and then
 * column three; a settled column two reloads only column three. Each settled change is reported to
 * the change listener, and confirming reports the three indices to the select listener.
 */
package com.tortevio.widght.pickerview.view;

import android.view.View;

import com.tortevio.widght.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker of one to three linked columns: the second column lists the children of the item chosen
 * in the first, the third those of the items chosen in the first two. Items show their
 * toString(). Confirming reports the three indices (0 for a column that is not used).
 */
public class OptionsPickerView<T> extends BasePickerView {
    public WheelView wheel1;
    public WheelView wheel2;
    public WheelView wheel3;
    public List<T> options1Items;
    public List<List<T>> options2Items;
    public List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        // All three wheels are created up front; setPicker hides the ones without data.
        wheel1 = createWheel(pickerOptions.label1, 0);
        wheel2 = createWheel(pickerOptions.label2, 0);
        wheel3 = createWheel(pickerOptions.label3, 0);
        wheel1.setOnItemSelectedListener(index -> {
            updateSecond();
            notifyChanged();
        });
        wheel2.setOnItemSelectedListener(index -> {
            updateThird();
            notifyChanged();
        });
        wheel3.setOnItemSelectedListener(index -> notifyChanged());
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        // The stored indices are applied on each setPicker and clamped into each column, so index
        // 5 on a 3-item column selects item 2.
        loadColumns(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    /**
     * Preselects the first two columns (kept for setPicker when the items come later).
     */
    public void setSelectOptions(int option1, int option2) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        if (options1Items != null) {
            // Column three keeps its current index, since only two options are set here.
            loadColumns(option1, option2, wheel3.getCurrentItem());
        }
    }

    public void loadColumns(int option1, int option2, int option3) {
        wheel1.setItems(toStrings(options1Items));
        wheel1.setCurrentItem(option1);
        if (options2Items != null) {
            // Column one's index is set first because secondChildren reads it, and column two's
            // before thirdChildren reads both.
            wheel2.setItems(toStrings(secondChildren()));
            wheel2.setCurrentItem(option2);
        }
        if (options3Items != null) {
            wheel3.setItems(toStrings(thirdChildren()));
            wheel3.setCurrentItem(option3);
        }
    }

    /**
     * The first column moved: the second (and third) column list the new children.
     */
    public void updateSecond() {
        if (options2Items != null) {
            // The reset runs before setItems, and setItems re-applies the kept index, so the reset
            // survives the list change.
            if (mPickerOptions.isRestoreItem) {
                wheel2.setCurrentItem(0);
            }
            // Without the reset, the old index is clamped to the new list: index 4 with a 2-item
            // list selects item 1.
            wheel2.setItems(toStrings(secondChildren()));
        }
        // setItems changes the selection without calling the listener, so the third column is
        // refreshed here directly.
        updateThird();
    }

    public void updateThird() {
        if (options3Items != null) {
            if (mPickerOptions.isRestoreItem) {
                wheel3.setCurrentItem(0);
            }
            wheel3.setItems(toStrings(thirdChildren()));
        }
    }

    public List<T> secondChildren() {
        int index1 = wheel1.getCurrentItem();
        // An index past the end of options2Items gives null, which toStrings turns into an empty
        // column.
        return index1 < options2Items.size() ? options2Items.get(index1) : null;
    }

    public List<T> thirdChildren() {
        int index1 = wheel1.getCurrentItem();
        int index2 = wheel2.getCurrentItem();
        // A missing level (outer list too short, null inner list, or index past its end) gives
        // null and thus an empty column.
        if (index1 < options3Items.size() && options3Items.get(index1) != null && index2 < options3Items.get(index1).size()) {
            return options3Items.get(index1).get(index2);
        }
        return null;
    }

    public List<String> toStrings(List<T> items) {
        List<String> strings = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                // String.valueOf turns a null item into the text "null" instead of throwing.
                strings.add(String.valueOf(item));
            }
        }
        return strings;
    }

    public void notifyChanged() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            // Unused columns report 0, not the hidden wheel's index.
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(wheel1.getCurrentItem(),
                    options2Items == null ? 0 : wheel2.getCurrentItem(), options3Items == null ? 0 : wheel3.getCurrentItem());
        }
    }

    @Override
    public void returnData() {
        // Nothing is reported when column one is empty or unset, though the confirm button still
        // closes the panel.
        if (mPickerOptions.optionsSelectListener != null && options1Items != null && !options1Items.isEmpty()) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                    options2Items == null ? 0 : wheel2.getCurrentItem(),
                    options3Items == null ? 0 : wheel3.getCurrentItem(), clickView);
        }
    }
}
