/*
 * Shows the user's personal center screen. After the first layout pass the top and bottom panels
 * slide in, and a close tap slides them out before the activity finishes. The name and
 * identity-state labels are filled from ShareUtils values. The avatar is read from user_photo.png
 * in the app files directory, or fetched through PersonPhotoService when that file is missing. The
 * service reports back through onSuccess with a Base64 string, which saveAvatar writes to the same
 * file and shows, so later launches read it locally.
 */
package com.ixtatix.trip.module.PersonalCenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.base.BaseActivity;
import android.support.config.ShareUtils;
import android.support.service.IServicerObserveListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.web.ActionType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.event.IdentityStateHelper;
import com.ixtatix.trip.module.PersonalCenter.info.PersonInfoActivity;
import com.ixtatix.trip.module.PersonalCenter.info.service.PersonPhotoService;
import com.ixtatix.trip.module.PersonalCenter.money.MoneyActivity;
import com.ixtatix.trip.module.PersonalCenter.order.OrderActivity;
import com.ixtatix.trip.module.PersonalCenter.mytrip.activity.MyTripListActivity;
import com.ixtatix.trip.views.UserCenterBesirView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends BaseActivity implements IServicerObserveListener {
    @BindView(R.id.up_layout)
    RelativeLayout mUpLayout;
    @BindView(R.id.down_layout)
    LinearLayout mDownLayout;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.besir_view)
    UserCenterBesirView mBesirView;
    @BindView(R.id.close_iv)
    ImageView mCloseIv;
    @BindView(R.id.user_name_tv)
    TextView mUserNameTv;
    @BindView(R.id.user_state_tv)
    TextView mUserStateTv;
    @BindView(R.id.my_money_tv)
    LinearLayout mMyMoneyTv;
    @BindView(R.id.settlement_sheet_tv)
    LinearLayout mSettlementSheetTv;
    @BindView(R.id.my_trip_sheet_tv)
    LinearLayout mMyTripSheetTv;
    @BindView(R.id.complaint_suggest_tv)
    LinearLayout mComplaintSuggestTv;
    @BindView(R.id.check_illegal_tv)
    LinearLayout mCheckIllegalTv;
    @BindView(R.id.online_service)
    LinearLayout mOnlineService;
    private String TAG = "PersonalCenterActivity";
    /**
     * Radius and horizontal position of the avatar circle, sampled from mBesirView at each
     * ACTION_DOWN.
     */
    private int besirRadius;
    private int besirLocation;
    /**
     * Raw screen coordinates of the latest ACTION_DOWN, compared against the circle centre.
     */
    private int touchX;
    private int touchY;
    /**
     * Assigned in initPhotoService and used by loadAvatar and onDestroy, so it must be set before
     * either runs.
     */
    private PersonPhotoService photoService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        // ButterKnife.bind must run before initView, which reads the bound views, and
        // initPhotoService must run before loadAvatar, which may call photoService.downloadPhoto.
        ButterKnife.bind(this);
        initView();
        initPhotoService();
        loadAvatar();
    }

    private void initView() {
        // Panel heights are zero until the first layout pass, so the entry animation waits for a
        // global layout callback.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first keeps later layout passes, such as label text
                // changes, from replaying the animation.
                mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                playEnterAnimation();
            }
        });

        // Only a press that starts inside the avatar circle opens the profile page on release
        mBesirView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The horizontal centre comes from getLogcation and the vertical centre
                        // from the view's top on screen, each offset by the radius.
                        besirLocation = mBesirView.getLogcation();
                        besirRadius = mBesirView.getRadius();
                        touchX = (int) event.getRawX();
                        touchY = (int) event.getRawY();
                        int[] pos = new int[2];
                        mBesirView.getLocationOnScreen(pos);
                        int viewX = pos[0] ;
                        int viewY = pos[1] ;
                        // This is the distance from the touch to the circle centre. For example,
                        // location 100, radius 50, viewY 300 and a touch at (170, 330) give dx 20,
                        // dy 20 and distance 28, which is inside the circle.
                        int dx = Math.abs(besirLocation + besirRadius - touchX);
                        int dy = Math.abs(viewY + besirRadius - touchY);
                        int distance = (int) Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
                        // Returning false leaves an outside press unconsumed, and pressedInCircle
                        // stays false, so the following ACTION_UP opens nothing.
                        if (distance <= besirRadius) pressedInCircle = true;
                        else
                            return false;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (pressedInCircle) {
                            openPage(PersonInfoActivity.class);
                        }
                        // Cleared on every ACTION_UP so each gesture starts without a stale press.
                        pressedInCircle = false;
                        break;
                }
                return true;
            }
        });
        // IdentityStateHelper turns handleState into display text, and an empty or missing
        // nickName falls back to a placeholder name.
        mUserStateTv.setText(IdentityStateHelper.getStateText(ShareUtils.getIntParam("handleState")));
        mUserNameTv.setText(TextUtils.isEmpty(ShareUtils.getStringParam("nickName"))?"示例用户":ShareUtils.getStringParam("nickName"));
    }

    /**
     * Set only when ACTION_DOWN lands within besirRadius of the circle centre; read and reset on
     * ACTION_UP.
     */
    boolean pressedInCircle = false;

    /**
     * Decodes the Base64 avatar, writes the decoded bytes unchanged to user_photo.png for
     * loadAvatar to read on later launches, and then shows the decoded bitmap. A failed write only
     * prints the stack trace, and the bitmap is still set.
     */
    private void saveAvatar(String avatarBase64) {
        byte[] avatarByte = Base64.decode(avatarBase64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(avatarByte, 0, avatarByte.length);
        File targetFile = new File(getFilesDir().getAbsolutePath() + File.separator, "user_photo.png");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
            fileOutputStream.write(avatarByte);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBesirView.setBitmap(bitmap);
    }

    @SuppressLint("WrongConstant")
    private void initPhotoService() {
        // The service is looked up by its custom name through getSystemService. Registering this
        // activity as the observer listener routes download results to onSuccess and onFailure.
        photoService = (PersonPhotoService) getSystemService(PersonPhotoService.SERVICE_NAME);
        photoService.getObserver().setObserverListener(this);
    }

    @Override
    protected void onDestroy() {
        // Detaching the listener stops the service from calling back into a destroyed activity.
        photoService.getObserver().setObserverListener(null);
        super.onDestroy();
    }


    private void playEnterAnimation() {
        // Each panel starts moved out by its own height, the top one above and the bottom one
        // below, and both return to zero over 400 ms.
        ViewCompat.setTranslationY(mUpLayout, -mUpLayout.getHeight());
        ViewCompat.setTranslationY(mDownLayout, mDownLayout.getHeight());
        ViewCompat.animate(mUpLayout).setDuration(400).translationY(0).start();
        ViewCompat.animate(mDownLayout).setDuration(400).translationY(0).start();
    }

    private void playExitAnimation() {
        // Only the top panel's animation carries the listener. finish runs once that animation
        // ends or is cancelled, and the bottom panel's parallel 300 ms slide is not awaited
        // separately.
        ViewCompat.animate(mUpLayout).setDuration(300).translationY(-mUpLayout.getHeight()).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {

            }

            @Override
            public void onAnimationEnd(View view) {
                PersonalCenterActivity.this.finish();

            }

            @Override
            public void onAnimationCancel(View view) {
                PersonalCenterActivity.this.finish();

            }
        }).start();
        ViewCompat.animate(mDownLayout).setDuration(300).translationY(mDownLayout.getHeight()).start();
    }

    private void loadAvatar() {
        File targetFile = new File(getFilesDir().getAbsolutePath(), "user_photo.png");
        // A cached file is decoded directly. Otherwise the download result arrives later through
        // onSuccess, which saves and shows it.
        if (targetFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(targetFile.getAbsolutePath());
            mBesirView.setBitmap(bitmap);
        } else
            photoService.downloadPhoto();

    }

    public void openPage(Class toPage) {
        Intent intent = new Intent(this, toPage);
        startActivity(intent);
    }

    @Override
    public void onSuccess(Object o, ActionType actionType) {
        // The result is expected to be the Base64 avatar string, and any other type fails the
        // cast.
        saveAvatar((String) o);
    }

    @Override
    public void onFailure(String s, ActionType actionType) {
    }

    @OnClick({R.id.close_iv, R.id.my_money_tv, R.id.settlement_sheet_tv, R.id.my_trip_sheet_tv, R.id.complaint_suggest_tv, R.id.check_illegal_tv, R.id.online_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                // Close plays the exit animation, which itself finishes the activity.
                playExitAnimation();
                break;
            case R.id.my_money_tv: {
                openPage(MoneyActivity.class);
                break;
            }
            case R.id.settlement_sheet_tv: {
                openPage(OrderActivity.class);
                break;
            }
            case R.id.my_trip_sheet_tv: {
                openPage(MyTripListActivity.class);
                break;
            }
            case R.id.complaint_suggest_tv:
                break;
            case R.id.check_illegal_tv:
                break;
            case R.id.online_service:
                break;
        }
    }
}
