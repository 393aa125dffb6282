/*
 * Shows the signed-in member's profile: avatar, nickname, phone, and the ID and driver-licence
 * verification states. The user can change the avatar (camera or gallery, cropped and
 * Base64-uploaded) and the nickname, and can log out. onCreate binds views, wires
 * PersonInfoService and the logout request, then renders the member JSON cached in ShareUtils.
 * onResume asks the service for fresh info; every result returns to onSuccess or onFailure keyed
 * by ActionType. A successful _PERSON_INFO_ result is stored back into ShareUtils and re-rendered
 * through loadUserInfo, so the cache and the screen move together.
 */
package com.ixtatix.trip.module.PersonalCenter.info;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.base.BaseActionBarActivity;
import android.support.config.ShareUtils;
import android.support.network.CcCallBack;
import android.support.network.https.LoginOutHttp;
import android.support.service.IServicerObserveListener;
import android.support.utils.Base64Util;
import android.support.utils.CommonUtil;
import android.support.utils.OlaImgCompressUtil;
import android.support.utils.ResUtil;
import android.support.web.ActionType;
import android.support.widget.ActionSheetDialog;
import android.support.widget.ToastUtil;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.ixtatix.trip.R;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.helper.widgets.ActionSheet;
import com.ixtatix.trip.helper.widgets.NicknameDialog;
import com.ixtatix.trip.module.PersonalCenter.info.model.MemberItem;
import com.ixtatix.trip.module.PersonalCenter.info.model.UserInfoResBean;
import com.ixtatix.trip.module.PersonalCenter.info.service.PersonInfoService;
import com.ixtatix.trip.module.identification.DriverActivity;
import com.ixtatix.trip.module.identification.IdentityActivity;
import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.ixtatix.trip.views.CommonDialog;
import com.ixtatix.trip.views.UnifiedDialog;
import com.thethird.rentaller.framework.logger.LogUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息（昵称，头像，身份验证状态，等等）
 */
public class PersonInfoActivity extends BaseActionBarActivity implements IServicerObserveListener, ActionSheet.OnActionSheetClickListener
{
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before it. The five row
     * and button views also deliver their clicks to onViewClicked.
     */
    @BindView(R.id.user_info_head_lt)
    ViewGroup user_info_head_lt;
    @BindView(R.id.user_info_nick_lt)
    ViewGroup user_info_nick_lt;
    @BindView(R.id.user_info_phone_lt)
    ViewGroup user_info_phone_lt;
    @BindView(R.id.user_info_id_status_lt)
    ViewGroup user_info_id_status_lt;
    @BindView(R.id.user_info_dl_status_lt)
    ViewGroup user_info_dl_status_lt;
    @BindView(R.id.user_info_exit_btn)
    Button user_info_exit_btn;


    /**
     * These value views are rewritten by loadUserInfo and updateAuthStatus each time member info
     * is rendered.
     */
    @BindView(R.id.user_info_head_iv)
    CircleImageView user_info_head_iv;
    @BindView(R.id.user_info_nick_tv)
    TextView user_info_nick_tv;
    @BindView(R.id.user_info_phone_tv)
    TextView user_info_phone_tv;
    @BindView(R.id.user_info_id_status_tv)
    TextView user_info_id_status_tv;
    @BindView(R.id.user_info_dl_status_tv)
    TextView user_info_dl_status_tv;

    /**
     * updateAuthStatus sets both tip labels to GONE on every call, and nothing in this class makes
     * them visible again.
     */
    @BindView(R.id.user_info_id_status_tip_tv)
    TextView user_info_id_status_tip_tv;
    @BindView(R.id.user_info_dl_status_tip_tv)
    TextView user_info_dl_status_tip_tv;

    /**
     * For several states, updateAuthStatus hides these icons along with making the matching row
     * unclickable. Nothing here restores either, so they stay that way for the activity's life.
     */
    @BindView(R.id.idCard_img)
    ImageView idCard_img;
    @BindView(R.id.carDrive_img)
    ImageView carDrive_img;

    //servicer
    private PersonInfoService personInfoService;
    /**
     * Holds the nickname last read from the cache, or the one just entered in the nickname dialog.
     * It is passed to the dialog as its starting text and saved to ShareUtils when
     * _MODIFY_NICKNAME_ succeeds.
     */
    private String nickName;

    //退出登录请求类
    private LoginOutHttp loginOutHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, so the annotated ids exist when they are
        // looked up.
        setBaseContentView(R.layout.user_info_lt);
        ButterKnife.bind(this);

