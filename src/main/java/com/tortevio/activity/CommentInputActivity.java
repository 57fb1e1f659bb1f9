/*
 * Runs a full-screen comment and reply composer. onCreate reads the movie id, reply id, parent
 * position and entry code from the launching intent, sets the hint and image button, and raises
 * the keyboard. The emoji panel of five grid pages takes turns with the keyboard. Picking an image
 * goes through a permission request, the photo album, onActivityResult and an upload; the upload
 * result sets filePath and resourcesUrl, which the send button then uses with the text. A
 * successful post is filled in with the local user's name and avatar and handed back to the caller
 * as a sticky EventBus event before the screen closes.
 */
package com.tortevio.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.presenter.PresenterCallback;
import app.presenter.ApiPresenter;
import app.util.GlideImageEngine;
import app.util.DensityUtils;
import app.util.KeyboardUtil;
import app.util.SpUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tortevio.R;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.EventBusMessageEntity;
import com.tortevio.entity.MovieCommendEntity;
import com.tortevio.entity.UploadHeadImgEntity;
import com.tortevio.utils.emoji.EmojiPagerAdapter;
import com.tortevio.utils.emoji.SimleyAdapter;
import com.tortevio.utils.emoji.SmileAddAction;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Acts as its own click, touch, editor-action and presenter callback, so every widget event and
 * network result lands in this one instance.
 */
public class CommentInputActivity extends Activity implements View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener, PresenterCallback {

    @BindView(R.id.dialog_comment_input_cancle)
    public TextView dialogCommentInputCancle;
    @BindView(R.id.dialog_comment_input_et)
    public EditText mCommentInputEt;
    @BindView(R.id.dialog_comment_input_emoji)
    public ImageView mCommentInputEmojiIv;
    @BindView(R.id.dialog_comment_input_send)
    public TextView mCommentInputSend;
    @BindView(R.id.dialog_comment_input_pic)
    public ImageView mCommentInputPic;
    @BindView(R.id.comment_input_emoji_viewpager)
    public ViewPager mCommentInputEmojiViewpager;
    @BindView(R.id.comment_input_emoji_point)
    public LinearLayout mCommentInputEmojiPoint;
    @BindView(R.id.comment_input_emoji)
    public RelativeLayout mCommentInputEmoji;
    @BindView(R.id.comment_input_img)
    public ImageView mCommentInputImg;
    @BindView(R.id.imgRl)
    public RelativeLayout imgRl;
    @BindView(R.id.imgDel)
    public ImageView imgDel;
    @BindView(R.id.comment_input_content)
    public LinearLayout mCommentInputContent;
    @BindView(R.id.mRootView)
    public RelativeLayout mRootView;
    @BindView(R.id.mInputContent)
    public LinearLayout mInputContent;

    /**
     * Kept from ButterKnife.bind in onCreate and released in onDestroy.
     */
    public Unbinder butterKnifeUnbinder;

    public static final int commentRequestCode = 10003;
    public static final int replyRequestCode = 10004;

    /**
     * Server path of the uploaded image. Empty means no image is attached, and that empty value is
     * what the send button passes on. Upload success sets it and the delete icon clears it.
     */
    public String filePath = "";
    public ArrayList<View> emojiPages;
    public int movieId;
    public int replyId;
    public int parentPosition;//一级评论的位置
    /**
     * Entry code from the intent, -1 if absent. 1008 forces a fixed hint, 1007 and 1009 hide the
     * image button, and the value is copied into the type of the result event.
     */
    public int lunchPosition = -1;

    /**
     * Base URL returned by the upload. It is joined in front of filePath for the preview and in
     * front of the pic of the posted comment.
     */
    public String resourcesUrl = "";

    public EmojiPagerAdapter emojiPagerAdapter;

    public ApiPresenter commentPresenter;

    /**
     * Starts the activity class named by target with extras under the keys onCreate reads, so
     * those keys must stay in step. It uses startActivity, not startActivityForResult, so the
     * posted comment returns through EventBus rather than onActivityResult.
     */
    public static void startCommentInput(Activity activity, Class target, int movieId, String nickName, int replyId, int commentposition, int lunchPosition) {
        Intent intent = new Intent(activity, target);
        intent.putExtra("nickName", nickName);//被回复人的昵称
        intent.putExtra("parentPosition", commentposition);
        intent.putExtra("replyId", replyId);
        intent.putExtra("movieId", movieId);
        intent.putExtra("lunchPosition", lunchPosition);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_input);
        butterKnifeUnbinder = ButterKnife.bind(this);

