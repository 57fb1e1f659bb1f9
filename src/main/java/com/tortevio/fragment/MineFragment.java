/*
 * Shows the account page: avatar with a blurred backdrop, name, region, counts of messages, orders
 * and favourites, and a horizontal strip of watch history. On each resume, updateViews redraws the
 * header from values saved in SpUtil. Then, if the user is signed in and more than 8 seconds have
 * passed since the last load, loadData asks the presenter for fresh data. Results return through
 * onSuccess, keyed by request codes 109, 110 and 144, or through onError2. The profile fields are
 * shared by updateViews, onSuccess and the edit click. clearLoginState returns both the stored
 * session keys and the widgets to the signed-out state; it runs on logout, on an HTTP 401, on
 * EventBus message 1018, and whenever updateViews finds no session.
 */
package com.tortevio.fragment;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.core.UserSession;
import app.config2.AppConstants;
import app.presenter.PresenterCallback;
import app.presenter.UserCenterPresenter;
import app.util.DialogUtils2;
import app.util.SpUtil;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.CacheUtils;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.tortevio.R;
import com.tortevio.activity.AboutUsActivity;
import com.tortevio.activity.ChangePhoneActivity;
import com.tortevio.activity.ChangePwdActivity;
import com.tortevio.activity.FeedBackActivity;
import com.tortevio.activity.ForgetPwdActivity;
import com.tortevio.activity.HistoryActivity;
import com.tortevio.activity.HomeActivity;
import com.tortevio.activity.LikeLookActivity;
import com.tortevio.activity.LoginActivity;
import com.tortevio.activity.MessageActivity;
import com.tortevio.activity.OrdersListActivity;
import com.tortevio.activity.ThirdPlatformAccountsActivity;
import com.tortevio.activity.UserInfoActivity;
import com.tortevio.adapter.MineHistoryAdapter;
import com.tortevio.base.BaseFragment;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.CenterInfoEntity;
import com.tortevio.entity.EventBusMessageEntity;
import com.tortevio.entity.UserInfoEntity;
import com.tortevio.entity.WatchMovieHistoryEntity;
import com.tortevio.utils.Jpush.TagAliasOperatorHelper;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * Serves as the presenter's callback: the UserCenterPresenter built in newPresenter is handed this
 * fragment, and responses are handled in onSuccess and onError2.
 */
public class MineFragment extends BaseFragment<UserCenterPresenter> implements PresenterCallback
{

