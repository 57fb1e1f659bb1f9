package app.config;

import com.tortevio.R;

public final class AppResources {

    public static final class styleable {
        public static final int[] AutoSizeTextView = R.styleable.AutoSizeTextView;
    }
}