        setTitle("个人信息");

        // requestLogout is where personInfoService is assigned, so it must run before onResume,
        // which calls that field without a null check.
        requestLogout();
        // Paints the cached profile at once, so the screen is filled before the fresh fetch
        // started in onResume returns.
        loadUserInfo();
    }

    /**
     * Runs on first display and on every return, including from IdentityActivity or
     * DriverActivity. Verification states changed there are therefore re-fetched, and the answer
     * arrives in onSuccess as _PERSON_INFO_.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        //获取个人信息
        personInfoService.getPersonInfo();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Receives the camera or gallery results started through OlaImgCompressUtil; CUT mode asks it
     * to crop the image. The first resulting file is uploaded as the new avatar, and the outcome
     * comes back through onSuccess or onFailure as _HEAD_PHOTO_.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);


        OlaImgCompressUtil.onImgActivityResult(this, requestCode, resultCode, data, OlaImgCompressUtil.ImgProcessMode.CUT, new OlaImgCompressUtil.OnImgResultListener()
        {
            @Override
            public void onStart()
            {

            }

            @Override
            public void onSucess(List<File> files)
            {
                // The progress shown here is dismissed by onSuccess or onFailure for _HEAD_PHOTO_.
                // If encoding or the upload call throws, dismissErrorLoading handles it instead;
                // for example, an empty list makes get(0) throw IndexOutOfBoundsException.
                try
                {
                    //头像上传，显示菊花
                    showLoadingProgress("上传中...");

                    String headPhoto = Base64Util.fileToBase64(files.get(0));
                    personInfoService.uploadHeadPhoto(headPhoto);
                } catch (Exception e)
                {
                    dismissErrorLoading("error");
                }
            }

            @Override
            public void onError(String msg)
            {

            }
        });
    }

    /**
     * The null check covers the label after unbind has cleared the bound fields.
     */
    private void showNickName(String nick)
    {
        if (user_info_nick_tv != null)
        {
            user_info_nick_tv.setText(nick);
        }
    }

    /**
     * Does not log out by itself. It looks up PersonInfoService, registers this activity as its
     * observer, and creates loginOutHttp with the callback that handles a logout result. The exit
     * dialog's positive button later calls loginout() on that object.
     */
    @SuppressLint("WrongConstant")
    private void requestLogout()
    {
        // The cast depends on getSystemService resolving PersonInfoService.SERVICE_NAME to that
        // type. The WrongConstant suppression is needed because the name is not one of the
        // platform's service constants.
        personInfoService = (PersonInfoService) this.getSystemService(PersonInfoService.SERVICE_NAME);
        // Registering routes every service result to this activity's onSuccess and onFailure.
        personInfoService.getObserver().setObserverListener(this);

        loginOutHttp = new LoginOutHttp();
        loginOutHttp.execute(new CcCallBack()
        {

            @Override
            public void onSuccess(Object obj, String msg)
            {
                // obj is cast to String, so any other payload type would throw ClassCastException
                // here.
                handleLogout((String) obj, msg);
            }

            @Override
            public void onFailure(String errorType, int errorCode)
            {
                ToastUtil.showToast(errorType);
            }

            // Clears the stored member info first, then the session cache. It then posts the
            // events, opens MainActivity, and finishes this screen.
            public void handleLogout(final String data, final String message)
            {
                ToastUtil.showToast(message);
                //清除自动登录自动存储的登录信息
                ShareUtils.clearMemberInfo();
                //清除全局的登录信息的缓存
                SessionManager.getInstance().logout();
                EventBus.getDefault().post(new TripBeanHolders.EmptyHolderD());
                EventBus.getDefault().post(new TripBeanHolders.ShowMainMapHolder());
                EventBus.getDefault().post(new TripBeanHolders.SingleText("main"));
                //跳转到首页
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                // Finishing removes this profile screen, so back navigation from MainActivity does
                // not return to it after logout.
                finish();

                LogUtil.e("退出登录", message);
            }

        });
    }

    /**
     * Parses the cached JSON into UserInfoResBean, swallowing parse errors so that bean stays
     * null. An empty cache, a failed parse or a missing member all leave the views untouched.
     * Otherwise the member is pushed into SessionManager and its fields are shown.
     */
    private void loadUserInfo()
    {

        String json_str = ShareUtils.getMemberInfo();
        if (!TextUtils.isEmpty(json_str))
        {
            UserInfoResBean bean = null;
            try
            {
                bean = JSON.parseObject(json_str, UserInfoResBean.class);
            } catch (Exception e)
            {
            }

            if (bean != null)
            {
                MemberItem item = bean.member;
                if (item != null)
                {
                    SessionManager.getInstance().setMemberInfo(item);

                    if (!TextUtils.isEmpty(item.getImgPhoto()))
                    {
                        if (item.getImgPhoto().startsWith("http"))
                        {
                            Glide.with(this).load(item.getImgPhoto()).placeholder(R.drawable.people_head).into(user_info_head_iv);
                        } else
                        {
                            Glide.with(this).load("http://" + item.getImgPhoto()).placeholder(R.drawable.people_head).into(user_info_head_iv);
                        }
                    }
                    // A null or empty nickname shows the placeholder text, but the nickName field
                    // still receives the raw value, which may be null.
                    user_info_nick_tv.setText(TextUtils.isEmpty(item.getNickName()) ? "未设置" : item.getNickName());
                    nickName = item.getNickName();

                    user_info_phone_tv.setText(ResUtil.phone2star(item.getMobile()));
                    // Only a non-empty memberId replaces the session's refresh token; otherwise
                    // the earlier token is kept.
                    if (!TextUtils.isEmpty(item.getMemberId()))
                    {
                        SessionManager.getInstance().setRefreshToken(item.getMemberId());
                    }
                    //身份认证
                    updateAuthStatus(item.getHandleState());
                }

            }
        }

    }

    /**
     * Result types other than the three listed fall through without effect. Both modification
     * cases re-fetch personal info, so the server's copy is re-rendered afterwards.
     */
    @Override
    public void onSuccess(Object response, ActionType type)
    {
        switch (type)
        {
            case _PERSON_INFO_: // 个人信息
                if (response != null)
                {
                    //保存个人信息
                    ShareUtils.setMemberInfo((String) response);
                    loadUserInfo();
                }
                break;
            case _MODIFY_NICKNAME_: // 修改昵称
                // nickName already holds the entered value, set in the dialog's onConfirm right
                // after the request was sent.
                ShareUtils.putValueObject("nickName", nickName);
                showNickName(nickName);
                if (personInfoService != null)
                {
                    personInfoService.getPersonInfo();
                }
                break;
            case _HEAD_PHOTO_: // 上传头像
                dismissLoadingProgress();
                showToast("上传成功");

                if (personInfoService != null)
                {
                    personInfoService.getPersonInfo();
                }
                break;
        }
    }

    /**
     * Failures of _PERSON_INFO_ and any other type pass silently. The head-photo case must dismiss
     * the progress shown in onActivityResult.
     */
    @Override
    public void onFailure(String errorType, ActionType type)
    {
        switch (type)
        {
            case _MODIFY_NICKNAME_: // 修改昵称
                ToastUtil.showToast(R.string.modify_nickname_fail);
                break;
            case _HEAD_PHOTO_: // 上传头像
                dismissLoadingProgress();
                ToastUtil.showToast(errorType);
                break;
        }
    }

    /**
     * Camera capture is gated on camera and storage permissions; the gallery picker is started
     * without a request here.
     */
    @Override
    public void onActionSheetClick(View v)
    {
        switch (v.getId())
        {
            case R.id.camera_tv: // 拍照
                //Remember to call #onImgActivityResult after onActivityResult.
                final com.tbruyelle.rxpermissions2.RxPermissions requester = new com.tbruyelle.rxpermissions2.RxPermissions(this);
                // requestEachCombined emits a single combined result that is granted only when all
                // three permissions are granted. Both denial branches show the same settings
                // dialog.
                requester.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<com.tbruyelle.rxpermissions2.Permission>()
                {   // handle the request permission result
                    @Override
                    public void accept(com.tbruyelle.rxpermissions2.Permission permissionResult) throws Exception
                    {
                        if (permissionResult.granted)
                        {
                            //Starts camera and crop result image
                            OlaImgCompressUtil.takePhoto(PersonInfoActivity.this);
                        } else if (permissionResult.shouldShowRequestPermissionRationale)
                        {
                            showCameraPermissionDialog();
                        } else
                        {
                            showCameraPermissionDialog();
                        }
                    }
                });
                break;
            case R.id.album_tv: // 相册选择
                //Starts the album picker.
                //Remember to call #onImgActivityResult after onActivityResult.
                OlaImgCompressUtil.selectPhotoFromGallery(PersonInfoActivity.this);
                break;
        }
    }

    @OnClick({R.id.user_info_head_lt, R.id.user_info_nick_lt, R.id.user_info_id_status_lt, R.id.user_info_dl_status_lt, R.id.user_info_exit_btn})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.user_info_head_lt: // 头像
                //request camera permissions before showing the photo sheet
                com.tbruyelle.rxpermissions2.RxPermissions requester2 = new com.tbruyelle.rxpermissions2.RxPermissions(this);
                requester2.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<com.tbruyelle.rxpermissions2.Permission>()
                {   // handle the request permission result
                    @Override
                    public void accept(com.tbruyelle.rxpermissions2.Permission permissionResult) throws Exception
                    {
                        if (permissionResult.granted)
                        {
                            showHeadPhotoSheet();
                        } else if (permissionResult.shouldShowRequestPermissionRationale)
                        {
                            showCameraPermissionDialog();
                        } else
                        {
                            showCameraPermissionDialog();
                        }
                    }
                });
                break;
            case R.id.user_info_nick_lt: // 昵称
                NicknameDialog nicknameDialog = new NicknameDialog(PersonInfoActivity.this, nickName, 0);
                nicknameDialog.setListener(new NicknameDialog.OnNicknameConfirmListener()
                {
                    @Override
                    public void onConfirm(String nickname)
                    {
                        // nickName is updated before the server answers. If the request fails, the
                        // field keeps the unconfirmed value while the label still shows the old
                        // one.
                        personInfoService.modifyNickname(nickname);
                        nickName = nickname;
                    }
                });
                nicknameDialog.show();
                break;
            case R.id.user_info_id_status_lt: // 身份认证状态
                CommonUtil.skipActivity(this, IdentityActivity.class);
                break;
            case R.id.user_info_dl_status_lt: // 驾驶证认证状态
                CommonUtil.skipActivity(this, DriverActivity.class);
                break;
            case R.id.user_info_exit_btn: // 退出
                // A confirmed exit calls loginout(), and the result is handled by the callback set
                // up in requestLogout.
                final UnifiedDialog dialog = new UnifiedDialog(this);
                dialog.setTitleText("您要离开我了吗？")
                        .setMessage("一定要退出吗？")
                        .setNegativeText("取消")
                        .setPositiveText("退出登录")
                        .setButtonsHidden(false)
                        .setListener(new UnifiedDialog.ButtonClickListener()
                        {
                            @Override
                            public void onPositiveClick()
                            {
                                dialog.dismiss();
                                loginOutHttp.loginout();
                            }

                            @Override
                            public void onNegativeClick()
                            {
                                dialog.dismiss();
                            }
                        }).show();
                //使用android自带的屏幕高宽相关api对diaogue进行处理
                Display displayd = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
                WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
                p.width = (int) (displayd.getWidth() * 0.9); // 宽度为屏幕宽度的90%
                dialog.getWindow().setAttributes(p);
                break;
        }
    }

    /**
     * Both items lead back through onActivityResult: the camera item after its own permission
     * check, the gallery item directly. The sheet is dismissed by a touch outside or by back.
     */
    private void showHeadPhotoSheet()
    {
        ActionSheetDialog dialog = new ActionSheetDialog(PersonInfoActivity.this).builder();
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener()
        {
            @Override
            public void onClick(int which)
            {
                final com.tbruyelle.rxpermissions2.RxPermissions requester = new com.tbruyelle.rxpermissions2.RxPermissions(PersonInfoActivity.this);
                requester.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<com.tbruyelle.rxpermissions2.Permission>()
                {   // handle the request permission result
                    @Override
                    public void accept(com.tbruyelle.rxpermissions2.Permission permissionResult) throws Exception
                    {
                        if (permissionResult.granted)
                        {
                            //Starts camera and crop result image
                            OlaImgCompressUtil.takePhoto(PersonInfoActivity.this);
                        } else if (permissionResult.shouldShowRequestPermissionRationale)
                        {
                            showCameraPermissionDialog();
                        } else
                        {
                            showCameraPermissionDialog();
                        }
                    }
                });
            }
        });
        dialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener()
        {
            @Override
            public void onClick(int which)
            {
                //Starts the album picker.
                //Remember to call #onImgActivityResult after onActivityResult.
                OlaImgCompressUtil.selectPhotoFromGallery(PersonInfoActivity.this);
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Hides both tips, then maps status to texts for the licence and ID rows. States 5, 7, 8, 71
     * and 81 hide both icons and make both rows unclickable. States 2, 4 and 6 lock only the ID
     * row, while 1 and 3 lock neither. For example, 6 shows no_authentication for the licence and
     * authentication for the ID, leaving the licence row clickable. Any other value, such as 9,
     * leaves both texts unchanged.
     */
    private void updateAuthStatus(int status)
    {
        user_info_id_status_tip_tv.setVisibility(View.GONE);
        user_info_dl_status_tip_tv.setVisibility(View.GONE);
        // 0 falls back to the cached state
        if(status == 0){
            // Zero is replaced by the stored "handleState"; if that is also 0, no branch matches.
            status = ShareUtils.getIntParam("handleState");
        }
        if (status == 5)
        { // 审核中
            user_info_dl_status_tv.setText(R.string.wait_verify);
            user_info_id_status_tv.setText(R.string.authentication);
            idCard_img.setVisibility(View.GONE);
            user_info_id_status_lt.setClickable(false);
            carDrive_img.setVisibility(View.GONE);
            user_info_dl_status_lt.setClickable(false);
        }
        else if (status == 6)
        {
            user_info_dl_status_tv.setText(R.string.no_authentication);
            user_info_id_status_tv.setText(R.string.authentication);
            idCard_img.setVisibility(View.GONE);
            user_info_id_status_lt.setClickable(false);
        }
        else if (status == 7)
        {
            user_info_dl_status_tv.setText(R.string.verified);
            user_info_id_status_tv.setText(R.string.authentication);
            idCard_img.setVisibility(View.GONE);
            user_info_id_status_lt.setClickable(false);
            carDrive_img.setVisibility(View.GONE);
            user_info_dl_status_lt.setClickable(false);
        }
        else if (status == 4){
            user_info_dl_status_tv.setText(R.string.no_authentication);
            user_info_id_status_tv.setText(R.string.authentication);
            idCard_img.setVisibility(View.GONE);
            user_info_id_status_lt.setClickable(false);
        }
        else if (status == 3){
            user_info_dl_status_tv.setText(R.string.no_authentication);
            user_info_id_status_tv.setText(R.string.no_authentication);
        }
        else if (status == 2){
            user_info_dl_status_tv.setText(R.string.no_authentication);
            user_info_id_status_tv.setText(R.string.wait_verify);
            idCard_img.setVisibility(View.GONE);
            user_info_id_status_lt.setClickable(false);
        }
        else if (status == 1){
            user_info_dl_status_tv.setText(R.string.no_authentication);
            user_info_id_status_tv.setText(R.string.no_authentication);
        }
        else if (status == 8){
            user_info_dl_status_tv.setText(R.string.verified);
            user_info_id_status_tv.setText(R.string.authentication);
            idCard_img.setVisibility(View.GONE);
            user_info_id_status_lt.setClickable(false);
            carDrive_img.setVisibility(View.GONE);
            user_info_dl_status_lt.setClickable(false);
        }
        else if (status == 71){
            user_info_dl_status_tv.setText(R.string.verified);
            user_info_id_status_tv.setText(R.string.verified);
            idCard_img.setVisibility(View.GONE);
            user_info_id_status_lt.setClickable(false);
            carDrive_img.setVisibility(View.GONE);
            user_info_dl_status_lt.setClickable(false);
        }
        else if (status == 81){
            user_info_dl_status_tv.setText(R.string.verified);
            user_info_id_status_tv.setText(R.string.verified);
            idCard_img.setVisibility(View.GONE);
            user_info_id_status_lt.setClickable(false);
            carDrive_img.setVisibility(View.GONE);
            user_info_dl_status_lt.setClickable(false);
        }
    }

    /**
     * Offers to open this app's system settings page. The text asks the user to enable the camera
     * permission there, since the code cannot grant it itself.
     */
    private void showCameraPermissionDialog()
    {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setMessageText("在设置-应用-欧拉车享-权限中开启相机权限，以正常使用相机功能。").setTitleText("权限申请")
                .setNegativeText("取消").setPositiveText("去设置")
                .setSingleButton(false)
                .setListener(new CommonDialog.DialogClickListener()
                {
                    @Override
                    public void onPositiveClick()
                    {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        // NEW_TASK lets the settings screen open as its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The two conditions together cover every SDK level, so the intent always
                        // has an action before startActivity. On 9 and above it uses the
                        // application-details action for this package; at 8 and below it names the
                        // older InstalledAppDetails component directly.
                        if (Build.VERSION.SDK_INT >= 9)
                        {
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= 8)
                        {
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onNegativeClick()
                    {
                        dialog.dismiss();
                    }
                }).show();
    }
}