    /**
     * These fields are filled by ButterKnife from fragment_mine after the view is inflated, so any
     * method touching them needs the view to exist.
     */
    @BindView(R.id.mine_change_pwd_tv)
    public TextView mChangePwdTv;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.mine_head_img)
    public ImageView mHeadImg;
    @BindView(R.id.mine_name)
    public TextView mName;
    @BindView(R.id.mine_place)
    public TextView mPlace;
    @BindView(R.id.mine_history_more)
    public FrameLayout mHistoryMore;
    @BindView(R.id.mine_message_number)
    public TextView mMessageNumber;
    @BindView(R.id.mine_my_order_number)
    public TextView mMyOrderNumber;
    @BindView(R.id.mine_like_look_number)
    public TextView mLikeLookNumber;
    @BindView(R.id.mine_loginstatus_iv)
    public ImageView mLoginstatusIv;
    @BindView(R.id.mine_loginstatus_tv)
    public TextView mLoginstatusTv;
    @BindView(R.id.mine_history_recycle)
    public RecyclerView mMineHistoryRecycle;
    @BindView(R.id.mine_history_more_iv)
    public ImageView mHistoryMoreIv;
    @BindView(R.id.mine_history_null)
    public LinearLayout mHistoryNull;
    @BindView(R.id.mine_head_bkg)
    public ImageView mHeadBkg;


    public String logTag = MineFragment.class.getSimpleName();
    /**
     * True while the stored flag says no password has been set yet; it picks the password row's
     * label and the type passed to ChangePwdActivity.
     */
    public boolean isNewPwd;
    /**
     * The profile fields province, city, username, picUrl, birthday and sex are written by
     * updateViews and by a type-110 response, and all six are forwarded to UserInfoActivity on
     * edit; sex starts null until first read.
     */
    public String province = "";
    public String city = "";
    public String username = "";
    public String picUrl = "";
    public String birthday = "";
    public String sex;
    /**
     * Always requests the first page of 20 records, because this class never changes page or
     * pageSize, so each history load replaces the list rather than appending to it.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * Created empty in initView; each successful history response swaps in its whole record list.
     */
    public MineHistoryAdapter historyAdapter;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_mine;
    }

    @Override
    public UserCenterPresenter newPresenter() {
        return new UserCenterPresenter(this);
    }

    /**
     * Redraws the header only from values saved in SpUtil, with no network call, so the last known
     * profile appears at once; onResume calls it before deciding whether to reload.
     */
    private void updateViews()
    {
        // The default of true means a device with no stored flag shows the set-password label.
        isNewPwd = SpUtil.getBoolean("is_new_pwd", true);
        if(isNewPwd)
        {
            mChangePwdTv.setText("设置密码");
        }else{
            mChangePwdTv.setText("修改密码");
        }
        username = SpUtil.getString("username", "");
        province = SpUtil.getString("province", "");
        city = SpUtil.getString("city", "");
        sex = SpUtil.getString("sex", "");
        birthday = SpUtil.getString("birthday", "");
        picUrl = SpUtil.getString("pic", "");

        // When signed out, clearLoginState wipes the stored session keys and resets the widgets;
        // the lines after it then repaint the signed-out look.
        if(!checkLogin(false))
        {
            //未登录
            clearLoginState();

            mLoginstatusIv.setImageResource(R.mipmap.icon_mine_login_status_unlogin);
            mLoginstatusTv.setText("登录/注册");


            // The bundled placeholder is circle-cropped into the avatar, and the backdrop loses
            // its image and becomes a flat colour at 40% alpha.
            Glide.with(getActivity()).asBitmap().load(R.mipmap.icon_mine_unlogo).apply(RequestOptions.circleCropTransform()).into(mHeadImg);
            mHeadBkg.setImageBitmap(null);
            mHeadBkg.setBackgroundColor(Color.parseColor("#FFEFEEF0"));
            mHeadBkg.setAlpha(0.4f);

            mName.setText("登录/注册");
            mPlace.setText("地区");
            mHistoryMoreIv.setVisibility(View.GONE);
            mHistoryMore.setVisibility(View.GONE);
        }else
        {
            //已登录
            mHistoryMore.setVisibility(View.VISIBLE);
            mHistoryMoreIv.setVisibility(View.VISIBLE);
            // A stored avatar URL is loaded twice: circle-cropped as the avatar and blurred with
            // radius 50 as the backdrop; without a URL, two bundled images get the same treatment.
            if(!StringUtils.isEmptyOrNullString(picUrl))
            {
                Glide.with(getActivity()).asBitmap().apply(RequestOptions.circleCropTransform()).load(picUrl).into(mHeadImg);

                Glide.with(getActivity()).asBitmap().load(picUrl).apply(RequestOptions.bitmapTransform(new BlurTransformation(50))).into(mHeadBkg);
                mHeadBkg.setAlpha(0.4f);
            }else
            {
                Glide.with(getActivity()).asBitmap().load(R.mipmap.icon_mine_unlogo).apply(RequestOptions.circleCropTransform()).into(mHeadImg);

                Glide.with(getActivity()).asBitmap().load(R.mipmap.icon_mine_head_bkg).apply(RequestOptions.bitmapTransform(new BlurTransformation(50))).into(mHeadBkg);
                mHeadBkg.setAlpha(0.4f);
            }
            if(!StringUtils.isEmptyOrNullString(username))
            {
                mName.setText(username);
            }else{
                // An empty nickname falls back to a fixed greeting, which the edit click later
                // forwards, because it reads the displayed name.
                username = "美好的一天";
                mName.setText(username);
            }
            // Province and city are joined by one space, so "A" and "B" give "A B"; a city alone
            // gives " B" with a leading space, and neither gives empty text.
            StringBuilder sb = new StringBuilder("");
            if(!StringUtils.isEmptyOrNullString(province))
            {
                sb.append(province);
            }else
            {
                province = "";
            }
            if(!StringUtils.isEmptyOrNullString(city))
            {
                sb.append(" ").append(city);
            }else
            {
                city = "";
            }
            mPlace.setText(sb);


            mLoginstatusIv.setImageResource(R.mipmap.icon_fragment_mine_exit_login);
            mLoginstatusTv.setText("退出登录");

        }


    }


    /**
     * Reads only the session flag; with canJump true, a signed-out user is sent to LoginActivity
     * while the caller still receives false and skips its own action.
     */
    private boolean checkLogin(boolean canJump)
    {
        boolean islogined = UserSession.getInstance().isLoggedIn();
        if(!islogined)
        {
            if(canJump)
            {
                LoginActivity.launch(getActivity(), LoginActivity.class);

            }
        }
        return islogined;

    }


    /**
     * Asks the host HomeActivity to restyle the status bar for tab index 3; with any other host or
     * no activity, nothing happens.
     */
    public void selectHomeTab(boolean select)
    {
        FragmentActivity activity = getActivity();
        if(activity != null && activity instanceof HomeActivity)
        {
            ((HomeActivity)activity).updateStatusBar(3, select);
        }

    }


    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * Never consumes the back press, so the host handles it.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Sets up the status bar that tracks scrolling and an empty horizontal history list; content
     * arrives later through loadData.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView()
    {
        selectHomeTab(true);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener()
        {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
            {

                // Only the first 400 of scroll change the bar; past that, the last colour applied
                // stays.
                if (scrollY < 400)
                {
                    // Alpha is scrollY / 400 in either direction, e.g. 100 gives 0.25.
                    float alpha = scrollY / 400f;
                    if (oldScrollY > scrollY) alpha = scrollY / 400f;//按比例设置透明度值

                    // Fades in a white status bar with dark icons; for example, scrollY 200 gives
                    // white at 0.5 opacity.
                    ImmersionBar.with(getActivity())
                            .statusBarColor(R.color.color_FFFFFF, alpha)
                            .statusBarDarkFont(true)
                            .init();
                    // At the very top, the bar is made fully transparent, replacing the colour set
                    // just above.
                    if (scrollY <= 0)
                    {
                        ImmersionBar.with(getActivity())
                                .transparentStatusBar()
                                .statusBarDarkFont( true)
                                .init();
                    }
                }
            }
        });

        // History scrolls sideways, and the adapter starts with an empty list so no data is needed
        // before the first response.
        mMineHistoryRecycle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        historyAdapter = new MineHistoryAdapter(new ArrayList<WatchMovieHistoryEntity.RecordsBean>());
        mMineHistoryRecycle.setAdapter(historyAdapter);
    }

    /**
     * Handles responses by request code: 109 is the centre counts, 110 the user profile and 144
     * the watch history; other codes are ignored. Each response is cast to BaseResponseBean, where
     * code 0 means success and any other code shows its msg as a long toast.
     */
    @Override
    public void onSuccess(int type, Object data)
    {
        if(type == 109)
        {
            BaseResponseBean responseBean = (BaseResponseBean) data;
            if(responseBean.getCode() == 0)//success
            {
                CenterInfoEntity entity = (CenterInfoEntity) responseBean.data;
                Log.i("", "success: entity:"+entity);
                // A null entity leaves the previously shown counts in place.
                if(entity != null)
                {
                    int messageCount = entity.getMessageCount();
                    // Counts are shown as plain numbers, so 12 unread messages shows "12".
                    mMessageNumber.setText(String.valueOf(messageCount));

                    int likeLooks = entity.getCollectionCount();
                    mLikeLookNumber.setText(String.valueOf(likeLooks));

                    int allCount = entity.getAllCount();
                    mMyOrderNumber.setText(String.valueOf(allCount));
                }

            }else
            {
                ToastUtils.showLongToast(responseBean.getMsg());
            }

        }else if(type == 110)
        {
            BaseResponseBean responseBean = (BaseResponseBean) data;
            if(responseBean.getCode() == 0) //success
            {
                // Clearing the refresh flag stops onResume from fetching the profile again until
                // something sets the flag once more.
                SpUtil.put(AppConstants.isRefreshKey, false);
                UserInfoEntity entity = (UserInfoEntity) responseBean.data;
                if(entity != null)
                {
                    // Server values overwrite the shared fields, and the lines below write them
                    // back to SpUtil so the next updateViews shows the same profile.
                    province = entity.getProvince();
                    city = entity.getCity();
                    username = entity.getNickName();
                    picUrl = entity.getPic();
                    birthday = entity.getBirthDate();
                    sex = entity.getSex();
                    StringBuilder sb = new StringBuilder("");
                    if(!StringUtils.isEmptyOrNullString(province))
                    {
                        sb.append(province);
                    }else
                    {
                        // Nulls from the entity become empty strings before saving, so stored
                        // province and city are never null.
                        province = "";
                    }
                    if(!StringUtils.isEmptyOrNullString(city))
                    {
                        sb.append(" ").append(city);
                    }else
                    {
                        city = "";
                    }
                    SpUtil.put("province", province);
                    SpUtil.put("city", city);
                    mPlace.setText(sb);

                    if(!StringUtils.isEmptyOrNullString(username))
                    {
                        mName.setText(username);
                    }else
                    {
                        username = "美好的一天";
                        mName.setText(username);
                    }
                    if(StringUtils.isEmptyOrNullString(birthday))
                    {
                        birthday = "";
                    }
                    SpUtil.put("username", username);
                    SpUtil.put("birthday", birthday);
                    // A missing sex is saved as "N".
                    if(StringUtils.isEmptyOrNullString(sex))
                    {
                        sex = "N";
                    }
                    SpUtil.put("sex", sex);
                    String nickName = entity.getNickName();
                    if(!StringUtils.isEmptyOrNullString(nickName))
                    {
                        SpUtil.put("username", nickName);
                    }
                    // A missing avatar, including the literal text "null", falls back to the URL
                    // saved earlier, so a profile without a picture keeps the old avatar.
                    if( StringUtils.isEmptyOrNullString(picUrl) || TextUtils.equals("null", picUrl))
                    {
                        picUrl = SpUtil.getString("pic", "");
                    }

                    // Only a usable URL is saved and drawn; otherwise the bundled placeholder and
                    // backdrop images are shown.
                    if(!StringUtils.isEmptyOrNullString(picUrl) && !TextUtils.equals("null", picUrl))
                    {
                        SpUtil.put("pic", picUrl);
                        Glide.with(getActivity()).asBitmap().load(picUrl).apply(RequestOptions.circleCropTransform()).into(mHeadImg);

                        Glide.with(getActivity()).asBitmap().load(picUrl).apply(RequestOptions.bitmapTransform(new BlurTransformation(50))).into(mHeadBkg);
                        mHeadBkg.setAlpha(0.4f);
                    }else
                    {
                        Glide.with(getActivity()).asBitmap().load(R.mipmap.icon_mine_unlogo).apply(RequestOptions.circleCropTransform()).into(mHeadImg);

                        Glide.with(getActivity()).asBitmap().load(R.mipmap.icon_mine_head_bkg).apply(RequestOptions.bitmapTransform(new BlurTransformation(50))).into(mHeadBkg);
                        mHeadBkg.setAlpha(0.4f);
                    }

                }
            }else
            {
                ToastUtils.showLongToast(responseBean.getMsg());
            }

        }else if(type == 144)
        {
            BaseResponseBean responseBean = (BaseResponseBean) data;
            if(responseBean.getCode() == 0)//success
            {
                WatchMovieHistoryEntity entity = (WatchMovieHistoryEntity) responseBean.getData();
                // A null entity leaves the history views untouched.
                if(entity != null)
                {
                    List<WatchMovieHistoryEntity.RecordsBean> records = entity.getRecords();
                    // A non-empty list replaces the adapter contents and shows the strip and its
                    // More entry; a null or empty list hides both and shows the empty-state
                    // layout.
                    if(records != null && records.size() > 0)
                    {
                        mHistoryNull.setVisibility(View.GONE);
                        mMineHistoryRecycle.setVisibility(View.VISIBLE);

                        historyAdapter.replaceData(records);
                        mHistoryMore.setVisibility(View.VISIBLE);
                    }else
                    {
                        mHistoryMore.setVisibility(View.GONE);
                        mHistoryNull.setVisibility(View.VISIBLE);
                        mMineHistoryRecycle.setVisibility(View.GONE);
                    }
                }

            }else
            {
                // On a failed request, the history switches to the empty state as well as showing
                // the message.
                mHistoryMore.setVisibility(View.GONE);
                mHistoryNull.setVisibility(View.VISIBLE);
                mMineHistoryRecycle.setVisibility(View.GONE);
                ToastUtils.showLongToast(responseBean.getMsg());
            }
        }

    }

    /**
     * An HTTP 401 means the session has expired: the flag and token are cleared, the page is reset
     * and the login screen opens. Any other HTTP status, or a failure that is not HTTP, goes to
     * error(requestMethod, e).
     */
    @Override
    public void onError2(String requestMethod, Throwable e)
    {

        if(e instanceof HttpException)
        {
            HttpException exception = (HttpException) e;
            Response<?> response = exception.response();
            exception.response().errorBody();

            if(response.code() == 401)
            {
                ToastUtils.showLongToast("登录状态失效，请重新登录");
                UserSession.getInstance().setLoggedIn(false);
                SpUtil.put("TOKEN", "");
                clearLoginState();
                LoginActivity.launch(getActivity(), LoginActivity.class);
            }else
            {
                error(requestMethod, e);
            }
        }else
        {
            error(requestMethod, e);
        }
    }

    /**
     * Marks the session signed out and blanks the stored token, avatar, user id, birthday and
     * search history, setting the third-platform type to -1. It then puts every header widget and
     * count back to the signed-out look, hides history, asks loadData to reload, sends an alias
     * request through TagAliasOperatorHelper and stops push delivery.
     */
    private void clearLoginState()
    {
        UserSession.getInstance().setLoggedIn(false);
        SpUtil.put("TOKEN", "");
        SpUtil.put("pic", "");
        SpUtil.put("userId", "");
        SpUtil.put("birthday", "");
        SpUtil.put("search_history", "");
        SpUtil.put("login_third_platform_type", -1);

        mName.setText("登录/注册");
        mPlace.setText("地区");
        // Counts are zeroed here because onSuccess only sets them and nothing else would reset
        // them.
        mMessageNumber.setText("0");
        mMyOrderNumber.setText("0");
        mLikeLookNumber.setText("0");
        mLoginstatusIv.setImageResource(R.mipmap.icon_mine_login_status_unlogin);
        mLoginstatusTv.setText("登录/注册");
        Glide.with(getActivity()).asBitmap().load(R.mipmap.icon_mine_unlogo).apply(RequestOptions.circleCropTransform()).into(mHeadImg);
        mHeadBkg.setImageBitmap(null);
        mHeadBkg.setBackgroundColor(Color.parseColor("#FFEFEEF0"));
        mHeadBkg.setAlpha(0.4f);
        mHistoryMore.setVisibility(View.GONE);
        mHistoryMoreIv.setVisibility(View.GONE);
        mMineHistoryRecycle.setVisibility(View.GONE);
        mHistoryNull.setVisibility(View.VISIBLE);

        //未登录
        mLoginstatusIv.setImageResource(R.mipmap.icon_mine_login_status_unlogin);
        mLoginstatusTv.setText("登录/注册");

        loadData();
        //清除jpush的别名
        TagAliasOperatorHelper.TagAliasBean aliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // Alias request with action 3, built from the userId value read from SpUtil.
        aliasBean.setAction(3);
        aliasBean.setAlias(SpUtil.getString("userId", ""));
        aliasBean.setAliasAction(true);
        // The shared sequence is bumped before each request, so this call gets a number no earlier
        // request used.
        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(getContext(), TagAliasOperatorHelper.sequence, aliasBean);
        // Stops push delivery for the device after the alias request has been submitted.
        JPushInterface.stopPush(getContext());
    }

    /**
     * Asks for the centre counts and the first history page, but only when signed in; the results
     * are handled in onSuccess.
     */
    public void loadData()
    {

        Log.i(logTag, "####  MineFragment ------------- loadData: ");
        if(checkLogin(false))
        {
            mPresenter.getCenterInfo();
            mPresenter.getWatchMovieHistoryList(page, pageSize);

        }
    }

    /**
     * Pairs with the registration in onStart; the isRegistered check skips unregistering when the
     * fragment was never registered.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.i(logTag, "onDestroyView: ");

        if(EventBus.getDefault().isRegistered(this))
        {
            Log.i(logTag, "onDestroyView: eventBus：解除注册");
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Time of the last load started by onResume, in epoch milliseconds; starting at 0 lets the
     * first signed-in resume always load.
     */
    public long lastLoadTime = 0;
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume()
    {
        super.onResume();
        Log.i(logTag, "####  MineFragment ------------- onResume: ");

        // Runs before the load check so saved values show at once, and so a signed-out session is
        // cleared before anything is requested.
        updateViews();

        long currentTime = System.currentTimeMillis();
        // Limits reloads to one per 8000 ms: returning 5 s after a load skips loadData, while 9 s
        // loads again; only loads started here update lastLoadTime.
        if (checkLogin(false) && currentTime - lastLoadTime > 1000 * 8)
        {
            loadData();
            lastLoadTime = currentTime;
        }
        // While the refresh flag stays true, every resume fetches the profile, until a successful
        // type-110 response sets it to false.
        boolean isRefresh = SpUtil.getBoolean(AppConstants.isRefreshKey, false);
        if(isRefresh)
        {
            mPresenter.getUserInfo();
        }

    }

    @Override
    public void onStart()
    {
        super.onStart();
        Log.i(logTag, "####  MineFragment ------------- onStart: ");
        // Registering in onStart means sticky events posted while the page was away are delivered
        // on return; the check prevents registering twice.
        if(!EventBus.getDefault().isRegistered(this))
        {
            Log.i(logTag, "####  MineFragment ------------- onStart: eventBus:注册");
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Actions that need a session call checkLogin(true), which opens the login screen instead when
     * signed out; about us, feedback and clear cache work without signing in.
     */
    @OnClick({R.id.mine_change_phone, R.id.mine_change_pwd, R.id.mine_about_us, R.id.mine_forget_pwd, R.id.mine_my_order,
            R.id.mine_like_look, R.id.mine_loginstatus, R.id.mine_feedback, R.id.mine_iv_edit, R.id.mine_clear_cache, R.id.mine_message,
            R.id.mine_name, R.id.mine_place, R.id.mine_head_img, R.id.mine_third_platform_account, R.id.mine_history_more})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.mine_change_phone:
                if(checkLogin(true))
                {
                    ChangePhoneActivity.start(  getActivity(), ChangePhoneActivity.class);
                }
                break;
            case R.id.mine_change_pwd:
                if(checkLogin(true))
                {
                    // Passes type 1 when no password has been set yet and 0 when changing an
                    // existing one.
                    ChangePwdActivity.startWithType(getActivity(), ChangePwdActivity.class, isNewPwd ? 1 : 0);
                }
                break;
            case R.id.mine_about_us:
                AboutUsActivity.start( getActivity());
                break;
            case R.id.mine_forget_pwd:
                if(checkLogin(true))
                {
                    ForgetPwdActivity.launch(getActivity(), ForgetPwdActivity.class);
                }
                break;
            case R.id.mine_my_order:
                if(checkLogin(true))
                {
                    OrdersListActivity.launch(getActivity(), OrdersListActivity.class);
                }
                break;
            case R.id.mine_like_look:
                if(checkLogin(true))
                {
                    LikeLookActivity.launch(getActivity(), LikeLookActivity.class);
                }
                break;
            case R.id.mine_loginstatus:
                if(checkLogin(true))
                {
                    // Signing out happens only when the dialog's callback runs, and it clears
                    // local state through clearLoginState.
                    DialogUtils2.getInstance().showLogoutDialog(getContext(), dialog -> clearLoginState());
                }

                break;
            case R.id.mine_feedback:
                FeedBackActivity.launch(getActivity(), FeedBackActivity.class);
                break;
            case R.id.mine_iv_edit:
                if(checkLogin(true))
                {
                    // Reads the displayed name, so the greeting fallback is forwarded when the
                    // user has no nickname.
                    username = mName.getText().toString();

                    UserInfoActivity.launch(getActivity(), UserInfoActivity.class, picUrl, username, sex, birthday, province, city);
                }
                break;
            case R.id.mine_clear_cache:
                // The cache size is measured when tapped, and that figure is shown in the
                // confirmation dialog.
                String totalCache = CacheUtils.getTotalCacheSize(getContext());
                DialogUtils2.getInstance().showClearCacheDialog(getContext(), totalCache);
                break;
            case R.id.mine_message:
                if(checkLogin(true))
                {
                    MessageActivity.start(getActivity(), MessageActivity.class);
                }

                break;
            // Tapping the name, region or avatar only offers login to a signed-out user; when
            // signed in, these taps do nothing.
            case R.id.mine_name:
            case R.id.mine_place:
            case R.id.mine_head_img:
                checkLogin(true);
                break;
            case R.id.mine_third_platform_account:
                if(checkLogin(true))
                {
                    ThirdPlatformAccountsActivity.openActivity(getActivity(), ThirdPlatformAccountsActivity.class);
                }

                break;
            case R.id.mine_history_more:
                if(checkLogin(true))
                {
                    HistoryActivity.start(getActivity(), HistoryActivity.class);
                }

                break;
        }
    }

    /**
     * Reapplies this tab's status-bar style when the tab becomes visible; before the fragment is
     * attached, getActivity is null and nothing happens.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && getActivity() != null)
        {
            selectHomeTab(true);
        }

    }

    /**
     * Sticky subscriber on the main thread: type 1005 fetches the profile again if the presenter
     * exists, 1018 signs out locally, and other types are ignored. Unlike the String subscriber,
     * it leaves the sticky event in place.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveMessage(EventBusMessageEntity entity)
    {
        int messageType = entity.getMessageType();
        if(messageType == 1005)
        {
            if(mPresenter != null)
            {
                mPresenter.getUserInfo();
            }
        }else if(messageType == 1018)
        {
            clearLoginState();
        }

    }

    /**
     * A "refresh" string reloads the first history page and then removes that sticky event so it
     * is not delivered again; any other string is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveMessage(String message)
    {
        if(message.equals("refresh"))
        {
            mPresenter.getWatchMovieHistoryList(page, pageSize);
            EventBus.getDefault().removeStickyEvent(message);
        }
    }

}
