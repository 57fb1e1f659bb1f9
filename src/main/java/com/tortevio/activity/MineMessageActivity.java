/*
 * Shows and edits the user's profile: avatar, name, sex, birthday, and province plus city.
 * Starting values arrive as intent extras written by luncher and are shown in the bound views.
 * Each edit except the name is sent through the LoginPresenter with setUserInfo; the name is
 * edited in ChangeNameActivity and only shown here when that screen returns. Presenter replies
 * come back through success, keyed by a type code. The place list builds the city picker, an
 * avatar upload triggers setUserInfo with the returned file path, and a setUserInfo reply shows a
 * toast, sets the refresh flag and posts an EventBus message.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.tortevio.config.AppConfig;
import com.tortevio.entity.EventBusMessageEntity;
import com.tortevio.entity.PlaceEntity;
import com.tortevio.entity.UploadHeadImgEntity;
import com.tortevio.presenter.DataCallBack;
import com.tortevio.presenter.LoginPresenter;
import com.tortevio.utils.GlideEngine;
import com.tortevio.utils.PixelUtil;
import com.tortevio.utils.SpUtils;
import com.tortevio.utils.ToastUtil;
import com.tortevio.widght.pickerview.builder.OptionsPickerBuilder;
import com.tortevio.widght.pickerview.builder.TimePickerBuilder;
import com.tortevio.widght.pickerview.listener.OnOptionsSelectChangeListener;
import com.tortevio.widght.pickerview.listener.OnOptionsSelectListener;
import com.tortevio.widght.pickerview.listener.OnTimeSelectListener;
import com.tortevio.widght.pickerview.view.OptionsPickerView;
import com.tortevio.widght.pickerview.view.TimePickerView;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own presenter callback: newPresenter passes this, so every reply lands in
 * success or failure below.
 */
public class MineMessageActivity extends BaseActivity<LoginPresenter> implements DataCallBack {

    @BindView(R.id.mine_message_head)
    ImageView mMessageHead;
    @BindView(R.id.mine_message_name)
    TextView mMineMessageName;
    @BindView(R.id.mine_message_sex)
    TextView mMineMessageSex;
    @BindView(R.id.mine_message_birthday)
    TextView mMineMessageBirthday;
    @BindView(R.id.mine_message_place)
    TextView mMineMessagePlace;

    /**
     * Stays null until a place list reply with code 0 reaches initOptionPicker, which is why the
     * place click checks it first.
     */
    private OptionsPickerView pvOptions;
    /**
     * Built in initView through initCustomTimePicker, so it already exists when the birthday row
     * can be tapped.
     */
    private TimePickerView pvCustomTime;

    /**
     * One pattern is used both to parse the incoming birthday and to format picked dates, so the
     * stored text and the picker always agree on yyyy/MM/dd.
     */
    private SimpleDateFormat sdf;
    /**
     * Current birthday text: it comes from the extra, falls back to today when empty, and is
     * overwritten on each pick.
     */
    private String birthday;

    @Override
    protected int getContentResId() {
        return R.layout.activity_mine_message;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("个人信息");
        mCommonToolbar.setLeftImageView(R.mipmap.icon_left_arrow_black);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).fullScreen(true).init();
        // Must be created before the birthday default below and before initCustomTimePicker,
        // because both use it.
        sdf = new SimpleDateFormat("yyyy/MM/dd");
        Intent intent = getIntent();
        String iconUrl = intent.getStringExtra("iconUrl");
        String name = intent.getStringExtra("name");
        String sex = intent.getStringExtra("sex");
        birthday = intent.getStringExtra("birthday");
        String province = intent.getStringExtra("province");
        String city = intent.getStringExtra("city");

        // Maps the sex codes N, M and F to display labels. Any other value, including null, leaves
        // the layout's own text. showSelectSex later reads these same labels back.
        if (TextUtils.equals(sex, "N")) {
            mMineMessageSex.setText("保密");
        } else if (TextUtils.equals(sex, "M")) {
            mMineMessageSex.setText("男");
        } else if (TextUtils.equals(sex, "F")) {
            mMineMessageSex.setText("女");
        }

