/*
 * Shows the user's profile page: the device count, the nickname and the avatar, plus rows that
 * open the feedback, settings, devices, security password, cloud binding, messages, personal info
 * and about screens. Avatar changes go through the TakePhoto library. Tapping the portrait picks
 * and crops a gallery image. takeSuccess then stores the local path on the servo user held by the
 * CtrHandler singleton, saves the servo, shows the bitmap and uploads the compressed copy with
 * saveUserHead. Permission checks come back through invoke and onRequestPermissionsResult, which
 * share the pending invokeParam.
 */
package com.selnovel.athena_smart_home_c_c_ev.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.activity.AboutUsActivity;
import com.selnovel.athena_smart_home_c_c_ev.activity.BindCloudActivity;
import com.selnovel.athena_smart_home_c_c_ev.activity.ExchangeDefendPasswordActivity;
import com.selnovel.athena_smart_home_c_c_ev.activity.FeedBackActivity;
import com.selnovel.athena_smart_home_c_c_ev.activity.ManageDeviceActivity;
import com.selnovel.athena_smart_home_c_c_ev.activity.MessageActivity;
import com.selnovel.athena_smart_home_c_c_ev.activity.PersonalInfoActivity;
import com.selnovel.athena_smart_home_c_c_ev.activity.SettingActivity;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseFragment;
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
 * Implements TakeResultListener to receive pick results, and InvokeListener so the TakePhoto proxy
 * can ask this fragment for a permission check before running a guarded call.
 */
public class PersonalFragment extends BaseFragment implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {
    private View view;
    private RelativeLayout manage_device;
    private RelativeLayout personal_defend_password;
    private RelativeLayout personal_feed_back;
    private TextView user_manage;
    private TextView manage_device_count;
    private RelativeLayout personal_bind_cloud;
    private TextView user_name;
    private RelativeLayout call_us;
    private ImageView personal_message;

    private TakePhoto takePhoto;
    private User user;

    private MyCircleImageView portrait;
    private CropOptions cropOptions;

    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * the fragment. It is public so other code can send it message codes 1021 and 1022, which
     * toast avatar-change success and failure.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1021:
                    showToast("修改头像成功");
                    break;

