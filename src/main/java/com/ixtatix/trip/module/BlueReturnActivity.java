/*
 * Collects a text description of where a returned vehicle is parked plus up to four camera photos,
 * uploads them against a rental number, and then opens the payment screen for the order. The four
 * image slots are driven by photoFiles: refreshImageViews draws the first n slots from the list
 * and turns slot n into an add placeholder. onViewClicked either starts the camera for that
 * placeholder or opens a view/replace/delete sheet for a filled slot, and onActivityResult uses
 * selectedIndex to append or replace the returned file. Submitting goes through a confirmation
 * dialog, a Handler message and a worker thread that Base64-encodes the files before calling
 * upImageHttp, whose callback set in onCreate handles the outcome.
 */
package com.ixtatix.trip.module;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.base.BaseActionBarActivity;
import android.support.network.CcCallBack;
import android.support.network.https.UpImageHttp;
import android.support.service.IServicerObserveListener;
import android.support.utils.Base64Util;
import android.support.utils.OlaImgCompressUtil;
import android.support.v4.content.FileProvider;
import android.support.view.photoview.PhotoView;
import android.support.web.ActionType;
import android.support.widget.ActionSheetDialog;
import android.support.widget.ToastUtil;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;
import com.bumptech.glide.Glide;
import com.ixtatix.trip.R;
import com.ixtatix.trip.module.PersonalCenter.info.service.PersonInfoService;
import com.ixtatix.trip.module.PersonalCenter.money.WaitPayActivity;
import com.ixtatix.trip.module.PersonalCenter.mytrip.TripListItemBean;
import com.ixtatix.trip.views.CommonDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 还车时上报车辆位置信息和照片的页面
 */
