/*
 * Shows a list of image URLs in a swipeable full-screen pager. The static start method sets the
 * start index and download flag in static fields and passes the URLs through the Intent. onCreate
 * copies the URLs into imageList, builds the pager adapter and opens the pager at the requested
 * page. A page listener keeps a "current/total" counter up to date, and the counter is hidden when
 * there are fewer than two images. When the adapter reports an item and downloading is enabled, a
 * dialog lets the user save that image to external storage, after asking for storage permissions
 * if needed.
 */
package com.tortevio.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.util.DialogUtils2;
import app.util.FileUtil;
import app.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tortevio.R;
import com.tortevio.adapter.ImageListViewPager;
import com.tortevio.widght.inter.OnItemCallBack;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

public class ImagesListActivity extends AppCompatActivity implements OnItemCallBack {

    public String logTag = ImagesListActivity.class.getSimpleName();
    /**
     * Static, so start sets it before launching and onCreate reads it later; every instance shares
     * it, and the most recent start call decides its value.
     */
    public static int startIndex = 0;

    @BindView(R.id.image_list_viewpager)
    public ViewPager mViewpager;

    @BindView(R.id.image_list_left)
    public ImageView mLeft;

    @BindView(R.id.image_list_number)
    public TextView mNumber;

    public Unbinder unbinder;
    /**
     * Never null here; it stays empty unless the Intent carries a non-empty list.
     */
    public ArrayList<String> imageList = new ArrayList<>();

    public ImageListViewPager pagerAdapter;

    //是否允许下载
    public static boolean downloadEnabled = false;

    public RxPermissions rxPermissions;

    /**
     * A null context returns before any static field changes. For example, start(ctx, list, 2,
     * true) opens the third image with the counter reading "3/n".
     */
    public static void start(Context context, ArrayList<String> imageList, int startIndex,boolean downloadEnabled) {
        if (context == null) {
            return;
        }
        ImagesListActivity.startIndex = startIndex;
        ImagesListActivity.downloadEnabled = downloadEnabled;
        Intent intent = new Intent(context, ImagesListActivity.class);
        intent.putStringArrayListExtra("imageList", imageList);
        context.startActivity(intent);
    }

    public static void startAtFirst(Context context, ArrayList<String> imageList,boolean downloadEnabled) {
        start(context, imageList, 0,downloadEnabled);
    }

