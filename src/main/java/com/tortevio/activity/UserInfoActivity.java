/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday and province/city.
 * launch packs the current values into Intent extras, and initView reads them back, fills the
 * rows, builds the birthday picker and asks the presenter for the place list. Each row's click
 * opens its editor, and a confirmed choice updates the row at once and sends that one field
 * through the presenter's updateUserInfo. Responses come back through onSuccess keyed by an int
 * type, which builds the place picker, reports update results, chains an avatar upload into a
 * profile update, or ends account deletion by clearing stored session data.
 */
package com.tortevio.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.PresenterCallback;
import app.presenter.ApiPresenter;
import app.util.GlideImageEngine;
import app.util.DensityUtils;
import app.util.SpUtil;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.UserProtocolTool;
import app.config2.AppConstants;
import app.core.UserSession;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tortevio.R;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.EventBusMessageEntity;
import com.tortevio.entity.PlaceEntity;
import com.tortevio.entity.UploadHeadImgEntity;
import com.tortevio.widght.pickerview.builder.OptionsPickerBuilder;
import com.tortevio.widght.pickerview.builder.TimePickerBuilder;
import com.tortevio.widght.pickerview.listener.OnOptionsSelectChangeListener;
import com.tortevio.widght.pickerview.listener.OnOptionsSelectListener;
import com.tortevio.widght.pickerview.listener.OnTimeSelectListener;
import com.tortevio.widght.pickerview.view.OptionsPickerView;
import com.tortevio.widght.pickerview.view.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料
 */
public class UserInfoActivity extends BaseActivity<ApiPresenter> implements PresenterCallback {
    @BindView(R.id.mine_message_head_iv)
    public ImageView mMessageHead;
    @BindView(R.id.mine_message_sex_content)
    public TextView mMineMessageSex;
    @BindView(R.id.mine_message_name_content)
    public TextView mMineMessageName;
    @BindView(R.id.mine_message_birthday_content)
    public TextView mMineMessageBirthday;
    @BindView(R.id.mine_message_place_content)
    public TextView mMineMessagePlace;
    @BindView(R.id.rl_mine_menu_logout)
    public RelativeLayout mRlMineMenuLogout;
    /**
     * A new dialog is built on every showSexDialog call, and the option and touch handlers dismiss
     * whichever instance this field holds at that moment.
     */
    public Dialog sexDialog = null;
    /**
     * Holds the current birthday text in the dateFormat pattern. initView fills it from the extra
     * or from today's date, initTimePicker parses it to preselect the wheel, and onTimeSelect
     * overwrites it.
     */
    public String birthday;
    /**
     * Assigned at the start of initView, before anything formats or parses with it, so
     * initTimePicker must keep running after that assignment.
     */
    public SimpleDateFormat dateFormat;
    public TimePickerView timePicker;
    /**
     * Stays null until a place-list response with code 0 reaches initPlacePicker, and the place
     * row's click checks for that.
     */
    public OptionsPickerView optionsPicker;

