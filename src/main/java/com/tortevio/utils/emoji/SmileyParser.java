/*
 * Handles a fixed set of smiley codes. A static table maps indices 0 to 104 to drawables, and the
 * code strings are generated from those indices. One shared parser, built from display metrics,
 * finds the codes in any text and lays image spans over them. The spans leave the characters
 * unchanged, so toString() of the result still returns the codes. The drawn size is fixed when the
 * shared instance is first built, so SCREEN_INCH must be set before then.
 */
package com.tortevio.utils.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.tortevio.MainApplication;
import com.tortevio.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the smiley codes in a text ("[f000]" to "[f104]") into image spans. The same codes are
 * what the emoji panel inserts and what comments carry to the server.
 */
public class SmileyParser {

    /**
     * Screen diagonal in inches, set by HomeActivity at start. From 7 inches on the smileys are
     * drawn larger.
     */
    public static double SCREEN_INCH = 0;

    /**
     * 105 drawables in index order: a smiley's position in this array is its number, and
     * PAGE_OFFSETS and SMILEY_TEXTS take their sizes from this length.
     */
    public static final int[] SMILEY_RES_IDS = {
            R.drawable.f000, R.drawable.f001, R.drawable.f002, R.drawable.f003, R.drawable.f004, R.drawable.f005, R.drawable.f006, R.drawable.f007,
            R.drawable.f008, R.drawable.f009, R.drawable.f010, R.drawable.f011, R.drawable.f012, R.drawable.f013, R.drawable.f014, R.drawable.f015,
            R.drawable.f016, R.drawable.f017, R.drawable.f018, R.drawable.f019, R.drawable.f020, R.drawable.f021, R.drawable.f022, R.drawable.f023,
            R.drawable.f024, R.drawable.f025, R.drawable.f026, R.drawable.f027, R.drawable.f028, R.drawable.f029, R.drawable.f030, R.drawable.f031,
            R.drawable.f032, R.drawable.f033, R.drawable.f034, R.drawable.f035, R.drawable.f036, R.drawable.f037, R.drawable.f038, R.drawable.f039,
            R.drawable.f040, R.drawable.f041, R.drawable.f042, R.drawable.f043, R.drawable.f044, R.drawable.f045, R.drawable.f046, R.drawable.f047,
            R.drawable.f048, R.drawable.f049, R.drawable.f050, R.drawable.f051, R.drawable.f052, R.drawable.f053, R.drawable.f054, R.drawable.f055,
            R.drawable.f056, R.drawable.f057, R.drawable.f058, R.drawable.f059, R.drawable.f060, R.drawable.f061, R.drawable.f062, R.drawable.f063,
            R.drawable.f064, R.drawable.f065, R.drawable.f066, R.drawable.f067, R.drawable.f068, R.drawable.f069, R.drawable.f070, R.drawable.f071,
            R.drawable.f072, R.drawable.f073, R.drawable.f074, R.drawable.f075, R.drawable.f076, R.drawable.f077, R.drawable.f078, R.drawable.f079,
            R.drawable.f080, R.drawable.f081, R.drawable.f082, R.drawable.f083, R.drawable.f084, R.drawable.f085, R.drawable.f086, R.drawable.f087,
            R.drawable.f088, R.drawable.f089, R.drawable.f090, R.drawable.f091, R.drawable.f092, R.drawable.f093, R.drawable.f094, R.drawable.f095,
            R.drawable.f096, R.drawable.f097, R.drawable.f098, R.drawable.f099, R.drawable.f100, R.drawable.f101, R.drawable.f102, R.drawable.f103,
            R.drawable.f104
    };

    /**
     * First smiley index of each panel page; the last entry is the total count.
     */
    public static final int[] PAGE_OFFSETS = {0, 23, 46, 72, 95, SMILEY_RES_IDS.length};

    /**
     * Must stay after SMILEY_RES_IDS, because static fields initialise in textual order and
     * reading that array's length earlier would fail.
     */
    public static final String[] SMILEY_TEXTS = new String[SMILEY_RES_IDS.length];

    static {
        for (int i = 0; i < SMILEY_TEXTS.length; i++) {
            // Gives each index a three-digit zero-padded code, e.g. 7 gives "[f007]" and 104 gives
            // "[f104]". Locale.US keeps the digits ASCII whatever the device locale.
            SMILEY_TEXTS[i] = String.format(Locale.US, "[f%03d]", i);
        }
    }

    private static SmileyParser instance;

    private final Context context;
    private final int smileySize;
    private final Pattern pattern;
    private final HashMap<String, Integer> smileyToRes = new HashMap<>();

    private SmileyParser(Context context, DisplayMetrics metrics) {
        this.context = context.getApplicationContext();
        // Size in pixels, truncated: density 3 gives 60 px, or 78 px when SCREEN_INCH is at least
        // 7. Left at 0, SCREEN_INCH selects the smaller size.
        this.smileySize = (int) (metrics.density * (SCREEN_INCH >= 7 ? 26 : 20));
        StringBuilder regex = new StringBuilder();
        for (int i = 0; i < SMILEY_TEXTS.length; i++) {
            smileyToRes.put(SMILEY_TEXTS[i], SMILEY_RES_IDS[i]);
            if (i > 0) {
                regex.append('|');
            }
            // Quoting is needed because the brackets would otherwise form a character class, so
            // "[f000]" would match any single f or 0.
            regex.append(Pattern.quote(SMILEY_TEXTS[i]));
        }
        // One alternation of all 105 codes. Every match is one of them, so smileyToRes.get always
        // finds an entry in addSmileySpans.
        this.pattern = Pattern.compile(regex.toString());
    }

    public static void init(DisplayMetrics metrics) {
        // Unlike the getInstance methods, init always replaces the shared instance, so calling it
        // rebuilds the parser with new metrics or a new SCREEN_INCH.
        instance = new SmileyParser(MainApplication.getAppContext(), metrics);
    }

    public static SmileyParser getInstance(DisplayMetrics metrics) {
        if (instance == null) {
            init(metrics);
        }
        return instance;
    }

    /**
     * The Context and metrics of the first call fix the instance; later arguments are ignored.
     */
    public static SmileyParser getInstance(Context context, DisplayMetrics metrics) {
        if (instance == null) {
            instance = new SmileyParser(context, metrics);
        }
        return instance;
    }

    public CharSequence addSmileySpans(CharSequence text) {
        // null is treated as empty text. The builder copies the input, so the caller's text is
        // left as it was.
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        Matcher matcher = pattern.matcher(builder);
        while (matcher.find()) {
            // Each match gets a fresh drawable with square bounds; "hi[f001]" gets one span from
            // position 2 to 8, while codes outside the table, such as "[f105]", stay plain text.
            Drawable drawable = ContextCompat.getDrawable(context, smileyToRes.get(matcher.group()));
            drawable.setBounds(0, 0, smileySize, smileySize);
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span.
            builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
