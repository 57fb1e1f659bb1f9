/*
 * Shows a dialog describing a MovieActiveBean in two sections, before and after, each with a
 * header and rows for film show, film music, a remark and a type list. The constructor runs
 * setCustomDialog once. It inflates dialog_timing_pay_act, binds every view into the public
 * fields, sets each row's text and visibility from the bean, and then installs the view through
 * super.setContentView. A section is hidden as a whole when all its inputs are empty; otherwise
 * each row is decided on its own. setOnCloseListener wires the close button afterwards.
 */
package com.tortevio.widght;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.LogUtil;
import app.util.StringUtils;

import com.tortevio.R;
import com.tortevio.beans.MovieActiveBean;

import java.util.List;

public class ActInfoDialog extends Dialog {
    public TextView tv_chose_btn;
    public TextView tv_beforetypeList, tv_beforefilmShow, tv_beforefilmMusic, tv_beforeremask;
    public TextView tv_aftertypeList, tv_afterfilmShow, tv_afterfilmfilmMusic, tv_aftermask;
    public TextView tv_before, tv_after;
    public LinearLayout lin_beforetypeList, lin_beforefilmShow, lin_beforefilmMusic, lin_beforeremask;
    public LinearLayout lin_aftertypeList, lin_afterfilmShow, lin_afterfilmfilmMusic, lin_afterrmask;

    /**
     * Read only during construction, so changing it later does not refresh any view.
     */
    public MovieActiveBean activeBean;

    public ActInfoDialog(Context context, MovieActiveBean bean) {
        super(context, R.style.custom_dialog_style);
        this.activeBean = bean;
        setCustomDialog();
    }