    @OnClick({R.id.image_list_left})
    public void onClick(View view) {
        if (view.getId() == R.id.image_list_left) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_list);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .transparentStatusBar().statusBarDarkFont(false)
                .init();
        // If the extra is missing or empty, imageList stays empty, the counter reads "1/0" from
        // the fallback branch, and updateNumberVisibility hides it.
        ArrayList<String> images = getIntent().getStringArrayListExtra("imageList");
        if (images != null && !images.isEmpty()) {
            imageList.clear();
            imageList.addAll(images);
        }
        rxPermissions = new RxPermissions(this);
        pagerAdapter = new ImageListViewPager(imageList);
        mViewpager.setAdapter(pagerAdapter);
        // Adapter item callbacks come back to onItemBack on this activity.
        pagerAdapter.setOnItemCallBack(this);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The counter is the page index plus one over the list size, so selecting page 0
                // of 5 shows "1/5".
                int size = imagesOf(ImagesListActivity.this) == null ? 0 : imagesOf(ImagesListActivity.this).size();
                mNumber.setText((i + 1) + "/" + size);
                refreshNumber(ImagesListActivity.this);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        int imageListSize = imageList == null ? 0 : imageList.size();
        // An index outside the list falls back to the first page, so startIndex 7 with 3 images
        // shows "1/3".
        if (startIndex >= 0 && startIndex < imageListSize) {
            mNumber.setText((startIndex + 1) + "/" + imageListSize);
            mViewpager.setCurrentItem(startIndex);
        } else {
            mNumber.setText("1/" + imageListSize);
            mViewpager.setCurrentItem(0);
        }
        updateNumberVisibility();
    }

    public static ArrayList imagesOf(ImagesListActivity imageListActivity) {
        return imageListActivity.imageList;
    }

    public static void refreshNumber(ImagesListActivity imageListActivity) {
        imageListActivity.updateNumberVisibility();
    }

    private void updateNumberVisibility() {
        // INVISIBLE rather than GONE keeps the counter's layout space when there are zero or one
        // images.
        if ((imageList == null || imageList.isEmpty()) || (imageList.size() == 1)) {
            mNumber.setVisibility(View.INVISIBLE);
        } else {
            mNumber.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onItemBack(int type, int position) {
        Log.i(logTag, "onItemBack: ");
        // The type argument is ignored; position only seeds the dialog, whose callback supplies
        // the index actually saved.
        if(!downloadEnabled){
            return;
        }
        DialogUtils2.getInstance().showSavePictureDialog(this, position, index -> {
            // An out-of-range index falls back to an empty string instead of throwing from get.
            String url = imageList == null || index < 0 || index >= imageList.size() ? "" : imageList.get(index);
            boolean writeGrant = rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean readGrant = rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
            // The download starts at once only if both storage permissions are already held;
            // otherwise both are requested together.
            if (readGrant && writeGrant) {
                // Glide's get() blocks until the original-size file is cached, so the work is
                // subscribed on the IO scheduler, and the copy runs on a new thread.
                Observable.create((ObservableOnSubscribe<File>) emitter -> {
                    File imageFile = Glide.with(this)
                            .load(url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();
                    emitter.onNext(imageFile);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread())
                        .subscribe(res -> {
                            File dir = new File(Environment.getExternalStorageDirectory(), "download");
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            // The file name is the current time in milliseconds, so saves made at
                            // different times never overwrite each other.
                            File targetFile = new File(dir, System.currentTimeMillis() + ".jpg");
                            if (FileUtil.copyFile(res, targetFile)) {
                                ToastUtils.showLongToast("保存成功");
                                Log.i(logTag, "accept: 保存成功");
                                // The media-scanner broadcast lets gallery apps index the copied
                                // file.
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri imageUri = Uri.fromFile(new File(targetFile.getPath()));
                                intent.setData(imageUri);
                                sendBroadcast(intent);
                            } else {
                                ToastUtils.showLongToast("保存失败");
                            }
                        }, throwable -> runOnUiThread(() -> ToastUtils.showLongToast("保存失败")));
            } else {
                // RxPermissions emits one combined boolean, which is true only if both permissions
                // are granted.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(isGrant -> {
                            if (isGrant) {
                                Observable.create((ObservableOnSubscribe<File>) emitter -> {
                                    File imageFile = Glide.with(this)
                                            .load(url)
                                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                            .get();
                                    emitter.onNext(imageFile);
                                    emitter.onComplete();
                                }).subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.newThread())
                                        .subscribe(res -> {
                                            File dir = new File(Environment.getExternalStorageDirectory(), "download");
                                            if (!dir.exists()) {
                                                dir.mkdirs();
                                            }
                                            File targetFile = new File(dir, System.currentTimeMillis() + ".jpg");
                                            if (FileUtil.copyFile(res, targetFile)) {
                                                // Unlike the branch where permissions were already
                                                // held, this success path only logs and shows no
                                                // toast.
                                                Log.i(logTag, "accept: 保存成功");
                                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                Uri imageUri = Uri.fromFile(new File(targetFile.getPath()));
                                                intent.setData(imageUri);
                                                sendBroadcast(intent);
                                            } else {
                                                ToastUtils.showLongToast("保存失败");
                                            }
                                        }, throwable -> runOnUiThread(() -> ToastUtils.showLongToast("保存失败")));
                            } else {
                                // Denial shows a message and leaves nothing saved.
                                ToastUtils.showLongToast("权限获取失败");
                            }
                        });
            }
        });
    }
}
