/*
 * Profile screen: shows the signed-in user's nickname and avatar from the shared servo and routes
 * taps to renaming, password change, logout and avatar change. Renaming returns through request
 * code 101 and updates both name labels. Logout stops and closes the client, clears notification 1
 * and restarts at the login screen in a fresh task. An avatar change picks a gallery image with
 * cropping and compression through TakePhoto, stores the local path as the icon URL and saves the
 * servo, then uploads the compressed file and takes the server's URL on success. Lifecycle and
 * permission callbacks are forwarded to TakePhoto so it can keep its state and resume a call
 * waiting on permission.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.MyApplication;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.SaveServoUtil;
import com.selnovel.athena_smart_home_c_c_ev.view.MyCircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.ralrito.common.User;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人基本信息
 */

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener,TakePhoto.TakeResultListener,InvokeListener {


    private RelativeLayout rlUserName;
    private RelativeLayout rlPassword;
    private TextView tvUserName;//用户名文本
    private Button btnBack;//退出登录按钮
    private TextView tvName;
    private MyCircleImageView portrait;
    private ImageView operate_account_back;
    private TakePhoto takePhoto;//拍照、选图、剪裁、压缩
    private User user;
    /**
     * Holds the TakePhoto call that is waiting on a permission answer; invoke sets it and
     * onRequestPermissionsResult hands it back.
     */
    private InvokeParam invokeParam;
    /**
     * Built in loadData and passed with every gallery pick.
     */
    private CropOptions cropOptions;//裁剪配置


    @Override
    public void initView() {
        setContentView(R.layout.activity_personal_info);
    }

    @Override
    public void initEvent() {
        rlUserName = (RelativeLayout) findViewById(R.id.user_name_rl);
        rlPassword = (RelativeLayout) findViewById(R.id.password_rl);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvName = (TextView) findViewById(R.id.tv_name);
        btnBack = (Button) findViewById(R.id.exit_login);
        portrait = (MyCircleImageView) findViewById(R.id.portrait);
        operate_account_back = (ImageView) findViewById(R.id.operate_account_back);
        rlUserName.setOnClickListener(this);
        rlPassword.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        portrait.setOnClickListener(this);
        operate_account_back.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Both the title and the user name line show the nickname, and each has its own
        // placeholder when the nickname is empty.
        user = CtrHandler.getInstance().getServo().getUser();
        tvName.setText(TextUtils.isEmpty(user.getNickname()) ? "昵称" : user.getNickname());
        tvUserName.setText("用户名：" + (TextUtils.isEmpty(user.getNickname()) ? "未填写用户名" : user.getNickname()));
        // takePhoto is created here if it is not already set; onClick, onActivityResult and the
        // lifecycle overrides all use it.
        takePhoto = getTakePhoto();
        cropOptions = new CropOptions.Builder().setWithOwnCrop(false).create();
        // Only a non-empty icon URL is loaded. Glide shows the default portrait drawable if
        // loading fails; otherwise the layout's image stays.
        if (!TextUtils.isEmpty(CtrHandler.getInstance().getServo().getUser().getIconUrl())) {
            Log.d("PersonalInfoActivity", "url=" + CtrHandler.getInstance().getServo().getUser().getIconUrl());
            RequestOptions options = new RequestOptions().error(R.drawable.portrait);
            Glide.with(this).load(CtrHandler.getInstance().getServo().getUser().getIconUrl()).apply(options).into(portrait);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_name_rl:
                Intent intent = new Intent(this, ModifyUserNameActivity.class);
                intent.putExtra("user", user);
                // Request code 101 is matched in onActivityResult to pick up the new name.
                startActivityForResult(intent, 101);
                break;

            case R.id.password_rl:
                Intent intent1 = new Intent(this, ModifyPasswordActivity.class);
                intent1.putExtra("user", user);
                startActivity(intent1);
                break;

            case R.id.exit_login:
                Intent intent2 = new Intent(this, LoginActivity.class);
                // The client is stopped and then closed before the login screen starts, and the
                // auto-login flag is cleared.
                CtrHandler.getInstance().getClient().stop();
                CtrHandler.getInstance().getClient().close();
                MyApplication.isAutoLogin = false;
                //清除状态栏提示的消息
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.cancel(1);
                // These flags make the login screen the only activity in a new task, so back
                // cannot return to this profile.
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;

            case R.id.portrait:
                // cropSetting runs twice here. The first call only tests that storage is mounted.
                // The second, with a new timestamp file name, supplies the Uri passed to the
                // picker, and each call enables compression again.
                if (cropSetting() != null) {
                    takePhoto.onPickFromGalleryWithCrop(cropSetting(), cropOptions);
                }
                break;

            case R.id.operate_account_back:
                onBackPressed();
                break;


            default:
                break;
        }

    }

    private Uri cropSetting() {
        Uri imageUri;
        // "mounted" is the value of Environment.MEDIA_MOUNTED. Any other storage state shows a
        // toast and returns null, so no picker opens.
        if (Environment.getExternalStorageState().equals("mounted")) {
            // Naming by the current milliseconds gives each pick its own file under the app's
            // "Caches" folder in external files storage.
            File file = new File(getExternalFilesDir("Caches") + "/" + System.currentTimeMillis() + ".jpg");
            imageUri = Uri.fromFile(file);
            // The compression limit is 20 * 1024 = 20480 and is set before the pick, so the result
            // carries a compressed path.
            CompressConfig config = new CompressConfig.Builder().setMaxSize(20 * 1024).create();
            takePhoto.onEnableCompress(config, true);
        } else {
            showToast("SD卡故障");
            imageUri = null;
        }
        return imageUri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so TakePhoto receives gallery and crop results whatever the request
        // code; only 101 is handled here.
        takePhoto.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                if (resultCode == RESULT_OK) {
                    // data is read only on RESULT_OK, when the rename screen supplies "userName".
                    tvUserName.setText("用户名：" + data.getStringExtra("userName"));
                    tvName.setText(data.getStringExtra("userName") + "");
                }
                break;
        }
    }

    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Bound through TakePhotoInvocationHandler with this activity as the InvokeListener,
            // so TakePhoto calls pass through invoke below.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires takePhoto to be non-null by this point so the library can restore its state
        // from the bundle.
        takePhoto.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both save overloads write the library state into the same outgoing bundle.
        takePhoto.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        takePhoto.onSaveInstanceState(outState);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The local original path becomes the icon URL at once and is saved, so the new picture is
        // used even before the upload finishes.
        CtrHandler.getInstance().getServo().getUser().setIconUrl(result.getImage().getOriginalPath());
        SaveServoUtil.saveObject(getApplicationContext(), "servo", CtrHandler.getInstance().getServo());
        // The file is decoded once to check it and again to display it; an undecodable file leaves
        // the current portrait in place.
        if (BitmapFactory.decodeFile(result.getImage().getOriginalPath()) != null) {
            portrait.setImageBitmap(BitmapFactory.decodeFile(result.getImage().getOriginalPath()));
        }
        // Tells the calling screen that the avatar changed.
        setResult(RESULT_OK);

        // The compressed file, not the original, is the one uploaded.
        File file = new File(result.getImage().getCompressPath());


        saveUserHead(file);

    }


    @Override
    public void takeFail(TResult result, String msg) {

    }



    @Override
    public void takeCancel() {

    }

    /**
     * 提交头像修改
     */
    private void saveUserHead(File file) {
        List<File> files = new ArrayList<>();
        files.add(file);
        // Multipart post with the image under "file", plus the user id and the servo's login key
        // as "servo_id".
        PostRequest postRequest = (PostRequest) OkHttpUtils
                .post("http://upload.example:8080/json/upload_userIcon")
                .addFileParams("file", files)
                .params("user_id", user.getId())
                .params("servo_id", CtrHandler.getInstance().getServo().getLoginKey());
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Success requires msg to equal "SUCCESS". A missing msg key throws
                    // JSONException and is reported as an upload failure, like any malformed
                    // reply.
                    if (jsonObject.getString("msg").equals("SUCCESS")){
                        showToast("上传成功");
                        // When present, the server's URL replaces the local path that takeSuccess
                        // stored on the shared servo's user.
                        if (jsonObject.has("user_icon_url")){
                            CtrHandler.getInstance().getServo().getUser().setIconUrl
                                    (jsonObject.getString("user_icon_url"));
                        }
                    }else {
                        showToast("上传失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("上传失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast("网络连接失败");
            }
        });

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is in flight, so the call is kept until the user
        // answers.
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result type and the call saved in invoke back to PermissionManager, with this
        // activity as the listener.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }
}