        dialogCommentInputCancle.setOnClickListener(this);
        mCommentInputEmojiIv.setOnClickListener(this);
        mCommentInputEt.setOnTouchListener(this);
        mCommentInputEt.setOnEditorActionListener(this);
        mCommentInputSend.setOnClickListener(this);
        mCommentInputPic.setOnClickListener(this);
        // Send starts unclickable. Only afterTextChanged touches it again, and that only ever
        // enables it and switches it to the filled style.
        mCommentInputSend.setClickable(false);
        mCommentInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mCommentInputSend.setClickable(true);
                mCommentInputSend.setBackground(getResources().getDrawable(R.drawable.bkg_dialog_comment_send_inputed));
                mCommentInputSend.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            }
        });
        initEmojiPages();
        // The presenter is given this activity as its callback, so its results arrive in onSuccess
        // and onError2.
        commentPresenter = new ApiPresenter(this);

        // Detects the keyboard by comparing the full root height with the bottom of the visible
        // frame. A difference of 100 px or less counts as closed and resets the scroll.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            //获取当前界面可视部分
            mRootView.getWindowVisibleDisplayFrame(r);
            //获取屏幕的高度
            int screenHeight = mRootView.getRootView().getHeight();
            //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
            int heightDifference = screenHeight - r.bottom;
            if (heightDifference > 100) {
                // 拿到view的坐标 mInputContent 边栏编辑的layout
                int[] location = new int[2];
                mInputContent.getLocationInWindow(location);
                // Scrolls the root just far enough that the bottom of the input bar meets the top
                // of the keyboard. Example: input top 1500, input height 200, visible bottom 1200
                // gives y = 500, shifting the content up 500 px.
                int y = location[1] + mInputContent.getHeight() - r.bottom;
                mRootView.scrollTo(0, y);
            } else {
                mRootView.scrollTo(0, 0);
            }
        });

        //获取数据
        Intent intent = getIntent();
        String nickName = intent.getStringExtra("nickName");
        // Each extra falls back to -1 when the caller did not supply it.
        movieId = intent.getIntExtra("movieId", -1);
        parentPosition = intent.getIntExtra("parentPosition", -1);
        replyId = intent.getIntExtra("replyId", -1);
        lunchPosition = intent.getIntExtra("lunchPosition", -1);

        // The 1008 hint wins even when a nickname was passed. Otherwise a non-empty nickname turns
        // the hint into a reply prompt.
        if (lunchPosition == 1008) {
            mCommentInputEt.setHint("我也要说...");
        } else if (!StringUtils.isEmptyOrNullString(nickName)) {
            mCommentInputEt.setHint("回复 " + nickName + "：");
        }
        if (lunchPosition == 1007 || lunchPosition == 1009) {
            //这两种入口不允许添加图片
            mCommentInputPic.setVisibility(View.GONE);
        }
        mCommentInputEt.setFocusable(true);
        mCommentInputEt.setFocusableInTouchMode(true);
        mCommentInputEt.requestFocus();
        // This listener runs on the first layout pass and then removes itself, so later layout
        // changes do not request the keyboard again.
        mCommentInputEt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mCommentInputEt.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                InputMethodManager imm = (InputMethodManager) mCommentInputEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mCommentInputContent, 0);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Raises the keyboard on every resume, including the return from the photo album. The null
        // check covers a view that failed to bind.
        if (mCommentInputContent != null) {
            KeyboardUtil.showKeyboard(mCommentInputContent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_comment_input_cancle:
                finish();
                break;
            // Shows the emoji panel and drops the keyboard so the panel takes its place. The
            // layout listener then sees a small height difference and scrolls back to 0.
            case R.id.dialog_comment_input_emoji:
                mCommentInputEmoji.setVisibility(View.VISIBLE);
                KeyboardUtil.hideKeyboard(mCommentInputContent);
                break;
            case R.id.dialog_comment_input_et:
                mCommentInputEt.setFocusable(true);
                mCommentInputEt.requestFocus();
                KeyboardUtil.showKeyboard(mCommentInputContent);
                mCommentInputEmoji.setVisibility(View.GONE);
                break;
            case R.id.dialog_comment_input_pic:
                // Asks for the listed permissions, then opens the EasyPhotos album for a result,
                // so the picked photo comes back through onActivityResult.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(
                        Manifest.permission.INTERNET,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                Log.i("CommentInputActivity", "accept: 请求网络权限：" + aBoolean);
                                EasyPhotos.createAlbum(CommentInputActivity.this, true, GlideImageEngine.getInstance())
                                        .setFileProviderAuthority(getPackageName() + ".app.file.provider")
                                        .start(1111);
                            }

                        });
                break;
            case R.id.imgDel://评论配图
                // Clearing both fields means the next send carries an empty filePath, so no image
                // is attached.
                imgRl.setVisibility(View.GONE);
                filePath = "";
                resourcesUrl = "";
                break;
            case R.id.dialog_comment_input_send:
                // Allows at most one send per 2000 ms. With taps at 0, 1500 and 2100 ms, the
                // second is ignored and the third goes through. The time is recorded before the
                // request, so a failed send still blocks taps for the next two seconds.
                if (System.currentTimeMillis() - lastSendTime > 2000) {
                    lastSendTime = System.currentTimeMillis();
                    String commentContent = mCommentInputEt.getText().toString().trim();
                    // Sends the trimmed text with the movie id, the current filePath and replyId,
                    // plus a constant 2.
                    commentPresenter.submitComment2(commentContent, movieId, filePath, replyId, 2);
                }
                break;

        }
    }

    /**
     * Builds five emoji pages, each a GridView with its own SimleyAdapter numbered from 1. Each
     * page adds one indicator dot, with the first drawn as selected. Each SmileAddAction wires its
     * grid to insert into the text field, starting from the value given per page.
     */
    private void initEmojiPages() {
        emojiPages = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.emoji_gridview, null);
            GridView gridView = (GridView) view.findViewById(R.id.gridview1);
            SimleyAdapter simleyAdapter = new SimleyAdapter(this, i + 1);
            final ImageView img = new ImageView(this);
            // Dot size and margin are raw pixels, not dp, so dots look smaller on denser screens.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(60, 60);
            lp.setMargins(5, 0, 0, 0);
            if (i == 0) {
                img.setImageResource(R.mipmap.point_select);
            } else {
                img.setImageResource(R.mipmap.point_no);
            }
            img.setLayoutParams(lp);
            mCommentInputEmojiPoint.addView(img);
            gridView.setAdapter(simleyAdapter);
            emojiPages.add(view);
            SmileAddAction smileAddAction = new SmileAddAction();
            if (i == 0) {
                smileAddAction.addAction(gridView, mCommentInputEt, 0);
            } else if (i == 1) {
                smileAddAction.addAction(gridView, mCommentInputEt, 23);
            } else if (i == 2) {
                smileAddAction.addAction(gridView, mCommentInputEt, 46);
            } else if (i == 3) {
                smileAddAction.addAction(gridView, mCommentInputEt, 72);
            } else if (i == 4) {
                smileAddAction.addAction(gridView, mCommentInputEt, 95);
            }
        }
        // The page count here and the loop bound of 5 in updateEmojiPoints must stay equal,
        // because dots are looked up by page index.
        emojiPagerAdapter = new EmojiPagerAdapter(emojiPages);
        mCommentInputEmojiViewpager.setAdapter(emojiPagerAdapter);
        mCommentInputEmojiViewpager.setCurrentItem(0);
        mCommentInputEmojiViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                updateEmojiPoints(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Redraws the dots so only index i shows as selected. Example: i = 2 selects the third dot and
     * resets the other four. It relies on the indicator holding exactly the five ImageViews added
     * by initEmojiPages, in page order.
     */
    private void updateEmojiPoints(int i) {
        for (int j = 0; j < 5; j++) {
            if (i == j) {
                ((ImageView) mCommentInputEmojiPoint.getChildAt(j)).setImageResource(R.mipmap.point_select);
            } else {
                ((ImageView) mCommentInputEmojiPoint.getChildAt(j)).setImageResource(R.mipmap.point_no);
            }

        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touching the text field brings the keyboard back and hides the emoji panel. Returning
        // false leaves the event unconsumed, so the EditText still places the cursor as usual.
        if (view.getId() == mCommentInputEt.getId()) {
            mCommentInputEt.setFocusable(true);
            mCommentInputEt.requestFocus();
            KeyboardUtil.showKeyboard(mCommentInputContent);
            mCommentInputEmoji.setVisibility(View.GONE);
        } else {
            KeyboardUtil.hideKeyboard(mCommentInputContent);
            mCommentInputEmoji.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Returning false leaves the keyboard action to default handling, so nothing is sent from
        // the keyboard.
        return false;
    }

    @Override
    public void onSuccess(int requestCode, Object t) {
        // Handles the result of the comment post, where code 0 means success. The server record
        // has the author fields filled from the "username" and "pic" preferences and its like
        // status set to 0, so the caller can show it at once.
        if (requestCode == 147) {
            //发布评论
            BaseResponseBean<MovieCommendEntity.RecordsBean> result = (BaseResponseBean<MovieCommendEntity.RecordsBean>) t;
            if (result.getCode() == 0) {
                ToastUtils.showLongToast("发布成功");
                MovieCommendEntity.RecordsBean entity = result.getData();
                // resourcesUrl is empty when no image was uploaded, so the pic is then left as the
                // server returned it.
                entity.setPic(resourcesUrl + entity.getPic());
                String userName = SpUtil.getString("username", "");
                Log.i("CommentInput", "success: niceName:" + userName);
                entity.setNickName(userName);
                entity.setLikeStatus(0);
                entity.setUserPic(SpUtil.getString("pic", ""));
                EventBusMessageEntity messageEntity = new EventBusMessageEntity<MovieCommendEntity.RecordsBean>();
                messageEntity.setData(entity);
                messageEntity.setMessage(parentPosition + "");
                messageEntity.setMessageType(lunchPosition);
                // Posted sticky so a subscriber that registers after this screen closes still
                // receives it. The parent position goes in the message and the entry code in the
                // type, so the receiver can tell where the comment belongs.
                EventBus.getDefault().postSticky(messageEntity);
                finish();
            } else {
                ToastUtils.showLongToast(result.getMsg());
            }
        } else if (requestCode == 118) {
            //上传图片
            BaseResponseBean<UploadHeadImgEntity> result = (BaseResponseBean<UploadHeadImgEntity>) t;
            if (result.getCode() == 0) {
                // The delete listener is attached only here, once an uploaded image actually
                // exists.
                imgRl.setVisibility(View.VISIBLE);
                imgDel.setOnClickListener(this);
                UploadHeadImgEntity bean = result.getData();
                filePath = bean.getFilePath();
                resourcesUrl = bean.getResourcesUrl();
                Glide.with(this)
                        .load(resourcesUrl + filePath)
                        .apply(new RequestOptions().transform(new Transformation[]{new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(16.0F))}))
                        .into(mCommentInputImg);
            } else {
                ToastUtils.showLongToast(result.getMsg());
            }
        }
    }

    @Override
    public void onError2(String tag, Throwable e) {
        Log.i("CommentInputActivity", "failure: e:" + e.getMessage());
        if (e instanceof HttpException) {
            Response<?> response = ((HttpException) e).response();
            response.errorBody();
            if (response.code() == 401) {//401为登录失效，请重新登录
                ToastUtils.showLongToast("登录状态失效，请重新登录");
                LoginActivity.launch(this, LoginActivity.class);
            }
        }
    }

    /**
     * A null intent, as when the album is closed without a choice, returns early. Only the first
     * picked photo is uploaded, and its result comes back through the upload branch of onSuccess.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
        if (resultPhotos != null && resultPhotos.size() > 0) {
            Photo photo = resultPhotos.get(0);
            String photoPath = photo.path;
            if (!StringUtils.isEmptyOrNullString(photoPath)) {
                commentPresenter.uploadHeadImg2(photoPath);
            } else {
                Log.i("CommentInputActivity", "onActivityResult: 选中的文件路径为null");
            }
        }
    }

    /**
     * Time in milliseconds of the last accepted send. It starts at 0, so the first tap always
     * passes the throttle.
     */
    public long lastSendTime = 0;
}
