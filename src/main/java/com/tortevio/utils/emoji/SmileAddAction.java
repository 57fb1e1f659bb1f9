package com.tortevio.utils.emoji;

import android.text.Editable;
import android.widget.EditText;
import android.widget.GridView;

/**
 * Clicking a smiley of a panel page puts its code, shown as the image, at the cursor of the
 * EditText.
 */
public class SmileAddAction {

    /**
     * offset is the index of the page's first smiley.
     */
    public void addAction(GridView gridView, EditText editText, int offset) {
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            CharSequence smiley = SmileyParser.getInstance(editText.getContext(), editText.getResources().getDisplayMetrics())
                    .addSmileySpans(SmileyParser.SMILEY_TEXTS[offset + position]);
            Editable text = editText.getText();
            int start = Math.max(editText.getSelectionStart(), 0);
            int end = Math.max(editText.getSelectionEnd(), 0);
            text.replace(Math.min(start, end), Math.max(start, end), smiley);
        });
    }
}