public class BlueReturnActivity extends BaseActionBarActivity implements IServicerObserveListener {
    /**
     * The four image slots below are filled left to right by refreshImageViews; slot i shows
     * photoFiles.get(i) or, when i equals the list size, the add placeholder.
     */
    @BindView(R.id.blue_level_1)
    LinearLayout mBlueLevel1;
    @BindView(R.id.blue_level_2)
    LinearLayout mBlueLevel2;
    @BindView(R.id.image_add0)
    ImageView mImageAdd0;
    @BindView(R.id.image_add1)
    ImageView mImageAdd1;
    @BindView(R.id.image_add2)
    ImageView mImageAdd2;
    @BindView(R.id.image_add3)
    ImageView mImageAdd3;
    /**
     * Tapping this view empties the location text box; it does not touch the photos.
     */
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.report_edit)
    EditText mReportEdit;
    @BindView(R.id.mark_add_img)
    TextView mMarkAddImg;
    @BindView(R.id.report)
    TextView mReport;
    /**
     * Message code that uploadHandler reacts to; any other what value is ignored by handleMessage.
     */
    private final int MSG_UPLOAD = 666;
    /**
     * Taken from getSystemService under the service's own name; onCreate registers this activity
     * as its observer listener, so onSuccess and onFailure below receive its results.
     */
    private PersonInfoService personInfoService;
    //上传订单图片的service
    private UpImageHttp upImageHttp;
    //租赁编号
    private String rentNumber;
    private Uri photoUri;

    /**
     * The camera request type checked by createPhotoUri and createProviderPhotoUri; other values
     * make those methods return null.
     */
    public final int TAKE_PHOTO_CODE = 1;
    public final int PICK_PHOTO_CODE = 1;
    /**
     * Holds zero to four compressed photo files in slot order; its size decides which slots are
     * visible, which slot is the placeholder, and how many Base64 strings are filled on upload.
     */
    private ArrayList<File> photoFiles = new ArrayList<File>();
    // 点击的索引
    private int selectedIndex = -1;
    /**
     * Overwritten in onCreate by getStringExtra, which yields null when the extra is absent; every
     * check uses TextUtils.isEmpty, so null and "" both count as a missing order.
     */
    private String orderId = "";

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, since the bound fields are looked up in
        // it.
        setBaseContentView(R.layout.activity_blue_return);
        rentNumber = getIntent().getStringExtra("rentNum");
        orderId = getIntent().getStringExtra("orderId");
        ButterKnife.bind(this);
        setTitle("车辆位置信息");
        // The right-hand title action skips the report entirely and goes straight to payment.
        setRightTitle("跳过");
        setTitleImgLeftVisible(View.GONE);
        setRightTitleColor(R.color.grey);
        setTitleRightLinearOnclickListener(new RightLinearOnclickListener() {
            @Override
            public void onRightLinearOnclick() {
                // Without an order id the screen cannot hand off to WaitPayActivity, so the user
                // only gets a toast and stays here.
                if (!TextUtils.isEmpty(orderId)) {
                    // WaitPayActivity receives a TripListItemBean under "intent_order" with only
                    // the order id set; finish() removes this screen from the back stack.
                    TripListItemBean bean = new TripListItemBean();
                    bean.setOrderid(orderId);
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), WaitPayActivity.class);
                    intent.putExtra("intent_order", bean);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showToast("订单出现问题，请联系客服");
                }
            }
        });

        personInfoService = (PersonInfoService) getSystemService(PersonInfoService.SERVICE_NAME);
        personInfoService.getObserver().setObserverListener(this);
        upImageHttp = new UpImageHttp();

        // Must run after bind so mImageAdd0 is non-null; the actual sizing waits for the first
        // layout pass.
        equalizeImageHeights();

        // This callback finishes the upload flow: on success it replaces the loading indicator and
        // hands off to WaitPayActivity like the skip action, and on failure it shows the error and
        // stays so the user can retry.
        upImageHttp.execute(new CcCallBack() {
            @Override
            public void onSuccess(Object data, String message) {
                dismissRightLoading(message);
                if (!TextUtils.isEmpty(orderId)) {
                    TripListItemBean bean = new TripListItemBean();
                    bean.setOrderid(orderId);
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), WaitPayActivity.class);
                    intent.putExtra("intent_order", bean);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showToast("订单出现问题，请联系客服");
                }
            }

            @Override
            public void onFailure(String message, int stateCode) {
                dismissErrorLoading(message);
                Log.e("上传err", message);
            }
        });

        // With an empty list this shows only slot 0 as the add placeholder and hides the other
        // three.
        refreshImageViews();
    }

    /**
     * Makes each photo tile square by setting every slot's height to slot 0's width. Widths are 0
     * until layout, so the work is done in a global layout listener; it removes itself on its
     * first call so the heights are set once and setLayoutParams does not retrigger it. Example:
     * if slot 0 lays out 240 px wide, all four slots get height 240.
     */
    private void equalizeImageHeights() {
        final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mImageAdd0.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int imageWidth = mImageAdd0.getWidth();
                LinearLayout.LayoutParams param0 = (LinearLayout.LayoutParams) mImageAdd0.getLayoutParams();
                LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) mImageAdd1.getLayoutParams();
                LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) mImageAdd2.getLayoutParams();
                LinearLayout.LayoutParams param3 = (LinearLayout.LayoutParams) mImageAdd3.getLayoutParams();
                param0.height = imageWidth;
                param1.height = imageWidth;
                param2.height = imageWidth;
                param3.height = imageWidth;
                mImageAdd0.setLayoutParams(param0);
                mImageAdd1.setLayoutParams(param1);
                mImageAdd2.setLayoutParams(param2);
                mImageAdd3.setLayoutParams(param3);
            }
        };
        mImageAdd0.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * Each slot handler follows one rule: if the tapped slot index equals photoFiles.size(), it is
     * the placeholder and the camera is opened after permissions; otherwise it holds a photo and
     * the action sheet is shown. Slots past the placeholder are INVISIBLE, so they do not receive
     * taps. Example: with two photos, tapping slot 2 takes a new picture, while tapping slot 0 or
     * 1 offers view, replace and delete.
     */
    @OnClick({R.id.image_add0, R.id.image_add1, R.id.image_add2, R.id.image_add3, R.id.report, R.id.clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_add0:// 第1个图片
                // selectedIndex is set before the camera starts because onActivityResult reads it
                // later to place the result.
                selectedIndex = 0;
                // 如果没有图片就直接拍摄
                if (photoFiles.size() == 0) {
                    // requestEachCombined emits a single Permission that is granted only when
                    // camera and both storage permissions are all granted; both denial branches
                    // lead to the same settings dialog.
                    new RxPermissions(this).requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permissionResult) throws Exception {
                            if (permissionResult.granted) {// 已授权
                                takePhoto();
                            } else if (permissionResult.shouldShowRequestPermissionRationale) {// 未授权
                                showCameraPermissionDialog();
                            } else {// 未授权
                                showCameraPermissionDialog();
                            }
                        }
                    });
                } else {
                    showPhotoActionSheet(selectedIndex);
                }
                break;
            case R.id.image_add1:// 第2个图片
                selectedIndex = 1;
                // 如果没有图片就直接拍摄
                if (photoFiles.size() == 1) {
                    new RxPermissions(this).requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permissionResult) throws Exception {
                            if (permissionResult.granted) {// 已授权
                                takePhoto();
                            } else if (permissionResult.shouldShowRequestPermissionRationale) {// 未授权
                                showCameraPermissionDialog();
                            } else {// 未授权
                                showCameraPermissionDialog();
                            }
                        }
                    });
                } else {
                    showPhotoActionSheet(selectedIndex);
                }
                break;
            case R.id.image_add2:// 第3个图片
                selectedIndex = 2;
                // 如果没有图片就直接拍摄
                if (photoFiles.size() == 2) {
                    new RxPermissions(this).requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permissionResult) throws Exception {
                            if (permissionResult.granted) {// 已授权
                                takePhoto();
                            } else if (permissionResult.shouldShowRequestPermissionRationale) {// 未授权
                                showCameraPermissionDialog();
                            } else {// 未授权
                                showCameraPermissionDialog();
                            }
                        }
                    });
                } else {
                    showPhotoActionSheet(selectedIndex);
                }
                break;
            case R.id.image_add3:// 第4个图片
                selectedIndex = 3;
                // 如果没有图片就直接拍摄
                if (photoFiles.size() == 3) {
                    new RxPermissions(this).requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permissionResult) throws Exception {
                            if (permissionResult.granted) {// 已授权
                                takePhoto();
                            } else if (permissionResult.shouldShowRequestPermissionRationale) {// 未授权
                                showCameraPermissionDialog();
                            } else {// 未授权
                                showCameraPermissionDialog();
                            }
                        }
                    });
                } else {
                    showPhotoActionSheet(selectedIndex);
                }
                break;
            case R.id.report:
                // Validation order: a non-blank description is checked first, then at least one
                // photo; only when both pass is the confirmation dialog shown.
                if (TextUtils.isEmpty(mReportEdit.getText().toString().trim())) {
                    ToastUtil.showToast("请填写车辆详细位置信息");
                    break;
                }
                if (photoFiles.size() == 0) {
                    ToastUtil.showToast("请拍摄图片");
                    break;
                }
                showSubmitDialog();
                break;
            case R.id.clear:
                mReportEdit.setText("");
                break;
        }
    }

    /**
     * Asks the user to confirm the entered location text; only the positive button posts
     * MSG_UPLOAD, so the upload starts from the main thread via uploadHandler.
     */
    private void showSubmitDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setMessageText("位置信息：" + mReportEdit.getText().toString()).setTitleText("确认提交").setNegativeText("取消").setPositiveText("确定").setSingleButton(false).setListener(new CommonDialog.DialogClickListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                uploadHandler.sendEmptyMessage(MSG_UPLOAD);
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        }).show();
        // Window attributes are changed after show() so the dialog's window exists; the width
        // becomes 90% of the display, e.g. 1080 px gives 972 px.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (display.getWidth() * 0.9);
        dialog.getWindow().setAttributes(p);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the thread that created the activity, so showLoading is called on the UI thread
     * while the file encoding and network call go to a new worker thread.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPLOAD:
                    showLoading("上传中");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Slots with no photo stay as empty strings, so upImage always
                            // receives four image arguments; e.g. with three photos baseImg4 is
                            // sent as "".
                            String baseImg1 = "";
                            String baseImg2 = "";
                            String baseImg3 = "";
                            String baseImg4 = "";
                            // Each size branch wraps all of its encodes in one try block: if one
                            // file fails, the strings already encoded keep their value and the
                            // rest stay empty, and the upload still proceeds.
                            if (photoFiles.size() == 1) {
                                try {
                                    baseImg1 = Base64Util.fileToBase64(photoFiles.get(0));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (photoFiles.size() == 2) {
                                try {
                                    baseImg1 = Base64Util.fileToBase64(photoFiles.get(0));
                                    baseImg2 = Base64Util.fileToBase64(photoFiles.get(1));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (photoFiles.size() == 3) {
                                try {
                                    baseImg1 = Base64Util.fileToBase64(photoFiles.get(0));
                                    baseImg2 = Base64Util.fileToBase64(photoFiles.get(1));
                                    baseImg3 = Base64Util.fileToBase64(photoFiles.get(2));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (photoFiles.size() == 4) {
                                try {
                                    baseImg1 = Base64Util.fileToBase64(photoFiles.get(0));
                                    baseImg2 = Base64Util.fileToBase64(photoFiles.get(1));
                                    baseImg3 = Base64Util.fileToBase64(photoFiles.get(2));
                                    baseImg4 = Base64Util.fileToBase64(photoFiles.get(3));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The description text is read from the EditText on this worker
                            // thread, not captured before the thread starts.
                            upImageHttp.upImage(rentNumber, baseImg1, baseImg2, baseImg3, baseImg4, mReportEdit.getText().toString());
                        }
                    }).start();
                    break;
            }
        }
    };

    /**
     * Desc:弹出选中图片的处理框
     */
    private void showPhotoActionSheet(final int index) {
        // Offers view, replace and delete for the photo in slot index; the dialog cannot be
        // dismissed by tapping outside it.
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("查看", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        showPhotoPreview(photoFiles.get(index));
                    }
                })
                .addSheetItem("替换", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Replace relies on selectedIndex still holding this slot, which is below
                        // photoFiles.size(), so onActivityResult overwrites the file instead of
                        // appending.
                        takePhoto();
                    }
                })
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Removing shifts later photos one slot to the left; refreshImageViews
                        // then redraws so the placeholder moves to the new end.
                        photoFiles.remove(index);
                        refreshImageViews();
                    }
                }).show();
    }


    /**
     * Builds a file URI under a subfolder of the public Pictures directory, creating it if needed.
     * It returns null if mkdirs fails or requestType is not TAKE_PHOTO_CODE. The name uses a
     * yyyyMMdd_HHmmss timestamp, so two calls within the same second produce the same path.
     */
    public Uri createPhotoUri(int requestType) {
        File dictionary = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ola");
        boolean can_create = true;
        if (!dictionary.exists()) {
            can_create = dictionary.mkdirs();
        }
        if (can_create) {
            String photoName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            if (requestType == TAKE_PHOTO_CODE) {
                return Uri.fromFile(new File(dictionary.getPath() + File.separator + "IMG_" + photoName + ".jpg"));
            }
        }
        return null;
    }

    /**
     * Same path and null rules as createPhotoUri, but returns a content URI through the
     * "com.ixtatix.trip.fileProvider" authority, which must match a FileProvider declared for the app.
     */
    public Uri createProviderPhotoUri(int requestType) {
        File dictionary = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ola");
        boolean can_create = true;
        if (!dictionary.exists()) {
            can_create = dictionary.mkdirs();
        }
        if (can_create) {
            String photoName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            if (requestType == TAKE_PHOTO_CODE) {
                return FileProvider.getUriForFile(this, "com.ixtatix.trip.fileProvider", new File(dictionary.getPath() + File.separator + "IMG_" + photoName + ".jpg"));
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // COMPRESS mode asks the utility to return compressed image files rather than the raw
        // capture.
        OlaImgCompressUtil.ImgProcessMode processMode = OlaImgCompressUtil.ImgProcessMode.COMPRESS;
        OlaImgCompressUtil.onImgActivityResult(this, requestCode, resultCode, data, processMode, new OlaImgCompressUtil.OnImgResultListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucess(List<File> files) {
                File file = files.get(0);
                // With an empty list the file is always appended, whatever selectedIndex holds.
                if (photoFiles.size() == 0) {
                    photoFiles.add(file);
                } else {
                    // 点击的是下一个空位就追加，否则替换选中的图片
                    if (selectedIndex == photoFiles.size()) {
                        photoFiles.add(file);
                    } else if (selectedIndex < photoFiles.size()) {
                        photoFiles.set(selectedIndex, file);
                    }
                }
                refreshImageViews();
                selectedIndex = -1;
            }

            @Override
            public void onError(String msg) {

            }

        });
    }

    /** * Desc:刷新图片展示栏 */
    private void refreshImageViews() {
        // 没有图片
        if (photoFiles.size() == 0) {
            // Slot 0 needs its drawable reset here because it may still show a photo loaded before
            // the last deletion.
            mImageAdd0.setImageResource(R.drawable.add_photo);
            mImageAdd0.setVisibility(View.VISIBLE);
            mImageAdd1.setVisibility(View.INVISIBLE);
            mImageAdd2.setVisibility(View.INVISIBLE);
            mImageAdd3.setVisibility(View.INVISIBLE);
        }
        // 有一张图
        else if (photoFiles.size() == 1) {
            Glide.with(this).load(photoFiles.get(0)).into(mImageAdd0);
            // Each placeholder slot gets add_photo explicitly because it may still hold a photo
            // drawn when the list was longer.
            mImageAdd1.setImageResource(R.drawable.add_photo);
            mImageAdd0.setVisibility(View.VISIBLE);
            mImageAdd1.setVisibility(View.VISIBLE);
            mImageAdd2.setVisibility(View.INVISIBLE);
            mImageAdd3.setVisibility(View.INVISIBLE);
        }

        // 有两张图
        else if (photoFiles.size() == 2) {
            Glide.with(this).load(photoFiles.get(0)).into(mImageAdd0);
            Glide.with(this).load(photoFiles.get(1)).into(mImageAdd1);
            mImageAdd2.setImageResource(R.drawable.add_photo);
            mImageAdd0.setVisibility(View.VISIBLE);
            mImageAdd1.setVisibility(View.VISIBLE);
            mImageAdd2.setVisibility(View.VISIBLE);
            mImageAdd3.setVisibility(View.INVISIBLE);
        }

        // 有三张图
        else if (photoFiles.size() == 3) {
            Glide.with(this).load(photoFiles.get(0)).into(mImageAdd0);
            Glide.with(this).load(photoFiles.get(1)).into(mImageAdd1);
            Glide.with(this).load(photoFiles.get(2)).into(mImageAdd2);
            mImageAdd3.setImageResource(R.drawable.add_photo);
            mImageAdd0.setVisibility(View.VISIBLE);
            mImageAdd1.setVisibility(View.VISIBLE);
            mImageAdd2.setVisibility(View.VISIBLE);
            mImageAdd3.setVisibility(View.VISIBLE);
        }

        // 有四张图
        else if (photoFiles.size() == 4) {
            Glide.with(this).load(photoFiles.get(0)).into(mImageAdd0);
            Glide.with(this).load(photoFiles.get(1)).into(mImageAdd1);
            Glide.with(this).load(photoFiles.get(2)).into(mImageAdd2);
            Glide.with(this).load(photoFiles.get(3)).into(mImageAdd3);
            mImageAdd0.setVisibility(View.VISIBLE);
            mImageAdd1.setVisibility(View.VISIBLE);
            mImageAdd2.setVisibility(View.VISIBLE);
            mImageAdd3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示权限申请dialog，点击去设置，会跳转到应用详情设置页
     */
    private void showCameraPermissionDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setMessageText("在设置-应用-欧拉车享-权限中开启相机权限，以正常使用相机功能。").setTitleText("权限申请").setNegativeText("取消").setPositiveText("去设置").setSingleButton(false).setListener(new CommonDialog.DialogClickListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                Intent intent = new Intent();
                // NEW_TASK is added so the settings screen is launched as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // API 9 and above open the standard app-details settings action with a "package:"
                // URI for this app; the older branch targets the settings component directly and
                // passes the package name as an extra.
                if (Build.VERSION.SDK_INT >= 9) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= 8) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
                startActivity(intent);
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 照相
     */
    private void takePhoto() {
        OlaImgCompressUtil.takePhoto(this);
    }

    /**
     * Kept as a field so the image click listener can dismiss the popup; each preview replaces it
     * with a new window.
     */
    private PopupWindow popupWindow;

    /**
     * 显示图片预览
     */
    private void showPhotoPreview(File uri) {
        if (uri != null) {
            View view = LayoutInflater.from(this).inflate(R.layout.ptoto_view, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            popupWindow.setContentView(view);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.iv_photo);
            Glide.with(this).load(uri).into(photoView);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            View rootView = getWindow().getDecorView();
            // Focusable and outside-touchable are set after construction, so the popup can take
            // key events such as back.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Observer callback from personInfoService; it only logs, and the cast assumes the payload is
     * a String.
     */
    @Override
    public void onSuccess(Object o, ActionType actionType) {
        Log.e("??shang", (String) o);
    }

    @Override
    public void onFailure(String s, ActionType actionType) {
        Log.e("??shang???", s);
    }

    /**
     * The back key gets the same order check and hand-off to WaitPayActivity as the skip action.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 点击返回键时
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 判断返回键
            if (!TextUtils.isEmpty(orderId)) {
                TripListItemBean bean = new TripListItemBean();
                bean.setOrderid(orderId);
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), WaitPayActivity.class);
                intent.putExtra("intent_order", bean);
                startActivity(intent);
                finish();
            } else {
                ToastUtil.showToast("订单出现问题，请联系客服");
            }
            // Returning false without calling super skips the default back handling here, so the
            // activity only closes through the finish() above; without an order id back leaves the
            // user on this screen with a toast.
            return false;
        } else {
            // Keys other than back keep their default handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}
