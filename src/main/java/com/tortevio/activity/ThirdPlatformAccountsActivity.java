/*
 * Shows which QQ, WeChat and Weibo accounts are linked to the signed-in user, and links or unlinks
 * them through the UMeng share SDK. initView asks the presenter for the linked accounts, and the
 * flag 167 reply fills each row's nickname, icon and arrow. Tapping a row starts OAuth if the row
 * reads 未绑定. Otherwise it shows a confirmation dialog and then deletes the OAuth grant. Both paths
 * report to authListener, which sends an unbind or bind request to the presenter. onSuccess then
 * updates a row: flag 184 clears the row named by unbindPlatformType, and flag 187 fills the row
 * named by platformType with the saved nickname.
 */
package com.tortevio.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import app.util.DialogUtils2;
import app.util.SpUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.tortevio.R;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.ThirdPlatformAccoutEntity;

import java.util.List;
import java.util.Map;

/**
 * Platform codes 2, 3 and 4 mean WeChat, QQ and Weibo throughout: in server appIds, in the saved
 * login type, in the dialog argument and in the presenter calls.
 */
public class ThirdPlatformAccountsActivity extends BaseActivity<ApiPresenter> implements PresenterCallback {
    @BindView(R.id.v_menu_item_qq_line)
    public View mVMenuItemQqLine;
    @BindView(R.id.rl_menu_item_qq_panel)
    public View mRlMenuItemQqPanel;
    @BindView(R.id.account_wx_iv)
    public ImageView mAccountWxIv;
    @BindView(R.id.account_wx_name)
    public TextView mAccountWxName;
    @BindView(R.id.account_wx_right_arrow)
    public ImageView mAccountWxRightArrow;
    @BindView(R.id.account_qq_iv)
    public ImageView mAccountQqIv;
    @BindView(R.id.account_qq_name)
    public TextView mAccountQqName;
    @BindView(R.id.account_qq_right_arrow)
    public ImageView mAccountQqRightArrow;
    @BindView(R.id.account_wb_iv)
    public ImageView mAccountWbIv;
    @BindView(R.id.account_wb_name)
    public TextView mAccountWbName;
    @BindView(R.id.account_wb_right_arrow)
    public ImageView mAccountWbRightArrow;

    /**
     * Obtained in initView and used for OAuth verify, OAuth deletion and profile fetch; it also
     * needs onActivityResult forwarded so the SDK can finish authorization.
     */
    public UMShareAPI shareApi;
    /**
     * Profile fields from the latest SDK callback that carried iconurl; they are sent with
     * bindThird2 and shown by the flag 187 and 100/101 branches.
     */
    public String avatarUrl;
    public String nickname;
    /**
     * Platform code the user signed in with, read in initView; the -1 default matches none of 2, 3
     * or 4, so no row is locked when nothing was saved.
     */
    public int loginPlatformType;
    /**
     * Platform user id from the profile map: openid for QQ and WeChat, uid for Weibo.
     */
    public String openId = "";
    /**
     * Code of the platform whose profile the SDK last returned; while it is still -1, the flag 187
     * and 100/101 branches change no row.
     */
    public int platformType = -1;
    public int unbindPlatformType = -1;//解绑时应该解绑的当前平台

