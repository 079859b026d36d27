/*
 * Scans a QR code from the camera preview and returns its text to the caller. Once the preview
 * surface exists, the camera opens and streams frames to onPreviewFrame, which reads each frame's
 * luminance plane with zxing's QRCodeReader. The first successful decode releases the camera and
 * finishes with RESULT_CODE_QR_SCAN and the text under INTENT_EXTRA_KEY_QR_SCAN; frames without a
 * code are skipped. The camera is released when the surface is destroyed, when the activity
 * pauses, or after a decode, and releaseCamera makes repeat calls do nothing.
 */
package com.selnovel.athena_smart_home_c_c_ev.zxing.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;

/**
 * 扫描二维码：相机预览的每一帧交给zxing识别，识别成功后以结果码161返回 "qr_scan_result"
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final int RESULT_CODE_QR_SCAN = 0xA1;
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";
    private SurfaceView mCapturePreview;
    private TextView mCaptureBackTv;
    private Camera mCamera;
    private QRCodeReader mReader = new QRCodeReader();

    /**
     * @param from 打开扫描的界面："add_camera_scan_activity" 或 "write_device_info_activity"
     */
    public static Intent newIntent(Context context, String from) {
        Intent intent = new Intent(context, CaptureActivity.class);
        // Stores the caller tag under the extra key "from".
        intent.putExtra("from", from);
        return intent;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_capture);
        mCapturePreview = (SurfaceView) findViewById(R.id.capture_preview);
        mCaptureBackTv = (TextView) findViewById(R.id.capture_back_tv);
    }

    @Override
    public void initEvent() {
        // Registering the surface callback ties camera opening to the surface lifecycle, because
        // the preview needs a ready surface.
        mCapturePreview.getHolder().addCallback(this);
        mCaptureBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() with no argument opens the first back-facing camera. Any failure while
            // opening or starting the preview only shows a toast.
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
            // The activity receives every preview frame through onPreviewFrame until the callback
            // is cleared.
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            showToast("无法打开相机");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Reads the preview size for each frame, so the luminance source always matches the
        // current frame dimensions.
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            // Uses the whole frame as the crop area without mirroring. The source reads only the
            // first width * height bytes, the luminance plane of the default preview format.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            // decode throws when no code is found, which sends the frame to the catch block below.
            Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            // Releasing before finishing stops more frames from reaching this callback and being
            // decoded again.
            releaseCamera();
            Intent intent = new Intent();
            intent.putExtra(INTENT_EXTRA_KEY_QR_SCAN, result.getText());
            setResult(RESULT_CODE_QR_SCAN, intent);
            finish();
        } catch (Exception e) {
            //本帧没有二维码，继续识别下一帧
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // Clearing the callback before stopping keeps pending frames from arriving after
            // release. Nulling the field makes later calls from onPause or surfaceDestroyed do
            // nothing.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause frees the camera for other apps while this screen is hidden.
        releaseCamera();
    }
}