        if (!TextUtils.isEmpty(name)) {
            mMineMessageName.setText(name);
        }

        // A missing birthday becomes today's date in the sdf format, so both the row and the
        // picker start at today.
        if (TextUtils.isEmpty(birthday)) {
            Calendar mCurCalendar = Calendar.getInstance();
            birthday = sdf.format(mCurCalendar.getTime());
        }
        mMineMessageBirthday.setText(birthday);

        // Province and city are joined with no separator. Either part may be missing, and when
        // both are missing the row is left empty.
        StringBuilder place = new StringBuilder();
        if (!TextUtils.isEmpty(province)) {
            place.append(province);
        }
        if (!TextUtils.isEmpty(city)) {
            place.append(city);
        }
        mMineMessagePlace.setText(place);

        // Loads the avatar from the URL, or the bundled default image when there is none. Both are
        // centre-cropped and then given 16dp rounded corners, the same transform used for the
        // preview in onActivityResult.
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(this).load(iconUrl).
                    apply(new RequestOptions().
                            transform(new CenterCrop(),
                                    new RoundedCorners(PixelUtil.dp2px(16)))).into(mMessageHead);
        } else {
            Glide.with(this).load(R.mipmap.icon_mine_unlogo).
                    apply(new RequestOptions().
                            transform(new CenterCrop(),
                                    new RoundedCorners(PixelUtil.dp2px(16)))).into(mMessageHead);
        }

        // The birthday picker is ready at once, while the place picker only appears after the
        // asynchronous reply to the next call.
        initCustomTimePicker();
        // The reply comes back in success with type 115, and that branch builds pvOptions.
        mPresenter.getPlaceList();
    }

    /**
     * Builds the two-level place picker from parallel lists. citys.get(i) holds the city names of
     * provinces.get(i), in the same order as placeEntityList, so the indices the picker returns
     * point straight back into placeEntityList.
     */
    private void initOptionPicker(final List<PlaceEntity> placeEntityList) {

        final List<String> provinces = new ArrayList<>();
        final List<List<String>> citys = new ArrayList<>();
        for (PlaceEntity data : placeEntityList) {

            String areaName = data.getAreaName();
            provinces.add(areaName);

            List<PlaceEntity.AreasBeanX> areas = data.getAreas();
            List<String> city = new ArrayList<>();
            for (PlaceEntity.AreasBeanX cityAndDistrict : areas) {
                city.add(cityAndDistrict.getAreaName());
            }

            citys.add(city);
        }
        //条件选择器初始化
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                Log.i(TAG, "onOptionsSelect: options1:" + options1 + ";options2:" + options2 + ";options3:" + options3);
                PlaceEntity placeEntity = placeEntityList.get(options1);
                StringBuilder place = new StringBuilder();
                if (placeEntity != null) {
                    String areaName = placeEntity.getAreaName();
                    if (!TextUtils.isEmpty(areaName)) {
                        place.append(areaName);
                    }
                    int areaId = placeEntity.getAreaId();

                    List<PlaceEntity.AreasBeanX> areas = placeEntity.getAreas();

                    // For a province with no cities, the row shows only the province name and no
                    // setUserInfo request is sent.
                    if (areas != null && areas.size() > 0) {
                        PlaceEntity.AreasBeanX areasBeanX = areas.get(options2);
                        String areaName1 = areasBeanX.getAreaName();
                        if (!TextUtils.isEmpty(areaName1)) {
                            place.append(areaName1);
                        }
                        int areaId1 = areasBeanX.getAreaId();
                        // Only the city name and id and the province name and id are filled; every
                        // other slot gets an empty string or -1.
                        mPresenter.setUserInfo("", "", areaName1, areaId1,
                                "", areaName, areaId, "");
                    }
                    // The row is updated locally right away. The server reply, handled as type
                    // 117, only shows a toast.
                    mMineMessagePlace.setText(place);
                }
            }
        })

                .setTitleText("城市选择")
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 1)
                .setBgColor(Color.TRANSPARENT)
                .setTitleBgColor(Color.TRANSPARENT)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.GRAY)
                .setSubmitColor(Color.GRAY)
                .setTitleSize(15)
                .setSubCalSize(14)
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels(" ", " ", "区")
                .isDialog(true)
                .setOutSideColor(Color.TRANSPARENT)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        Log.i(TAG, "onOptionsSelectChanged: options1:" + options1 + ";options2:" + options2 + ";options3:" + options3);
                    }
                })
                .build();

        // Asks for the second province and its second city as the starting selection, set before
        // setPicker supplies the data.
        pvOptions.setSelectOptions(1,1);//多级联动设置选中的位置
        pvOptions.setPicker(provinces, citys);//二级选择器
    }

    /**
     * Builds the birthday picker so that it opens on the current birthday value.
     */
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // If the text does not parse, the exception is swallowed and selectedDate stays at the
        // current moment.
        if (!TextUtils.isEmpty(birthday)) {
            try {
                Date selectDate = sdf.parse(birthday);
                selectedDate.setTime(selectDate);
            } catch (ParseException e) {

            }
        }
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DATE);

        // The allowed range runs from January 1 of DEFAULT_START_YEAR up to the current moment
        // (endDate), so future dates cannot be chosen.
        Calendar startDate = Calendar.getInstance();
        //这是设置可以选择的时间范围
        startDate.set(TimePickerView.DEFAULT_START_YEAR, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();

        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formatting back through sdf keeps the field in yyyy/MM/dd, so a later pick can
                // parse it again.
                birthday = sdf.format(date);
                mMineMessageBirthday.setText(birthday);
                // Only the birthday slot is filled; the rest are empty strings or -1.
                mPresenter.setUserInfo("", birthday, "", -1,
                        "", "", -1, "");
            }
        })
                .setTitleText("生日设置")
                .setContentTextSize(20)
                .setDividerColor(getResources().getColor(R.color.color_69DCDBDC))
                .setBgColor(Color.TRANSPARENT)
                .setItemVisibleCount(5)
                .setTitleBgColor(Color.TRANSPARENT)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.GRAY)
                .setSubmitColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false) //是否只显示中间的label ，false则每项item都显示
                .setDate(selectedDate)
                .setLineSpacingMultiplier(2.5f)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    // The custom layout supplies its own buttons. Finish calls returnData, which
                    // delivers the date to onTimeSelect above, and then dismisses. Cancel
                    // dismisses without saving.
                    final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                    TextView tvCancelSex = (TextView) v.findViewById(R.id.tv_cancle);
                    tvSubmit.setOnClickListener(v1 -> {
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    });
                    tvCancelSex.setOnClickListener(v12 -> pvCustomTime.dismiss());
                    TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                    tvTitle.setText("生日设置");

                })

                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .isDialog(true)
                .build();
    }


    @Override
    public LoginPresenter newPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * The extra keys written here must match the ones initView reads. mClass is the activity to
     * start.
     */
    public static void luncher(Activity mActivity, Class mClass, String iconUrl, String name, String sex, String birthday
            , String province, String city) {
        Intent intent = new Intent(mActivity, mClass);
        intent.putExtra("iconUrl", iconUrl);
        intent.putExtra("name", name);
        intent.putExtra("sex", sex);
        intent.putExtra("birthday", birthday);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        mActivity.startActivity(intent);
    }

    @OnClick({R.id.mine_message_head, R.id.mine_message_name, R.id.mine_message_place, R.id.mine_message_birthday, R.id.mine_message_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_message_head:
                // Asks for the permissions, then opens the EasyPhotos album with request code
                // 1111. The granted flag is only logged, so the album opens on each emission. Its
                // result reaches onActivityResult's second branch, because 1111 is not 1001.
                RxPermissions permissions = new RxPermissions(this);
                permissions.request(Manifest.permission.INTERNET,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        Log.i(TAG, "accept: 请求网络权限：" + aBoolean);
                        EasyPhotos.createAlbum(MineMessageActivity.this, true, GlideEngine.getInstance())
                                .setFileProviderAuthority("com.huantansheng.easyphotos.sample.fileprovider")
                                .start(1111);
                    }
                });
                break;
            case R.id.mine_message_name:
                // Starts ChangeNameActivity with request code 1001. onActivityResult only accepts
                // its reply when the result code is 1000.
                ChangeNameActivity.luncher(this, ChangeNameActivity.class, mMineMessageName.getText().toString(), 1001);
                break;
            case R.id.mine_message_place:
                // Before the place list has loaded, pvOptions is null and the tap does nothing.
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;
            case R.id.mine_message_birthday:
                pvCustomTime.show();
                break;
            case R.id.mine_message_sex:
                showSelectSex();
                break;
        }
    }

    /**
     * Rebuilt on every showSelectSex call. The touch and click handlers read this field to dismiss
     * the dialog that is currently open.
     */
    Dialog customDialog = null;

    /**
     * Shows a bottom dialog with three sex options and highlights the one currently displayed.
     */
    private void showSelectSex() {
        // 显示自定义dialog
        customDialog = new Dialog(this, R.style.sex_dialog_test); //创建自定义样式dialog
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_sex, null, false);
        //点击屏幕消失:
        view.setOnTouchListener((v, event) -> {
            if (customDialog != null) {
                customDialog.dismiss();
            }
            return false;
        });
        customDialog.setCancelable(true); // 可以用“返回键”取消
        customDialog.setContentView(view);
        customDialog.setCanceledOnTouchOutside(true);// 点击外部可以取消
        customDialog.getWindow().setGravity(Gravity.BOTTOM);//可以设置显示的位置
        TextView mDialogMan = view.findViewById(R.id.dialog_sex_man);
        TextView mDialogWomen = view.findViewById(R.id.dialog_sex_women);
        TextView mDialogBaomi = view.findViewById(R.id.dialog_sex_baomi);

        // The current choice is taken from the displayed label, not from a stored code, so these
        // strings must match the labels set in initView and in the handlers below.
        String sex = mMineMessageSex.getText().toString().trim();
        if (sex.equals("男")) {
            mDialogMan.setTextColor(getResources().getColor(R.color.color_fff06950));
            mDialogWomen.setTextColor(getResources().getColor(R.color.color_ff242f45));
            mDialogBaomi.setTextColor(getResources().getColor(R.color.color_ff242f45));
        } else if (sex.equals("女")) {
            mDialogMan.setTextColor(getResources().getColor(R.color.color_ff242f45));
            mDialogWomen.setTextColor(getResources().getColor(R.color.color_fff06950));
            mDialogBaomi.setTextColor(getResources().getColor(R.color.color_ff242f45));
        } else if (sex.equals("保密")) {
            mDialogMan.setTextColor(getResources().getColor(R.color.color_ff242f45));
            mDialogWomen.setTextColor(getResources().getColor(R.color.color_ff242f45));
            mDialogBaomi.setTextColor(getResources().getColor(R.color.color_fff06950));
        }

        // Each option highlights itself, dismisses the dialog, updates the label and sends its
        // code (M, F or N) in the last setUserInfo slot.
        mDialogMan.setOnClickListener((l) -> {
            mDialogMan.setTextColor(getResources().getColor(R.color.color_fff06950));
            mDialogWomen.setTextColor(getResources().getColor(R.color.color_ff242f45));
            mDialogBaomi.setTextColor(getResources().getColor(R.color.color_ff242f45));
            if (customDialog != null) {
                customDialog.dismiss();
            }
            mMineMessageSex.setText("男");
            mPresenter.setUserInfo("", "", "", -1,
                    "", "", -1, "M");
        });

        mDialogWomen.setOnClickListener((l) -> {
            mDialogMan.setTextColor(getResources().getColor(R.color.color_ff242f45));
            mDialogWomen.setTextColor(getResources().getColor(R.color.color_fff06950));
            mDialogBaomi.setTextColor(getResources().getColor(R.color.color_ff242f45));
            if (customDialog != null) {
                customDialog.dismiss();
            }
            mMineMessageSex.setText("女");
            mPresenter.setUserInfo("", "", "", -1,
                    "", "", -1, "F");
        });

        mDialogBaomi.setOnClickListener((l) -> {
            mDialogMan.setTextColor(getResources().getColor(R.color.color_ff242f45));
            mDialogWomen.setTextColor(getResources().getColor(R.color.color_ff242f45));
            mDialogBaomi.setTextColor(getResources().getColor(R.color.color_fff06950));
            if (customDialog != null) {
                customDialog.dismiss();
            }
            mMineMessageSex.setText("保密");
            mPresenter.setUserInfo("", "", "", -1,
                    "", "", -1, "N");
        });
        customDialog.show(); //显示dialog
    }

    @Override
    public void failure(Throwable e) {
        // Passes presenter errors to BaseActivity's error handling.
        error(e);
    }

    @Override
    public void success(int type, Object object) {

        // Dispatches on the reply type. Each branch casts object to the shape of that reply: 115
        // is a list of places, 117 a string, and 118 an upload entity. Pairing a code with the
        // wrong shape throws ClassCastException.
        if (type == 115) {
            @SuppressWarnings("unchecked")
            BaseResponseBean<List<PlaceEntity>> entity = (BaseResponseBean<List<PlaceEntity>>) object;
            // With a non-zero code, pvOptions stays null, so taps on the place row keep doing
            // nothing.
            if (entity.getCode() == 0) {
                List<PlaceEntity> data = entity.getData();
                initOptionPicker(data);
            }
        } else if (type == 117) {
            @SuppressWarnings("unchecked")
            BaseResponseBean<String> entity = (BaseResponseBean<String>) object;
            int code = entity.getCode();
            if (code == 0) {
                ToastUtil.showLong("设置成功");
                // Marks the stored user info for refresh, then posts the shared
                // EventBusMessageEntity from getInstance with message type 1005.
                SpUtils.put(AppConfig.SP_USER_IS_REFRESH, true);
                EventBusMessageEntity instance = EventBusMessageEntity.getInstance();
                instance.setMessageType(1005);
                EventBus.getDefault().post(instance);
            } else {
                ToastUtil.showLong(entity.getMsg());
            }
        } else if (type == 118) {
            @SuppressWarnings("unchecked")
            BaseResponseBean<UploadHeadImgEntity> entity = (BaseResponseBean<UploadHeadImgEntity>) object;
            if (entity.getCode() == 0) {
                //上传头像成功，修改用户的头像
                Log.i(TAG, "success: 上传成功");
                // A successful upload saves the returned file path as the avatar through
                // setUserInfo, and that reply then arrives as type 117.
                mPresenter.setUserInfo(entity.data.getFilePath(), "", "", -1,
                        "", "", -1, "");
            } else {
                ToastUtil.showLong(entity.getMsg());
            }
        }

    }

    /**
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A returned name is only shown and flagged for refresh here; no setUserInfo call is made
        // for it.
        if (requestCode == 1001 && resultCode == 1000) {
            if (data != null) {
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    mMineMessageName.setText(name);
                    SpUtils.put(AppConfig.SP_USER_IS_REFRESH, true);
                } else {
                    Log.i(TAG, "onActivityResult: ChangeNameActivity  result :name:空");
                }
            }

        } else {
            // Every other request or result lands here, including the album's 1111. A null data
            // intent returns without any change.
            if (data == null) {
                return;
            }
            // 处理相册选中的图片：显示并上传为头像
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos != null && resultPhotos.size() > 0) {
                // Only the first chosen photo is used. It is previewed at once and then uploaded,
                // and the upload reply arrives as type 118.
                Photo photo = resultPhotos.get(0);
                if (!TextUtils.isEmpty(photo.path)) {
                    Glide.with(this).load(photo.path).apply(new RequestOptions().
                            transform(new CenterCrop(), new RoundedCorners(PixelUtil.dp2px(16)))).into(mMessageHead);
                    mPresenter.uploadHeadImg(photo.path);
                } else {
                    Log.i(TAG, "onActivityResult: 选中的文件路径为null");
                }

            }
        }

    }
}