    @Override
    public int getContentResId() {
        return R.layout.activity_third_platform_accounts;
    }

    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public void initToolBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        mCommonToolbar.setLeftImageView(R.mipmap.icon_left_arrow_black);
        mCommonToolbar.setCenterTitle("第三方账号");
    }

    @Override
    public void initView() {
        //请求非登录用户第三方账号
        mPresenter.fetchThirdPlatformAccount();
        //获取分享的apd
        shareApi = UMShareAPI.get(this);
        // Must be loaded before any tap, since onViewClicked compares it to refuse changes to the
        // platform used for sign-in.
        loginPlatformType = SpUtil.getInt("login_third_platform_type", -1);

        // The QQ row and its divider are hidden on every open, so QQ data from the server fills
        // views the user cannot see.
        mRlMenuItemQqPanel.setVisibility(View.GONE);
        mVMenuItemQqLine.setVisibility(View.GONE);
    }

    /**
     * Replies are told apart by flag; each branch treats code 0 as success and otherwise toasts
     * the server's message.
     */
    @Override
    public void onSuccess(int flag, Object o) {
        if (flag == 167) {//第三方已绑定信息
            BaseResponseBean<List<ThirdPlatformAccoutEntity>> listBaseResponseBean = (BaseResponseBean<List<ThirdPlatformAccoutEntity>>) o;
            if (listBaseResponseBean.getCode() == 0) {
                List<ThirdPlatformAccoutEntity> result = listBaseResponseBean.getData();
                if (result != null && result.size() > 0) {
                    // Only entries with appId 2, 3 or 4 change a row; other ids are ignored, a
                    // null or empty list changes nothing, and a second entry for the same platform
                    // overwrites the first.
                    for (ThirdPlatformAccoutEntity l : result) {
                        int appId = l.getAppId();
                        if (appId == 3) {//qq
                            mAccountQqRightArrow.setVisibility(View.VISIBLE);
                            mAccountQqName.setText(l.getNickName());
                            mAccountQqIv.setVisibility(View.VISIBLE);
                        } else if (appId == 2) {//wx
                            mAccountWxRightArrow.setVisibility(View.VISIBLE);
                            mAccountWxName.setText(l.getNickName());
                            mAccountWxIv.setVisibility(View.VISIBLE);
                        } else if (appId == 4) {//wb
                            mAccountWbRightArrow.setVisibility(View.VISIBLE);
                            mAccountWbName.setText(l.getNickName());
                            mAccountWbIv.setVisibility(View.VISIBLE);
                        }

                    }
                }
            } else {
                ToastUtils.showLongToast(listBaseResponseBean.getMsg());
            }
        } else if (flag == 184) {//解绑
            BaseResponseBean<String> listBaseResponseBean = (BaseResponseBean<String>) o;
            if (listBaseResponseBean.getCode() == 0) {
                ToastUtils.showLongToast("解绑成功");
                // Only the icon is hidden and the name reset to 未绑定; the arrow stays visible, and
                // that text makes the next tap start binding instead of unbinding.
                if (unbindPlatformType == 2) {
                    mAccountWxIv.setVisibility(View.GONE);
                    mAccountWxName.setText("未绑定");
                } else if (unbindPlatformType == 3) {
                    mAccountQqIv.setVisibility(View.GONE);
                    mAccountQqName.setText("未绑定");
                } else if (unbindPlatformType == 4) {
                    mAccountWbIv.setVisibility(View.GONE);
                    mAccountWbName.setText("未绑定");
                }
            } else {
                ToastUtils.showLongToast(listBaseResponseBean.getMsg());
            }
        } else if (flag == 187) {
            BaseResponseBean<String> listBaseResponseBean = (BaseResponseBean<String>) o;
            if (listBaseResponseBean.getCode() == 0) {
                // platformType was set in authListener.onComplete just before bindThird2 was
                // called; if it is still -1, no row changes.
                if (platformType == 2) {
                    mAccountWxIv.setVisibility(View.VISIBLE);
                    mAccountWxName.setText(nickname);
                } else if (platformType == 3) {
                    mAccountQqIv.setVisibility(View.VISIBLE);
                    mAccountQqName.setText(nickname);
                } else if (platformType == 4) {
                    mAccountWbIv.setVisibility(View.VISIBLE);
                    mAccountWbName.setText(nickname);
                }
            } else {
                ToastUtils.showLongToast(listBaseResponseBean.getMsg());
            }
        }
    }

    /**
     * Failures are passed to the inherited error(msg, e) handler.
     */
    @Override
    public void onError2(String msg, Throwable e) {
        error(msg, e);
    }

    /**
     * 在页面未结束时打开指定的Activity
     */
    public static void openActivity(Activity activity, Class clazz) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(new Intent(activity, clazz));
        }
    }

    /**
     * Each of the three cases follows the same steps with its own platform code and SHARE_MEDIA
     * value.
     */
    @OnClick({R.id.account_qq_name, R.id.account_wx_name, R.id.account_wb_name})
    public void onViewClicked(View view) {
        String accountName = "";
        switch (view.getId()) {
            case R.id.account_qq_name:
                // A platform used for sign-in cannot be changed here: the tap toasts and returns
                // before reading the row, so neither bind nor unbind starts.
                if (loginPlatformType == 3) {
                    ToastUtils.showLongToast("当前登录为QQ登录，不能解绑");
                    return;
                }
                accountName = mAccountQqName.getText().toString().trim();
                // Any text other than 未绑定, including empty text, counts as linked: for example,
                // text Alice opens the unbind dialog, while text 未绑定 starts OAuth.
                if (StringUtils.isEmptyOrNullString(accountName) || !TextUtils.equals("未绑定", accountName)) {
                    DialogUtils2.getInstance().showUnbindDialog(this, accountName, 3, dialog -> {
                        // The code is stored only once the user confirms, because authListener
                        // reads unbindPlatformType to choose which platform to unbind on the
                        // server.
                        unbindPlatformType = 3;
                        shareApi.deleteOauth(ThirdPlatformAccountsActivity.this,
                                SHARE_MEDIA.QQ, authListener);//第三方解绑
                    });
                } else {
                    // On success the SDK calls authListener.onComplete with a map; if it lacks
                    // iconurl, the listener fetches the profile and is called again.
                    shareApi.doOauthVerify(ThirdPlatformAccountsActivity.this, SHARE_MEDIA.QQ, authListener);//第三方绑定
                }
                break;
            case R.id.account_wx_name:
                if (loginPlatformType == 2) {
                    ToastUtils.showLongToast("当前登录为微信登录，不能解绑");
                    return;
                }
                accountName = mAccountWxName.getText().toString().trim();
                if (StringUtils.isEmptyOrNullString(accountName) || !TextUtils.equals("未绑定", accountName)) {
                    DialogUtils2.getInstance().showUnbindDialog(this, accountName, 2, dialog -> {
                        unbindPlatformType = 2;
                        shareApi.deleteOauth(ThirdPlatformAccountsActivity.this,
                                SHARE_MEDIA.WEIXIN, authListener);//第三方解绑
                    });
                } else {
                    shareApi.doOauthVerify(ThirdPlatformAccountsActivity.this, SHARE_MEDIA.WEIXIN, authListener);//第三方绑定
                }
                break;
            case R.id.account_wb_name:
                if (loginPlatformType == 4) {
                    ToastUtils.showLongToast("当前登录为微博登录，不能解绑");
                    return;
                }
                accountName = mAccountWbName.getText().toString().trim();
                if (StringUtils.isEmptyOrNullString(accountName) || !TextUtils.equals("未绑定", accountName)) {
                    DialogUtils2.getInstance().showUnbindDialog(this, accountName, 4, dialog -> {
                        unbindPlatformType = 4;
                        shareApi.deleteOauth(ThirdPlatformAccountsActivity.this,
                                SHARE_MEDIA.SINA, authListener);//第三方解绑
                    });
                } else {
                    shareApi.doOauthVerify(ThirdPlatformAccountsActivity.this, SHARE_MEDIA.SINA, authListener);//第三方绑定
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the SDK, whatever the codes, so a QQ, WeChat or Weibo
        // authorization can complete and reach authListener.
        shareApi.onActivityResult(requestCode, resultCode, data);
        //请求码100、结果码101时刷新对应平台的绑定显示
        if (requestCode == 100 && resultCode == 101) {
            if (platformType == 2) {
                mAccountWxIv.setVisibility(View.VISIBLE);
                mAccountWxName.setText(nickname);
            } else if (platformType == 3) {
                mAccountQqIv.setVisibility(View.VISIBLE);
                mAccountQqName.setText(nickname);
            } else if (platformType == 4) {
                mAccountWbIv.setVisibility(View.VISIBLE);
                mAccountWbName.setText(nickname);
            }
        }
    }

    /**
     * Shared by the bind, unbind and profile calls, so onComplete tells them apart only by data:
     * null is handled as a finished unbind, a map without iconurl as a finished authorization, and
     * a map with iconurl as a profile.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.i("Login", "onStart: " + platform.getName());
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.i(TAG, "onComplete: ");
            // Sends the code stored when the unbind dialog was confirmed; if no dialog was
            // confirmed, that value is still -1.
            if (data == null) {
                mPresenter.unbindThird(unbindPlatformType);
                return;
            }
            // Trace: tapping WeChat while it is unlinked calls doOauthVerify; that map lacks
            // iconurl, so getPlatformInfo(WEIXIN) runs, and its map takes this branch with
            // platformType 2.
            if (data.containsKey("iconurl")) {
                Log.i(TAG, "onComplete: map:" + data.toString());
                avatarUrl = data.get("iconurl");
                nickname = data.get("name");
                if (platform == SHARE_MEDIA.QQ) {
                    //qq
                    openId = data.get("openid");
                    platformType = 3;
                } else if (platform == SHARE_MEDIA.SINA) {
                    //wb
                    openId = data.get("uid");
                    platformType = 4;
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    Log.i(TAG, "onComplete: weixing");
                    //wx
                    openId = data.get("openid");
                    platformType = 2;
                }
                // Reached for any platform whose map has iconurl; for a platform other than the
                // three, openId and platformType keep their previous values.
                mPresenter.bindThird2(platformType, openId, avatarUrl, nickname);
            } else {
                // Asks for the profile with the same listener, so this method is entered a second
                // time for the same platform.
                if (platform == SHARE_MEDIA.QQ) {
                    shareApi.getPlatformInfo(ThirdPlatformAccountsActivity.this, SHARE_MEDIA.QQ, authListener);
                } else if (platform == SHARE_MEDIA.SINA) {
                    shareApi.getPlatformInfo(ThirdPlatformAccountsActivity.this, SHARE_MEDIA.SINA, authListener);
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    shareApi.getPlatformInfo(ThirdPlatformAccountsActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                }
            }
        }

        // Errors and cancels are only logged: no toast appears, and platformType,
        // unbindPlatformType and the rows stay as they were.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.i("Login", "onError: i:" + action);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.i("Login", "onCancel: i:" + action);
        }
    };

}
