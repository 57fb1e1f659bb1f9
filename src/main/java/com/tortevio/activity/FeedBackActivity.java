/*
 * Feedback screen: the user picks one of four fixed categories, types text, may give a phone
 * number and attaches up to five photos, then submits everything through the presenter. Picked
 * photos are uploaded one after another on a worker thread. Each result is posted back to the UI
 * thread, where contentEntities collects the uploaded paths and uploadCount holds how many are
 * expected. When the two counts meet, the image strip is rebuilt with a trailing add tile and the
 * loading dialog closes. Submitting joins the uploaded file paths with commas and sends them with
 * the category, text and phone, and request code 168 reports the outcome.
 */
package com.tortevio.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.binding.FeedBackPermissionConsumer;
import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import app.core.UserSession;
import app.util.LogUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tortevio.R;
import com.tortevio.adapter.FeedBackClassificationAdapter;
import com.tortevio.adapter.FeedBackContentAdapter;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.FeedBackClassificationEntity;
import com.tortevio.entity.FeedBackContentEntity;
import com.tortevio.entity.UploadHeadImgEntity;
import com.tortevio.utils.net.api.UserRetrofit;
import com.tortevio.widght.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity<ApiPresenter> implements PresenterCallback {

    @BindView(R.id.feed_back_upload)
    public FrameLayout mFeedBackUpload;
    @BindView(R.id.feed_back_proposal)
    public TextView mFeedBackProposal;
    @BindView(R.id.feed_back_classfication)
    public TextView mFeedBackClassfication;
    @BindView(R.id.feed_back_classification_recycle)
    public RecyclerView mFeedBackClassificationRecycle;
    @BindView(R.id.feed_back_et_content)
    public EditText mFeedBackEtContent;
    @BindView(R.id.feed_back_contct)
    public TextView mFeedBackContct;
    @BindView(R.id.feed_back_contact_phone)
    public EditText mFeedBackContactPhone;
    @BindView(R.id.feed_back_contact_pic)
    public ImageView mFeedBackContactPic;
    @BindView(R.id.feed_back_content_recyle)
    public RecyclerView mFeedBackContentRecyle;
    @BindView(R.id.feed_back_btn)
    public TextView mFeedBackBtn;
    @BindView(R.id.feed_back_content_recyle_num)
    public TextView mFeedBackContentRecyleNum;

    /**
     * Category type sent with the feedback. initView sets it to 1 to match the chip selected at
     * start, so -1 only means the screen was never initialised.
     */
    public int classificationType = -1;//反馈分类类型
    public FeedBackClassificationAdapter classificationAdapter;
    public FeedBackContentAdapter contentAdapter;
    /**
     * Time in milliseconds of the last accepted submit click, used to ignore repeat clicks within
     * two seconds.
     */
    public long lastSubmitTime = 0;//最后一次提交时间

    /**
     * Number of photos in the latest pick, less those whose upload failed. The strip is rebuilt
     * once this many uploads have succeeded.
     */
    public int uploadCount = -1;//需要上传的图片所在的个数
    /**
     * Photos of the latest pick that have been handed to upload. Its size drives the "n/5"
     * counter, and delete removes entries by matching path.
     */
    public ArrayList<Photo> selectedPhotos = new ArrayList<>();
    /**
     * Uploaded images of the latest pick, plus one add tile once the batch completes. It is both
     * the adapter's data and the source of the submitted paths.
     */
    public List<FeedBackContentEntity> contentEntities = new ArrayList<>();

    /**
     * Starts whatever activity class is passed, not necessarily this one.
     */
    public static void launch(Activity activity, Class<?> clazz) {
        activity.startActivity(new Intent(activity, clazz));
    }

    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setLeftImageView(R.mipmap.icon_left_arrow_black);
        mCommonToolbar.setCenterTitle("意见反馈");
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();

        RxPermissions rxPermission = new RxPermissions(this);

        //反馈分类
        mFeedBackClassificationRecycle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Must agree with the first chip, which is the only one built as selected.
        classificationType = 1;
        List<FeedBackClassificationEntity> classificationList = new ArrayList<>();
        classificationList.add(new FeedBackClassificationEntity(true, "功能建议", 1));
        classificationList.add(new FeedBackClassificationEntity(false, "体验建议", 2));
        classificationList.add(new FeedBackClassificationEntity(false, "内容建议", 3));
        classificationList.add(new FeedBackClassificationEntity(false, "BUG反馈", 4));

        classificationAdapter = new FeedBackClassificationAdapter(classificationList);
        mFeedBackClassificationRecycle.setAdapter(classificationAdapter);
        // Selects the tapped chip and clears the rest. The chosen entity's own type is kept, so
        // tapping position 3 sets classificationType to 4.
        classificationAdapter.setOnItemCallBack((type, position) -> {
            for (FeedBackClassificationEntity temp : classificationList) {
                if (temp.equals(classificationList.get(position))) {
                    temp.setSelectd(true);
                    classificationType = temp.getType();
                } else {
                    temp.setSelectd(false);
                }
            }
            classificationAdapter.notifyDataSetChanged();
        });


        //内容上传
        mFeedBackContentRecyle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        List<FeedBackContentEntity> tempEntities = new ArrayList<>();
        FeedBackContentEntity entity = new FeedBackContentEntity();
        entity.setAddResource(R.mipmap.icon_feedback_conent_add);
        entity.setAdd(true);
        tempEntities.add(entity);
        contentAdapter = new FeedBackContentAdapter(tempEntities);
        mFeedBackContentRecyle.setAdapter(contentAdapter);
        // Item callbacks: type 1 is the add tile, 0 deletes an image and 2 previews one.
        contentAdapter.setOnItemCallBack((type, position) -> {
            if (type == 1) {//添加图片
                // Photo picking starts from the permission result, and the pick comes back in
                // onActivityResult with request code 1111.
                rxPermission.request(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new FeedBackPermissionConsumer(this));
            } else if (type == 0) {//删除已添加的图片
                // The local file path stored as oldPath links a strip entry to its Photo, so
                // deleting removes the matching Photo too and keeps the counter in step.
                List<FeedBackContentEntity> entities = contentAdapter.getData();
                FeedBackContentEntity removieEntity = entities.get(position);
                String oldFilePath = removieEntity.getOldPath();
                Photo removiePhoto = null;
                for (Photo p : selectedPhotos) {
                    if (TextUtils.equals(oldFilePath, p.path)) {
                        removiePhoto = p;
                    }
                }
                if (removiePhoto != null) {
                    selectedPhotos.remove(removiePhoto);
                }
                entities.remove(removieEntity);
                FeedBackContentEntity addEntity = null;
                Log.i(TAG, "onItemBack: removie");
                // decided by the last remaining item
                boolean isNeedAddEntity = true;
                if (entities.size() > 0) {
                    for (FeedBackContentEntity contentEntity : entities) {
                        isNeedAddEntity = !contentEntity.isAdd();
                    }
                }
                // Keeps a way to add images. After deleting one of five images there is no add
                // tile, so one is appended. Deleting the only image leaves just the add tile, so
                // none is added.
                if (isNeedAddEntity) {
                    addEntity = new FeedBackContentEntity();
                    addEntity.setAdd(true);
                    entities.add(addEntity);
                }
                contentAdapter.notifyDataSetChanged();
                mFeedBackContentRecyleNum.setText(selectedPhotos.size() + "/5");
            } else if (type == 2) {
                LogUtil.debug("#### [ImageListActivity] 图片预览 position：" + position);
                List<FeedBackContentEntity> contentEntityList = contentAdapter.getData();
                // Only uploaded images are previewed, each as base URL plus file path. The add
                // tile is always appended last, so the tapped position indexes this list the same
                // way.
                ArrayList<String> imageList = new ArrayList<>();
                for (FeedBackContentEntity pathEntity : contentEntityList) {
                    if (!pathEntity.isAdd()) {
                        imageList.add(pathEntity.getNewSourcePath() + pathEntity.getNewEndPath());
                    }
                }
                ImagesListActivity.start(this, imageList, position, false);
            }
        });

        /**
         * 添加输入框监听
         */
        mFeedBackEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit enables the submit button. It is not disabled again when the text is
                // cleared, so empty content is caught at submit time instead.
                mFeedBackBtn.setAlpha(1f);
                mFeedBackBtn.setBackground(getResources().getDrawable(R.drawable.bkg_bind_phone_register));
                mFeedBackBtn.setClickable(true);
            }
        });

        // Signed-out users get no upload area.
        if (!UserSession.getInstance().isLoggedIn()) {
            mFeedBackUpload.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
        // 168 is the submit request. A result code of 0 means accepted and closes the screen;
        // otherwise the server message is shown and the form stays open.
        if (requestCode == 168) {//提交意见反馈
            BaseResponseBean result = (BaseResponseBean) obj;
            if (result.getCode() == 0) {
                ToastUtils.showLongToast("提交成功");
                finish();
            } else {
                ToastUtils.showLongToast(result.getMsg());
            }
        }
    }

    @Override
    public void onError2(String funcName, Throwable throwable) {
        error(funcName, throwable);
    }

    @OnClick({R.id.feed_back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feed_back_btn://提交
                // A click less than 2000 ms after the previous accepted one is dropped. The time
                // is stored before validation, so a click rejected for empty content also starts
                // the window.
                if (System.currentTimeMillis() - lastSubmitTime < 2000) {
                    return;
                }
                lastSubmitTime = System.currentTimeMillis();
                String phone = mFeedBackContactPhone.getText().toString().trim();
                // A blank or missing contact number is sent as an empty string.
                if (StringUtils.isEmptyOrNullString(phone)) {
                    phone = "";
                }

                /**
                 * 检测内容
                 */
                String content = mFeedBackEtContent.getText().toString().trim();
                if (StringUtils.isEmptyOrNullString(content)) {
                    ToastUtils.showLongToast("内容不能为空，请输入内容");
                    return;
                }

                /**
                 * 检测图片列表
                 */
                StringBuilder pics = new StringBuilder();
                // Collects the server file path of each uploaded image. Entries without one are
                // skipped, which covers the add tile because this class never gives it a path.
                if (contentEntities != null && !contentEntities.isEmpty()) {//限制传入格式url,url
                    for (FeedBackContentEntity temp : contentEntities) {
                        String newEndPath = temp.getNewEndPath();
                        if (!StringUtils.isEmptyOrNullString(newEndPath)) {
                            pics.append(newEndPath).append(",");
                        }
                    }
                }

                if (pics.length() > 0) {
                    // Drops the trailing comma, so "a.jpg,b.jpg," becomes "a.jpg,b.jpg". With no
                    // images the string stays empty.
                    pics = new StringBuilder(pics.substring(0, pics.length() - 1));
                }

                if (classificationType == -1) {
                    ToastUtils.showLongToast("请选择反馈类型");
                    return;
                }
                mPresenter.sendFeedback(phone, content, pics.toString(), classificationType);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1111 is the photo pick, and the chosen Photo list arrives under the
        // "keyOfEasyPhotosResult" extra.
        if (requestCode == 1111) {
            if (data == null) {
                return;
            }
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (photos == null || photos.size() <= 0) {
                return;
            }

            if (photos != null && photos.size() > 0) {
                // A new pick replaces the previous one: both lists are cleared and the expected
                // count is reset to the new number of photos.
                uploadCount = photos.size();
                contentEntities.clear();
                mFeedBackContentRecyleNum.setText(photos.size() + "/5");
                selectedPhotos.clear();
                // In this class the dialog is closed only after every photo of the batch has
                // uploaded or failed.
                LoadingDialog.getInstance().showLoadingDialog(this, "正在上传......");
                // Uploads run in order on one background thread because uploadImage blocks on each
                // network call. Every result is handed back to the UI thread.
                new Thread(() -> {
                    for (Photo photo : photos) {
                        selectedPhotos.add(photo);
                        String filePath = photo.path;
                        if (!StringUtils.isEmptyOrNullString(filePath)) {
                            uploadImage(filePath);
                        } else {
                            Log.i(TAG, "onActivityResult: 选中的文件路径为null");
                        }

                    }
                }).start();

            }

        }
    }

    /**
     * Uploads one local file synchronously, so it must run off the UI thread. On a server result
     * of 0 it adds a strip entry for the file; otherwise the failure path lowers the expected
     * count.
     */
    private void uploadImage(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            Log.i(TAG, "uploadImage: filePath:" + filePath);
            String fileName = "";
            try {
                // If encoding fails, the part goes out with an empty file name.
                fileName = URLEncoder.encode(file.getName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The multipart body is built only to obtain its single "file" part, which the
            // Retrofit call takes directly.
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", fileName, fileBody);
            MultipartBody multipartBody = builder.build();
            MultipartBody.Part part = multipartBody.part(0);
            try {
                Response<BaseResponseBean<UploadHeadImgEntity>> objectResponse = UserRetrofit.builder(BaseResponseBean.class)
                        .uploadHeadImgExecute(part).execute();
                if (objectResponse.isSuccessful()) {
                    BaseResponseBean<UploadHeadImgEntity> finalResult = objectResponse.body();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (finalResult.getCode() == 0) {
                                UploadHeadImgEntity resutEntity = finalResult.getData();
                                String path = resutEntity.getResourcesUrl();//图片的基础路径
                                String endPath = resutEntity.getFilePath();//图片的路径
                                FeedBackContentEntity newContentEntity = new FeedBackContentEntity();
                                newContentEntity.setAdd(false);
                                newContentEntity.setNewSourcePath(path);
                                newContentEntity.setNewEndPath(endPath);
                                // Keeps the local path so a later delete can find the matching
                                // Photo.
                                newContentEntity.setOldPath(filePath);
                                contentEntities.add(newContentEntity);
                                Log.i(TAG, "run: filePath:" + filePath + "path:" + path + endPath);
                                showBatchIfComplete();
                            } else {
                                ToastUtils.showLongToast(finalResult.getMsg());
                                onUploadFailed();
                            }
                        }
                    });

                } else {
                    // An HTTP error and an IOException both count as a failed upload, so the batch
                    // can still finish.
                    runOnUiThread(this::onUploadFailed);
                }
            } catch (IOException e) {
                e.printStackTrace();
                runOnUiThread(this::onUploadFailed);
            }
        }
    }

    /**
     * Runs on the UI thread. A failed upload lowers the batch size, so the batch still completes
     * with the images that did upload.
     */
    private void onUploadFailed() {
        uploadCount--;
        showBatchIfComplete();
    }

    /**
     * Runs on the UI thread after each upload result. Example: 3 photos are picked and one fails,
     * so uploadCount drops to 2. After the second success both sizes are 2, an add tile is
     * appended and the strip is shown. Appending the tile makes the size exceed uploadCount, so
     * the batch is shown only once.
     */
    private void showBatchIfComplete() {
        if (contentEntities.size() == uploadCount) {
            // Five images fill the strip, so no add tile is offered.
            if (contentEntities.size() < 5) {
                FeedBackContentEntity addContentEntity = new FeedBackContentEntity();
                addContentEntity.setAdd(true);
                addContentEntity.setAddResource(R.mipmap.icon_feedback_conent_add);
                contentEntities.add(addContentEntity);
            }
            contentAdapter.replaceData(contentEntities);
            if (LoadingDialog.getInstance().isShowLoadingDialog()) {
                LoadingDialog.getInstance().closeLoadingDialog();
            }
        }
    }
}