    private void setCustomDialog() {
        // A null bean returns before inflation, so no view is bound and no content is set; every
        // view field then stays null.
        if (null == activeBean) return;
        LogUtil.debug("###### ActInfoDialog ------ activeBean: " + activeBean);
        // Inflated with a null parent, so the root's XML layout params are not applied at
        // inflation time.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_timing_pay_act, null);
        tv_chose_btn = view.findViewById(R.id.tv_chose_btn);

        tv_beforetypeList = view.findViewById(R.id.tv_beforetypeList);
        tv_beforefilmShow = view.findViewById(R.id.tv_beforefilmShow);
        tv_beforefilmMusic = view.findViewById(R.id.tv_beforefilmMusic);
        tv_beforeremask = view.findViewById(R.id.tv_beforeremask);

        tv_aftertypeList = view.findViewById(R.id.tv_aftertypeList);
        tv_afterfilmShow = view.findViewById(R.id.tv_afterfilmShow);
        tv_afterfilmfilmMusic = view.findViewById(R.id.tv_afterfilmfilmMusic);
        tv_aftermask = view.findViewById(R.id.tv_aftermask);

        lin_beforetypeList = view.findViewById(R.id.lin_beforetypeList);
        lin_beforefilmShow = view.findViewById(R.id.lin_beforefilmShow);
        lin_beforefilmMusic = view.findViewById(R.id.lin_beforefilmMusic);
        lin_beforeremask = view.findViewById(R.id.lin_beforeremask);

        lin_aftertypeList = view.findViewById(R.id.lin_aftertypeList);
        lin_afterfilmShow = view.findViewById(R.id.lin_afterfilmShow);
        lin_afterfilmfilmMusic = view.findViewById(R.id.lin_afterfilmfilmMusic);
        lin_afterrmask = view.findViewById(R.id.lin_afterrmask);

        tv_before = view.findViewById(R.id.tv_before);
        tv_after = view.findViewById(R.id.tv_after);

//影音娱乐
        String filmMusic = activeBean.getFilmMusic();
        // The int values suffixed 1 and 3 are flags where only 1 counts as present; filmMusic
        // pairs with filmMusic1 for before, and filmMusic2 with filmMusic3 for after, and likewise
        // for filmShow.
        int filmMusic1 = activeBean.getFilmMusic1();
        String filmMusic2 = activeBean.getFilmMusic2();
        int filmMusic3 = activeBean.getFilmMusic3();

        String filmShow = activeBean.getFilmShow();
        int filmShow1 = activeBean.getFilmShow1();
        String filmShow2 = activeBean.getFilmShow2();
        int filmShow3 = activeBean.getFilmShow3();

//main content
        String beforeremask = activeBean.getBeforeremask();
        String afterremask = activeBean.getAfterremask();

//list content
        List<String> beforetype = activeBean.getBeforetype();
        List<String> aftertype = activeBean.getAftertype();


//before setting
        if (StringUtils.isEmptyOrNullString(filmMusic)
                && StringUtils.isEmptyOrNullString(filmShow)
                && filmMusic1 != 1
                && filmShow1 != 1
                && StringUtils.isEmptyOrNullString(beforeremask)
                && !checkActivityDot(beforetype)) {
            // Every before input is empty, so the header and all four rows are hidden.
            tv_before.setVisibility(View.GONE);
            lin_beforeremask.setVisibility(View.GONE);

            lin_beforefilmShow.setVisibility(View.GONE);

            lin_beforetypeList.setVisibility(View.GONE);

            lin_beforefilmMusic.setVisibility(View.GONE);
        } else {
            tv_before.setVisibility(View.VISIBLE);

            // Text wins over the flag: a non-empty filmShow is shown as is, whatever filmShow1
            // holds.
            if (!StringUtils.isEmptyOrNullString(filmShow)) {
                tv_beforefilmShow.setText(filmShow);
                lin_beforefilmShow.setVisibility(View.VISIBLE);
            } else {
                // Without text, flag 1 shows the row reading 有; any other value sets 无 but hides
                // the row, so 无 never appears.
                tv_beforefilmShow.setText(filmShow1 == 1 ? "有" : "无");
                lin_beforefilmShow.setVisibility(filmShow1 == 1 ? View.VISIBLE : View.GONE);
            }

            if (!StringUtils.isEmptyOrNullString(filmMusic)) {
                tv_beforefilmMusic.setText(filmMusic);
                lin_beforefilmMusic.setVisibility(View.VISIBLE);
            } else {
                tv_beforefilmMusic.setText(filmMusic1 == 1 ? "有" : "无");
                lin_beforefilmMusic.setVisibility(filmMusic1 == 1 ? View.VISIBLE : View.GONE);
            }

            if (!StringUtils.isEmptyOrNullString(beforeremask)) {
                lin_beforeremask.setVisibility(View.VISIBLE);
                tv_beforeremask.setText(activeBean.getBeforeremask());
            } else {
                lin_beforeremask.setVisibility(View.GONE);
            }

            // The row shows only when at least one entry is non-empty, even if the header is
            // visible because of other fields.
            if (checkActivityDot(beforetype)) {
                lin_beforetypeList.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                int size = beforetype.size();
                // Entries are joined with " | " including empty ones, e.g. [A, "", B] gives "A |
                // | B".
                for (int i = 0; i < size; i++) {
                    if (i > 0) {
                        sb.append(" | ");
                    }
                    sb.append(beforetype.get(i));
                }

                if (!StringUtils.isEmptyOrNullString(sb.toString())) {
                    tv_beforetypeList.setText(sb);
                }
            } else {
                lin_beforetypeList.setVisibility(View.GONE);
            }
        }

//after setting
        if (StringUtils.isEmptyOrNullString(filmShow2)
                && StringUtils.isEmptyOrNullString(filmMusic2)
                && filmShow3 != 1
                && filmMusic3 != 1
                && StringUtils.isEmptyOrNullString(afterremask)
                && !checkActivityDot(aftertype)) {
            // Same all-empty test as the before section, using the after strings and the flags
            // suffixed 3.
            tv_after.setVisibility(View.GONE);
            lin_afterrmask.setVisibility(View.GONE);
            lin_afterfilmShow.setVisibility(View.GONE);
            lin_aftertypeList.setVisibility(View.GONE);
            lin_afterfilmfilmMusic.setVisibility(View.GONE);
        } else {
            tv_after.setVisibility(View.VISIBLE);
            // Same text-over-flag rule as the before rows: filmShow2 with filmShow3, filmMusic2
            // with filmMusic3.
            if (!StringUtils.isEmptyOrNullString(filmShow2)) {
                tv_afterfilmShow.setText(filmShow2);
                lin_afterfilmShow.setVisibility(View.VISIBLE);
            } else {
                tv_afterfilmShow.setText(filmShow3 == 1 ? "有" : "无");
                lin_afterfilmShow.setVisibility(filmShow3 == 1 ? View.VISIBLE : View.GONE);
            }

            if (!StringUtils.isEmptyOrNullString(filmMusic2)) {
                tv_afterfilmfilmMusic.setText(filmMusic2);
                lin_afterfilmfilmMusic.setVisibility(View.VISIBLE);
            } else {
                tv_afterfilmfilmMusic.setText(filmMusic3 == 1 ? "有" : "无");
                lin_afterfilmfilmMusic.setVisibility(filmMusic3 == 1 ? View.VISIBLE : View.GONE);
            }

            if (!StringUtils.isEmptyOrNullString(afterremask)) {
                tv_aftermask.setText(afterremask);
                lin_afterrmask.setVisibility(View.VISIBLE);
            } else {
                lin_afterrmask.setVisibility(View.GONE);
            }

            // Joined the same way as the before list.
            if (checkActivityDot(aftertype)) {
                lin_aftertypeList.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                int size = aftertype.size();
                for (int i = 0; i < size; i++) {
                    if (i > 0) {
                        sb.append(" | ");
                    }
                    sb.append(aftertype.get(i));
                }
                if (!StringUtils.isEmptyOrNullString(sb.toString())) {
                    tv_aftertypeList.setText(sb);
                }
            } else {
                lin_aftertypeList.setVisibility(View.GONE);
            }
        }
        // Installed through super because this class's setContentView overrides are empty; a plain
        // setContentView call here would install nothing.
        super.setContentView(view);
    }

    /**
     * Attaches to the button bound in setCustomDialog, so the dialog must have been built with a
     * non-null bean.
     */
    public void setOnCloseListener(View.OnClickListener mOnClickListener) {
        tv_chose_btn.setOnClickListener(mOnClickListener);
    }

    /**
     * All three content overrides ignore their argument, so outside code cannot swap the dialog's
     * layout.
     */
    @Override
    public void setContentView(int layoutResID) {

    }

    @Override
    public void setContentView(View view) {

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

    }

    /**
     * Returns true at the first entry StringUtils does not treat as empty or null; a null list, an
     * empty list, or one whose entries are all empty or null gives false.
     */
    private boolean checkActivityDot(List<String> activityList) {
        if (activityList == null || activityList.isEmpty()) {
            return false;
        }
        for (String activity : activityList) {
            if (!StringUtils.isEmptyOrNullString(activity)) {
                return true;
            }
        }
        return false;
    }
}
