// Stand-in for the camera SDK's FunVideoView. There is no video: while "playing" it shows a dark
// placeholder with the device serial (or address); captures and recordings are made of that.
package com.lib.funsdk.support.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lib.funsdk.support.FunError;
import com.lib.funsdk.support.models.FunStreamType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FunVideoView extends View {

    private static final int PLACEHOLDER_COLOR = Color.rgb(0x20, 0x20, 0x20);
    // Capture size when the view has not been laid out.
    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 360;

    /**
     * True while recording.
     */
    public boolean bRecord = false;

    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private MediaPlayer.OnInfoListener mOnInfoListener;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mDevice;
    private int mChannel;
    private boolean mPlaying;
    private FunStreamType mStreamType = FunStreamType.STREAM_MAIN;
    private boolean mMediaSound = true;
    private File mRecordFile;

    public FunVideoView(Context context) {
        this(context, null);
    }

    public FunVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(16 * context.getResources().getDisplayMetrics().density);
        FunPath.init(context);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    /**
     * Starts "playing" the device (serial, or IP address for a local one) and channel; then, on the
     * main thread, onPrepared and onInfo(MEDIA_INFO_BUFFERING_END) follow (the MediaPlayer passed
     * is null). An empty address gives onError(MEDIA_ERROR_UNKNOWN, ILLEGAL_REQUEST) instead.
     */
    public void setRealDevice(String snOrIp, int channel) {
        if (TextUtils.isEmpty(snOrIp)) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, FunError.ILLEGAL_REQUEST);
                    }
                }
            });
            return;
        }
        mDevice = snOrIp;
        mChannel = channel;
        mPlaying = true;
        invalidate();
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (!mPlaying) {
                    return;
                }
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(null);
                }
                if (mOnInfoListener != null) {
                    mOnInfoListener.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
                }
            }
        });
    }

    public void stopPlayback() {
        mPlaying = false;
        invalidate();
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * The stand-in cannot pause, so this is always false.
     */
    public boolean isPaused() {
        return false;
    }

    /**
     * Kept for the next setRealDevice.
     */
    public void setStreamType(FunStreamType streamType) {
        mStreamType = streamType;
    }

    public FunStreamType getStreamType() {
        return mStreamType;
    }

    public void setMediaSound(boolean sound) {
        mMediaSound = sound;
    }

    /**
     * Writes the shown picture as a JPEG to path, or, for a null path, to a new file in the app's
     * cache ("capture" folder), and returns its path; empty when not playing or not written.
     */
    public String captureImage(String path) {
        if (!mPlaying) {
            return "";
        }
        File file = path != null ? new File(path) : new File(FunPath.PATH_CAPTURE, newFileName(".jpg"));
        int width = getWidth() > 0 ? getWidth() : DEFAULT_WIDTH;
        int height = getHeight() > 0 ? getHeight() : DEFAULT_HEIGHT;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawPlaceholder(new Canvas(bitmap), width, height);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Starts a recording to path, or, for a null path, to a new file beside FunPath.PATH_PHOTO
     * ("video" folder). The stand-in records no frames: the file only notes what was recorded and
     * when. Does nothing when not playing or already recording.
     */
    public void startRecordVideo(String path) {
        if (!mPlaying || bRecord) {
            return;
        }
        mRecordFile = path != null ? new File(path) : new File(FunPath.PATH_VIDEO, newFileName(".txt"));
        if (writeRecord("recording " + mDevice + " channel " + mChannel + " " + mStreamType, false)) {
            bRecord = true;
        }
    }

    public void stopRecordVideo() {
        if (!bRecord) {
            return;
        }
        writeRecord("stopped", true);
        bRecord = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPlaceholder(canvas, getWidth(), getHeight());
    }

    private void drawPlaceholder(Canvas canvas, int width, int height) {
        canvas.drawColor(PLACEHOLDER_COLOR);
        if (mPlaying) {
            canvas.drawText(mDevice, width / 2f, height / 2f, mTextPaint);
        }
    }

    private boolean writeRecord(String line, boolean append) {
        try (Writer writer = new FileWriter(mRecordFile, append)) {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date())
                    + " " + line + "\n");
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private String newFileName(String suffix) {
        String name = mDevice.replaceAll("[^A-Za-z0-9]", "_");
        return name + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + suffix;
    }

    // Not View.post, which waits until the view is attached.
    private static void postToMain(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