                case 1022:
                    showToast("修改头像失败");
                    break;

            }

        }
    };
    private RelativeLayout personal_setting_rl;
    /**
     * Holds the TakePhoto call that invoke saved while a permission request was pending (WAIT).
     * onRequestPermissionsResult hands it back to PermissionManager once the user answers.
     */
    private InvokeParam invokeParam;

    /**
     * 获取TakePhoto实例
     */
    private TakePhoto getTakePhoto() {
        // Created lazily and wrapped by TakePhotoInvocationHandler so that TakePhoto calls can be
        // routed through invoke first. onActivityCreated, onActivityResult and onSaveInstanceState
        // all use this getter, so the instance exists even if they run before initData.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Static reference to the most recently inflated instance, set in initView.
     */
    public static PersonalFragment sPersonalFragment;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in view because findView does all its lookups on it, so initView must run before
        // findView.
        view = inflater.inflate(R.layout.fragment_personal, container, false);
        sPersonalFragment = this;
        return view;
    }

    @Override
    public void findView() {

        // The listener and data setup below use these fields, so they depend on this lookup having
        // run.
        personal_feed_back = (RelativeLayout) view.findViewById(R.id.personal_feed_back);
        personal_defend_password = (RelativeLayout) view.findViewById(R.id.personal_defend_password);
        user_manage = (TextView) view.findViewById(R.id.user_manage);
        user_name = (TextView) view.findViewById(R.id.tv_user_name);
        personal_message = (ImageView) view.findViewById(R.id.personal_message);
        personal_setting_rl = (RelativeLayout) view.findViewById(R.id.personal_setting_rl);

        manage_device_count = (TextView) view.findViewById(R.id.manage_device_count);
        personal_bind_cloud = (RelativeLayout) view.findViewById(R.id.personal_bind_cloud);
        manage_device = (RelativeLayout) view.findViewById(R.id.manage_device);
        call_us = (RelativeLayout) view.findViewById(R.id.call_us);
        portrait = (MyCircleImageView) view.findViewById(R.id.portrait);
    }

    @Override
    public void initListener() {
        // Each row uses this fragment as its listener, and onClick dispatches on the view id.
        personal_feed_back.setOnClickListener(this);
        personal_setting_rl.setOnClickListener(this);
        manage_device.setOnClickListener(this);
        personal_defend_password.setOnClickListener(this);
        personal_bind_cloud.setOnClickListener(this);
        user_manage.setOnClickListener(this);
        personal_message.setOnClickListener(this);
        call_us.setOnClickListener(this);
        portrait.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Makes sure takePhoto is set before onClick and cropSetting use the field directly.
        takePhoto = getTakePhoto();
        // Cached for saveUserHead, which sends this user's id as user_id.
        user = CtrHandler.getInstance().getServo().getUser();

        // Cropping with the library's own cropper turned off; no aspect ratio or output size is
        // set.
        cropOptions = new CropOptions.Builder().setWithOwnCrop(false).create();

        if (CtrHandler.getInstance().getServo() != null) {
            // Here the count comes from getDeviceCount, while onResume recomputes it from the size
            // of getDevices(). The label is the number followed by 台.
            int deviceNum = CtrHandler.getInstance().getServo().getDeviceCount();
            manage_device_count.setText(deviceNum + "台");
        }

        // Loads only when the servo, the user and a non-empty icon URL are all present. Glide
        // shows the portrait drawable if loading fails; without a URL the view keeps its current
        // image.
        if (CtrHandler.getInstance().getServo() != null && CtrHandler.getInstance().getServo().getUser() != null && !TextUtils.isEmpty(CtrHandler.getInstance().getServo().getUser().getIconUrl())) {
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.portrait);
            Glide.with(getActivity()).load(CtrHandler.getInstance().getServo().getUser().getIconUrl()).apply(options).into(portrait);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this page, so device and nickname changes made on other screens
        // appear here. A blank or missing nickname leaves the label unchanged, and a present one
        // is trimmed before display.
        if (CtrHandler.getInstance().getServo() != null) {
            int deviceNum = CtrHandler.getInstance().getServo().getDevices().size();
            manage_device_count.setText(deviceNum + "台");

            if (CtrHandler.getInstance().getServo().getUser() != null && !TextUtils.isEmpty(CtrHandler.getInstance().getServo().getUser().getNickname())) {
                user_name.setText(CtrHandler.getInstance().getServo().getUser().getNickname().trim());
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Only the personal-info row uses startActivityForResult, with request code 103, which
        // onActivityResult checks to reload the avatar.
        switch (v.getId()) {
            case R.id.personal_feed_back://反馈意见
                intent = new Intent(getActivity(), FeedBackActivity.class);
                toOtherActivity(intent);
                break;

            case R.id.personal_setting_rl:
                intent = new Intent(getActivity(), SettingActivity.class);
                toOtherActivity(intent);
                break;

            case R.id.manage_device://管理设备
                intent = new Intent(getActivity(), ManageDeviceActivity.class);
                startActivity(intent);
                break;
            case R.id.personal_defend_password://修改安防密码
                intent = new Intent(getActivity(), ExchangeDefendPasswordActivity.class);
                toOtherActivity(intent);
                break;
            case R.id.personal_bind_cloud://绑定云服务
                intent = new Intent(getActivity(), BindCloudActivity.class);
                startActivity(intent);
                break;
            case R.id.user_manage://个人信息
                intent = new Intent(getActivity(), PersonalInfoActivity.class);
                startActivityForResult(intent, 103);
                break;
            case R.id.personal_message://消息
                intent = new Intent(getActivity(), MessageActivity.class);
                toOtherActivity(intent);
                break;
            case R.id.call_us://关于我们
                intent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.portrait://头像
                // cropSetting runs twice here: once for the null check and again for the pick.
                // Each run builds a new timestamped Uri and enables compression again, so
                // TakePhoto receives the second Uri. If storage is not mounted, the first call
                // toasts and returns null, and nothing is picked.
                if (cropSetting() != null) {
                    takePhoto.onPickFromGalleryWithCrop(cropSetting(), cropOptions);
                }
                break;
        }
    }

    //将头像保存到服务器
    private void saveUserHead(File file) {
        // Builds a multipart POST with the image under the file field, plus user_id and servo_id,
        // where servo_id is the servo's login key. The reply body is parsed as JSON in the
        // callback.
        List<File> files = new ArrayList<>();
        files.add(file);
        PostRequest request = OkHttpUtils.post("http://cloud.smarthome.example:8080/json/upload_userIcon")
                .addFileParams("file", files)
                .params("user_id", user.getId());
        request.params("servo_id", CtrHandler.getInstance().getServo().getLoginKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A result of 0 means success, and only then is a returned
                            // user_icon_url cached, replacing the local path that takeSuccess set.
                            // Any other result toasts failure. A body that is not JSON, or that
                            // lacks result, is only printed.
                            if (jsonObject.getInt("result") == 0) {
                                showToast("上传成功");
                                if (jsonObject.has("user_icon_url")) {
                                    CtrHandler.getInstance().getServo().getUser().setIconUrl(jsonObject.getString("user_icon_url"));//缓存头像地址
                                }
                            } else {
                                showToast("上传失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On any request error the cached icon URL keeps the local file path.
                        showToast("网络连接失败");
                    }
                });
    }

    /**
     * Returns a file Uri in the app's external Caches directory, named with the current
     * milliseconds plus .jpg, or null with a toast when external storage is not mounted. As a side
     * effect it sets compression to a maximum of 20 * 1024 = 20480 bytes for the compressed copy.
     */
    private Uri cropSetting() {
        Uri imageUri = null;
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            // Creating a File object does not create the file; the Uri only names where the crop
            // output goes.
            File file = new File(getActivity().getExternalFilesDir("Caches") + "/" + System.currentTimeMillis() + ".jpg");

            imageUri = Uri.fromFile(file);
            CompressConfig config = new CompressConfig.Builder().setMaxSize(20 * 1024).create();
            takePhoto.onEnableCompress(config, true);
        } else {
            showToast("SD卡故障");
        }

        return imageUri;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // TakePhoto restores state only when the fragment is recreated with a saved bundle, which
        // pairs with onSaveInstanceState. This runs before the superclass call.
        if (savedInstanceState != null) {
            getTakePhoto().onCreate(savedInstanceState);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to TakePhoto first, so it can finish a pick or crop and call
        // takeSuccess, takeFail or takeCancel. The 103 branch then reloads the avatar from the
        // icon URL on the servo user after personal info returns RESULT_OK.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 103:
                if (resultCode == Activity.RESULT_OK) {
                    if (!TextUtils.isEmpty(CtrHandler.getInstance().getServo().getUser().getIconUrl())) {
                        Glide.with(getActivity()).load(CtrHandler.getInstance().getServo().getUser().getIconUrl()).into(portrait);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves TakePhoto's in-progress state so that onActivityCreated can restore it after
        // recreation.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Caches the local original path as the icon URL and saves the servo under the key servo
        // right away. A successful upload later overwrites only the in-memory URL with the
        // server's one.
        CtrHandler.getInstance().getServo().getUser().setIconUrl(result.getImage().getOriginalPath());//设置头像地址
        SaveServoUtil.saveObject(getActivity().getApplicationContext(), "servo", CtrHandler.getInstance().getServo());//保存servo

        // Decodes once to check that the file is a readable image and again to display it. A file
        // that cannot be decoded leaves the portrait unchanged.
        if (BitmapFactory.decodeFile(result.getImage().getOriginalPath()) != null) {
            portrait.setImageBitmap(BitmapFactory.decodeFile(result.getImage().getOriginalPath()));
        }
        // The compressed copy is uploaded, not the original; its size follows the limit set in
        // cropSetting.
        File file = new File(result.getImage().getCompressPath());//压缩后的文件地址
        saveUserHead(file); // 上传

    }


    /**
     * Failures leave the avatar and the cached URL unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }

    /**
     * A cancelled pick leaves everything unchanged.
     */
    @Override
    public void takeCancel() {
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant results into a permission type, and PermissionManager then resumes or
        // reports the saved invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }


}
