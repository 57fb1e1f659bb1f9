/*
 * Shows the installed version and starts a silent version check when the screen opens. Tapping the
 * version row runs the same check again, and the other rows open agreement pages in
 * ActivityDetailActivity. Results return through PresenterCallback: onSuccess acts only on request
 * code 133. The isManualCheck flag is set on a tap and cleared by the first result or error. That
 * flag decides whether a progress dialog, toast or update dialog appears. compareVersion orders
 * dotted version strings numerically.
 */
package com.tortevio.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.config2.WebUrls;
import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import app.util.DialogUtils2;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.VersionUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.tortevio.R;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.VersionUpdateEntity;

/**
 * 关于我们. Shows the app version and marks the version row when the server has a newer one.
 * Tapping that row checks again and offers the update, or says the app is up to date; the other
 * rows open the user agreement, the privacy policy and the third-party SDK list.
 */
public class AboutUsActivity extends BaseActivity<ApiPresenter> implements PresenterCallback {

    @BindView(R.id.about_us_version_name)
    public TextView mVersionName;
    @BindView(R.id.about_us_version_right)
    public ImageView mVersionRight;
    @BindView(R.id.about_us_version)
    public RelativeLayout mVersion;
    @BindView(R.id.about_us_current_version_name)
    public TextView mCurrentVersionName;
    @BindView(R.id.about_us_version_update)
    public View mVersionUpdateLabel;

    /**
     * True while a check started by tapping the version row is running; only that one shows a
     * dialog or an error.
     */
    public boolean isManualCheck = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setLeftImageView(R.mipmap.icon_left_arrow_black);
        mCommonToolbar.setCenterTitle("关于我们");
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar().statusBarDarkFont(true)
                .init();
        String versionName = VersionUtils.getVersionName(this);
        mCurrentVersionName.setText("V" + versionName);
        mVersionName.setText("当前版本V" + versionName);
        mVersionUpdateLabel.setVisibility(View.GONE);
        // A silent check: isManualCheck is false, so only the label and the version text change.
        mPresenter.fetchVersionUpdate();
    }

    @OnClick({R.id.about_us_version, R.id.about_us_useragreement, R.id.about_us_privacy_policy, R.id.rl_menu_sdk_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_us_version:
                // Set before the request so its result knows to close the progress dialog and show
                // a dialog.
                isManualCheck = true;
                showProgressDialog();
                mPresenter.fetchVersionUpdate();
                break;
            case R.id.about_us_useragreement:
                // The true flag lets the loaded page's own title replace the given one.
                ActivityDetailActivity.launch(this, "用户协议", WebUrls.getPageUrl("userAgreement.html"), true);
                break;
            case R.id.about_us_privacy_policy:
                ActivityDetailActivity.launch(this, "隐私政策", WebUrls.getPageUrl("privacyPolicy.html"), true);
                break;
            case R.id.rl_menu_sdk_list:
                ActivityDetailActivity.launch(this, "示例机构第三方SDK目录", WebUrls.getPageUrl("sdk.html"), true);
                break;
        }
    }

    @Override
    public void onSuccess(int code, Object result) {
        // Only results with code 133 are handled; for others the flag is left untouched.
        if (code != 133) {
            return;
        }
        // Copied and cleared first, so a later silent result cannot reuse it; the progress dialog
        // closes before any early return below.
        boolean manual = isManualCheck;
        isManualCheck = false;
        if (manual) {
            dismissProgressDialog();
        }
        if (!(result instanceof BaseResponseBean)) {
            return;
        }
        BaseResponseBean baseResponseBean = (BaseResponseBean) result;
        // A non-zero code is a failed response; its message is shown only for a tapped check.
        if (baseResponseBean.getCode() != 0) {
            if (manual) {
                ToastUtils.showLongToast(baseResponseBean.getMsg());
            }
            return;
        }
        VersionUpdateEntity entity = (VersionUpdateEntity) baseResponseBean.getData();
        String currentVersionName = VersionUtils.getVersionName(this);

        // A missing entity or bean becomes an empty version string, which compareVersion ranks
        // below any real version, so it never triggers an update.
        VersionUpdateEntity.ForceVersionBean forceVersionBean = entity == null ? null : entity.getForceVersion();
        String forceVersionCode = forceVersionBean == null ? "" : StringUtils.emptyIfNullString(forceVersionBean.getNumber());
        VersionUpdateEntity.LastestVersionBean latestVersionBean = entity == null ? null : entity.getLastestVersion();
        String latestVersionCode = latestVersionBean == null ? "" : StringUtils.emptyIfNullString(latestVersionBean.getNumber());

        // The same rules as the check at start (HomeActivity), except that a version the user
        // skipped there is offered again here.
        int forceUpdate;
        String versionNum;
        String content;
        String link;
        // A forced update applies only when the forced version is newer than the installed one;
        // the newer of forced and latest is then offered, still as forced.
        if (forceVersionBean != null && forceVersionBean.getForceUpdate() == 1 && compareVersion(forceVersionCode, currentVersionName) > 0) {
            forceUpdate = 1;
            if (compareVersion(forceVersionCode, latestVersionCode) >= 0) {
                versionNum = forceVersionCode;
                content = forceVersionBean.getContent();
                link = forceVersionBean.getLink();
            } else {
                // Reached only when latest outranks forced, so latestVersionCode is non-empty and
                // latestVersionBean is non-null.
                versionNum = latestVersionCode;
                content = latestVersionBean.getContent();
                link = latestVersionBean.getLink();
            }
        } else if (compareVersion(latestVersionCode, currentVersionName) > 0) {
            // The latest version passes on its own forceUpdate value; the bean is non-null because
            // an empty code never compares greater.
            forceUpdate = latestVersionBean.getForceUpdate();
            versionNum = latestVersionCode;
            content = latestVersionBean.getContent();
            link = latestVersionBean.getLink();
        } else {
            // No newer version: hide the label and restore the current-version text.
            mVersionUpdateLabel.setVisibility(View.GONE);
            mVersionName.setText("当前版本V" + currentVersionName);
            if (manual) {
                DialogUtils2.getInstance().showNewestVersionDialog(this, "V" + currentVersionName);
            }
            return;
        }

        mVersionUpdateLabel.setVisibility(View.VISIBLE);
        mVersionName.setText("发现新版本V" + versionNum);
        if (manual) {
            DialogUtils2.getInstance().showVersionUpdateDialog(this, forceUpdate, StringUtils.emptyIfNullString(content), versionNum, link);
        }
    }

    @Override
    public void onError2(String msg, Throwable throwable) {
        // Errors of silent checks are dropped; a tapped check also closes its progress dialog and
        // reports the error.
        if (isManualCheck) {
            isManualCheck = false;
            dismissProgressDialog();
            error(msg, throwable);
        }
    }

    /**
     * Compares segment by segment after stripping non-digits and leading zeros: a longer digit
     * string is larger, equal lengths compare as text, so no number can overflow. Missing segments
     * count as empty, the smallest, and "1.0" equals "1". Example: "1.10.0" vs "1.9" gives "10" vs
     * "9" in segment two, length 2 > 1, returning 1. A positive result means a is newer.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
            String q = i < y.length ? y[i].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
            int c = p.length() != q.length() ? p.length() - q.length() : p.compareTo(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