    /**
     * The keys written here must match the ones initView reads. The place argument travels under
     * the "province" key, alongside a separate "city" extra.
     */
    public static void launch(Activity activity, Class<?> mClass, String headUrl, String name, String sex, String birthday, String place, String city) {
        Intent mIntent = new Intent(activity, mClass);
        mIntent.putExtra("iconUrl", headUrl);
        mIntent.putExtra("name", name);
        mIntent.putExtra("sex", sex);
        mIntent.putExtra("birthday", birthday);
        mIntent.putExtra("province", place);
        mIntent.putExtra("city", city);
        activity.startActivity(mIntent);
    }

    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("个人信息");
        mCommonToolbar.setLeftImageView(R.mipmap.icon_left_arrow_black);
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_mine_message;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).fullScreen(true).init();
        // The yyyy/MM/dd pattern is shared by the displayed row, the parse in initTimePicker and
        // the value sent in updateUserInfo, so changing it changes all three.
        dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Intent mIntent = getIntent();
        String headUrl = mIntent.getStringExtra("iconUrl");
        String name = mIntent.getStringExtra("name");
        String sex = mIntent.getStringExtra("sex");
        birthday = mIntent.getStringExtra("birthday");
        String province = mIntent.getStringExtra("province");
        String city = mIntent.getStringExtra("city");

        // Maps the stored one-letter code to its label: N, M and F become 保密, 男 and 女. Any other
        // value, null included, leaves the layout's default text. showSexDialog later reads these
        // labels back.
        if (TextUtils.equals(sex, "N")) {
            mMineMessageSex.setText("保密");
        } else if (TextUtils.equals(sex, "M")) {
            mMineMessageSex.setText("男");
        } else if (TextUtils.equals(sex, "F")) {
            mMineMessageSex.setText("女");
        }


        if (!StringUtils.isEmptyOrNullString(name)) {
            mMineMessageName.setText(name);
        }
        // Falling back to today keeps birthday non-empty, so the picker built below always has a
        // parseable value to preselect.
        if (StringUtils.isEmptyOrNullString(birthday)) {
            //生日默认显示当天
            Calendar calendar = Calendar.getInstance();
            birthday = dateFormat.format(calendar.getTime());
        }
        mMineMessageBirthday.setText(birthday);

        // Province and city are joined with no separator, and whichever is empty is skipped; if
        // both are empty the row is blank.
        StringBuilder placeBuilder = new StringBuilder();
        if (!StringUtils.isEmptyOrNullString(province)) {
            placeBuilder.append(province);
        }
        if (!StringUtils.isEmptyOrNullString(city)) {
            placeBuilder.append(city);
        }
        mMineMessagePlace.setText(placeBuilder);
        // Both branches apply the same centre crop with 16dp corners converted to pixels, so a
        // missing URL shows the bundled placeholder in the same shape.
        if (!StringUtils.isEmptyOrNullString(headUrl)) {
            Glide.with(this).load(headUrl).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(16.0f)))).into(mMessageHead);
        } else {//默认头像
            Glide.with(this).load(R.mipmap.icon_mine_unlogo).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(16.0f)))).into(mMessageHead);
        }

        /**
         * 生日time picker
         */
        initTimePicker();

        // The place row's picker is built only when this request's response arrives in onSuccess.
        mPresenter.fetchPlaceList();
    }


    private void initTimePicker() {//Dialog 模式
        // Starts at the current moment and is moved to the saved birthday. If parsing fails, the
        // exception is swallowed and the wheel opens on today.
        Calendar selectedDate = Calendar.getInstance();
        if (!StringUtils.isEmptyOrNullString(birthday)) {
            try {
                //选中已设置的生日
                selectedDate.setTime(dateFormat.parse(birthday));
            } catch (ParseException e) {
            }
        }
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);


        Calendar startDate = Calendar.getInstance();
        // The range starts where the picker's own default does, so any living user's birthday fits.
        startDate.set(TimePickerView.DEFAULT_START_YEAR, Calendar.JANUARY, 1);
        // The end of the allowed range is the current moment, so a birthday in the future cannot
        // be chosen.
        Calendar endDate = Calendar.getInstance();

        //时间选择器
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is formatted back into birthday and shown. It is then sent in
                // the second position of updateUserInfo, while every other position carries an
                // empty string or -1.
                birthday = dateFormat.format(date);
                mMineMessageBirthday.setText(birthday);
                mPresenter.updateUserInfo("", birthday, "", -1, "", "", -1, "");
            }
        })
                .setTitleText("生日设置")
                .setContentTextSize(20)
                .setDividerColor(getResources().getColor(R.color.color_69DCDBDC))
                .setBgColor(0x00000000)
                .setItemVisibleCount(5)
                .setTitleBgColor(0x00000000)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.GRAY)
                .setSubmitColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false)///是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDate(selectedDate)
                .setLineSpacingMultiplier(2.5f)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    // The custom layout supplies its own title, finish and cancel views, so they
                    // are wired here or the dialog has no way to confirm.
                    TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                    tvTitle.setText("生日设置");
                    final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                    TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancle);
                    tvFinish.setOnClickListener(view -> {
                        // Finish hands the wheel's date back through returnData before closing,
                        // while cancel only closes, so nothing is saved. These listeners read the
                        // timePicker field at click time, after build() has assigned it.
                        timePicker.returnData();
                        timePicker.dismiss();
                    });

                    tvCancel.setOnClickListener(view -> timePicker.dismiss());

                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false) // 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .build();
    }

    /**
     * Builds the two-column province/city picker. items1 and items2 are index-aligned with places,
     * so first-column index i is places.get(i), and its second column lists that province's city
     * names in getAreas() order.
     */
    private void initPlacePicker(List<PlaceEntity> places) {

        //选项1
        final List<String> items1 = new ArrayList<>(); // 省
        final List<List<String>> items2 = new ArrayList<>();// 市

        for (PlaceEntity cp : places) {
            items1.add(cp.getAreaName());
            List<PlaceEntity.AreasBeanX> cities = cp.getAreas();
            List<String> cl = new ArrayList<>();
            for (PlaceEntity.AreasBeanX area : cities) {
                cl.add(area.getAreaName());
            }
            items2.add(cl);
        }

        //城市选择器
        optionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                Log.i(TAG, "onOptionsSelect: options1:" + options1 + ";options2:" + options2 + ";options3:" + options3);
                // options1 indexes places directly because items1 was built in the same order. For
                // example, options1 = 2 and options2 = 0 picks the third province and its first
                // city.
                PlaceEntity place = places.get(options1);
                StringBuilder placeBuilder = new StringBuilder();
                if (null != place) {
                    String province = place.getAreaName();
                    if (!StringUtils.isEmptyOrNullString(province)) {
                        placeBuilder.append(province);
                    }
                    int provinceId = place.getAreaId();
                    List<PlaceEntity.AreasBeanX> cityList = place.getAreas();
                    // A province with an empty city list still shows its name in the row, but no
                    // update is sent, because the presenter call sits inside this branch.
                    if (null != cityList && !cityList.isEmpty()) {
                        PlaceEntity.AreasBeanX city = cityList.get(options2);
                        String cityName = city.getAreaName();
                        if (!StringUtils.isEmptyOrNullString(cityName)) {
                            placeBuilder.append(cityName);
                        }
                        int cityId = city.getAreaId();

                        // Only the city name and id and the province name and id positions are
                        // filled; the rest carry empty strings and -1.
                        mPresenter.updateUserInfo("", "", cityName, cityId, "", province, provinceId, "");
                    }

                    mMineMessagePlace.setText(placeBuilder);
                }
            }
        })

                .setTitleText("城市选择")
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 1)
                .setBgColor(0x00000000)
                .setTitleBgColor(0x00000000)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.GRAY)
                .setSubmitColor(Color.GRAY)
                .setTitleSize(15)
                .setSubCalSize(14)
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels(" ", " ", "区")
                .isDialog(true)
                .setOutSideColor(0x00000000)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String str = "options1:" + options1 + ";options2:" + options2 + ";options3:" + options3;
                        Log.i(TAG, "onOptionsSelectChanged: " + str);
                    }
                })
                .build();
        optionsPicker.setSelectOptions(1, 1);
        // items2 must hold exactly one city list per province, matching items1 by index.
        optionsPicker.setPicker(items1, items2);
    }


    @Override
    public void onSuccess(int type, Object objBean) {
        // Type 115 carries the place list. A non-zero code leaves optionsPicker null, so the place
        // row does nothing until such a response succeeds.
        if (type == 115) {
            BaseResponseBean<List<PlaceEntity>> result = (BaseResponseBean<List<PlaceEntity>>) objBean;
            if (result.getCode() == 0) {
                List<PlaceEntity> placeList = result.getData();
                initPlacePicker(placeList);
            }
        } else if (type == 117) {
            BaseResponseBean result = (BaseResponseBean) objBean;
            if (result.getCode() == 0) {
                ToastUtils.showLongToast("设置成功");
                SpUtil.put(AppConstants.isRefreshKey, Boolean.TRUE);
                //刷新
                EventBusMessageEntity eventBusMessageEntity = EventBusMessageEntity.getInstance();
                eventBusMessageEntity.setMessageType(1005);
                EventBus.getDefault().post(eventBusMessageEntity);
            } else {
                ToastUtils.showLongToast(result.getMsg());
            }

        } else if (type == 118) {
            BaseResponseBean<UploadHeadImgEntity> result = (BaseResponseBean<UploadHeadImgEntity>) objBean;
            if (result.getCode() == 0) {
                Log.i(TAG, "success: 上传成功");
                UploadHeadImgEntity imgEntity = result.getData();
                String path = imgEntity.getFilePath();
                mPresenter.updateUserInfo(path, "", "", -1, "", "", -1, "");
            } else {
                ToastUtils.showLongToast(result.getMsg());
            }
        } else if (type == 204) {//注销成功回调
            LogoutSuccessActivity.start(this);
            logout();
            finish();
        }
    }

    @Override
    public void onError2(String msg, Throwable error) {
        // Every request's error goes to the base class handler. Row text already changed before a
        // failed update is not reverted.
        error(msg, error);
    }

    /**
     * Clears the logged-in flag and the stored token, avatar, user id, birthday and search
     * history, and resets the third-party login type to -1. It then posts message 1018 as a sticky
     * event, so subscribers that register later still receive it.
     */
    private void logout() {

        UserSession.getInstance().setLoggedIn(false);
        SpUtil.put("TOKEN", "");
        SpUtil.put("pic", "");
        SpUtil.put("userId", "");
        SpUtil.put("birthday", "");
        SpUtil.put("search_history", "");
        SpUtil.put("login_third_platform_type", -1);//清除第三方登录类型
        EventBusMessageEntity eventBusMessageEntity = new EventBusMessageEntity();
        eventBusMessageEntity.setMessageType(1018);//更新登录信息
        EventBus.getDefault().postSticky(eventBusMessageEntity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code passed to ChangeNameActivity in onViewClicked. A blank returned
        // name is only logged, and the old name stays shown.
        if (requestCode == 1001 && resultCode == 1000) {//更改用户昵称成功
            if (data != null) {
                String name = data.getStringExtra("name");
                if (!StringUtils.isEmptyOrNullString(name)) {
                    mMineMessageName.setText(name);
                    SpUtil.put(AppConstants.isRefreshKey, Boolean.TRUE);

                } else {
                    Log.i(TAG, "onActivityResult: ChangeNameActivity  result :name:空");
                }
            }

        } else {
            // Every other request/result pair is treated as the album's return, including the
            // album started with request code 1111 in onViewClicked.
            if (data == null)
                return;//未选择照片
            ArrayList<Photo> selectedPhotoList = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (null != selectedPhotoList && selectedPhotoList.size() > 0) {
                // Only the first selected photo is used. It is shown locally at once and then
                // uploaded, and the upload's type 118 response triggers the profile update.
                Photo photo = selectedPhotoList.get(0);
                String path = photo.path;
                if (!StringUtils.isEmptyOrNullString(path)) {

                    Glide.with(this).load(path).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(16.0f)))).into(mMessageHead);

                    //上传照片
                    mPresenter.uploadHeadImg2(path);
                } else {
                    Log.i(TAG, "onActivityResult: 选中的文件路径为null");
                }

            }
        }
    }

    @OnClick({R.id.mine_message_head, R.id.mine_message_sex, R.id.mine_message_name,
            R.id.mine_message_place, R.id.mine_message_birthday, R.id.rl_mine_menu_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_message_head:
                //检查存储和网络权限
                RxPermissions permissions = new RxPermissions(this);
                permissions.request(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    Log.i(TAG, "accept: 请求网络权限：" + aBoolean);
                    EasyPhotos.createAlbum(this, true, GlideImageEngine.getInstance())
                            .setFileProviderAuthority(getPackageName() + ".app.file.provider")
                            .start(1111);
                });
                break;
            case R.id.mine_message_sex:
                showSexDialog();
                break;
            case R.id.mine_message_name:
                //修改昵称
                String changeableName = mMineMessageName.getText().toString();
                ChangeNameActivity.start(this, ChangeNameActivity.class, changeableName, 1001);
                break;
            case R.id.mine_message_place:
                // Null until the place list has loaded, in which case the tap does nothing.
                if (optionsPicker != null) {
                    optionsPicker.show();
                }
                break;
            case R.id.mine_message_birthday:
                // timePicker is built in initView, unlike optionsPicker, which is why only the
                // place row checks for null.
                timePicker.show();
                break;
            case R.id.rl_mine_menu_logout://注销
                // Account deletion goes through a confirmation notice first, and logout2 runs only
                // from its callback.
                UserProtocolTool.showLogoutNotice(this, view2 -> mPresenter.logout2());
                break;

        }
    }

    private void showSexDialog() {
        sexDialog = new Dialog(this, R.style.custom_dialog_style);
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        View sexView = mLayoutInflater.inflate(R.layout.dialog_select_sex, null);
        // A touch on the sheet that no option row consumes closes it. Returning false leaves the
        // event unconsumed.
        sexView.setOnTouchListener((v, event) -> {
            if (null != sexDialog) {
                sexDialog.dismiss();
            }
            return false;
        });
        sexDialog.setCancelable(true);
        sexDialog.setContentView(sexView);
        sexDialog.setCanceledOnTouchOutside(true);
        TextView boyTv = (TextView) sexView.findViewById(R.id.dialog_sex_man);
        TextView girlTv = (TextView) sexView.findViewById(R.id.dialog_sex_women);
        TextView baoMiTv = (TextView) sexView.findViewById(R.id.dialog_sex_baomi);

        //获取当前用户的性别
        String defaultSex = mMineMessageSex.getText().toString().trim();
        if (defaultSex.equals("男")) {
            boyTv.setTextColor(getResources().getColor(R.color.color_fff06950));
            girlTv.setTextColor(getResources().getColor(R.color.color_ff242f45));
            baoMiTv.setTextColor(getResources().getColor(R.color.color_ff242f45));
        } else if (defaultSex.equals("女")) {
            boyTv.setTextColor(getResources().getColor(R.color.color_ff242f45));
            girlTv.setTextColor(getResources().getColor(R.color.color_fff06950));
            baoMiTv.setTextColor(getResources().getColor(R.color.color_ff242f45));
        } else if (defaultSex.equals("保密")) {
            boyTv.setTextColor(getResources().getColor(R.color.color_ff242f45));
            girlTv.setTextColor(getResources().getColor(R.color.color_ff242f45));
            baoMiTv.setTextColor(getResources().getColor(R.color.color_fff06950));
        }


        // Each option recolours the three rows, closes the dialog, updates the label and sends its
        // code in the last position of updateUserInfo: 男 sends M, 女 sends F and 保密 sends N, the
        // same codes initView decodes.
        boyTv.setOnClickListener(v -> {
            boyTv.setTextColor(getResources().getColor(R.color.color_fff06950));
            girlTv.setTextColor(getResources().getColor(R.color.color_ff242f45));
            baoMiTv.setTextColor(getResources().getColor(R.color.color_ff242f45));
            if (null != sexDialog) {
                sexDialog.dismiss();
            }
            mMineMessageSex.setText("男");
            mPresenter.updateUserInfo("", "", "", -1, "", "", -1, "M");
        });
        girlTv.setOnClickListener(v -> {
            boyTv.setTextColor(getResources().getColor(R.color.color_ff242f45));
            girlTv.setTextColor(getResources().getColor(R.color.color_fff06950));
            baoMiTv.setTextColor(getResources().getColor(R.color.color_ff242f45));
            if (null != sexDialog) {
                sexDialog.dismiss();
            }
            mMineMessageSex.setText("女");
            mPresenter.updateUserInfo("", "", "", -1, "", "", -1, "F");
        });
        baoMiTv.setOnClickListener(v -> {
            boyTv.setTextColor(getResources().getColor(R.color.color_ff242f45));
            girlTv.setTextColor(getResources().getColor(R.color.color_ff242f45));
            baoMiTv.setTextColor(getResources().getColor(R.color.color_fff06950));
            if (null != sexDialog) {
                sexDialog.dismiss();
            }
            mMineMessageSex.setText("保密");
            mPresenter.updateUserInfo("", "", "", -1, "", "", -1, "N");
        });

        // Pins the sheet to the bottom edge and stretches it across the full width before it is
        // shown.
        Window window = sexDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                layoutParams.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
            }
            window.setAttributes(layoutParams);


        }
        sexDialog.show();


    }

}
