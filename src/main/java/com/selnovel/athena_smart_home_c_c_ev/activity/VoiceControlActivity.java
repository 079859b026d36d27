/*
 * Runs voice control for the smart home. A tap on the voice view starts a worker thread that
 * records microphone PCM into a cache file, and a second tap stops it, after which the file is
 * uploaded to a speech recognition service. The recognized text is shown and sent as a
 * SpeechRecognition message through the CtrHandler client. The reply arrives in the listener set
 * in initEvent, which displays its result text and turns it into speech by downloading a WAV and
 * playing it through the shared MediaPlayer. The volatile isRecording flag is the only link
 * between the UI thread and the recording thread; finish() clears it and releases the player, and
 * the same listener also applies WRITE_DEVICE_STATUS replies to cached devices and saves the
 * servo.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.base.BaseActivity;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.MyInterface;
import com.selnovel.athena_smart_home_c_c_ev.utils.CtrHandler;
import com.selnovel.athena_smart_home_c_c_ev.utils.SaveServoUtil;
import com.selnovel.athena_smart_home_c_c_ev.view.MyVoiceView;
import com.ralrito.common.Device;
import com.ralrito.common.Types;
import com.ralrito.protocol.Messages;
import com.ralrito.protocol.Units;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceControlActivity extends BaseActivity implements View.OnClickListener {

    private ImageView aboutBack;
    private MyVoiceView vVoice;
    private TextView tv_voice_notice1;
    private TextView tv_voice_result;
    /**
     * Created once with the activity and reused for every synthesized reply; initMediaPlayer
     * resets it before each file and finish() releases it.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private AudioRecord audioRecord;
    /**
     * Written on the UI thread by onClick and finish() and polled by the recording loop on a
     * worker thread, so it is volatile to make each change visible to that loop.
     */
    private volatile boolean isRecording;
    /**
     * Recording output set by startRecord; voiceRecognition uploads it, and playRecord and
     * deleFile read it afterwards. It stays null until the first recording starts.
     */
    private File file;

    @Override
    public void initView() {
        setContentView(R.layout.activity_voice_control);

        aboutBack = (ImageView) findViewById(R.id.about_back);
        vVoice = (MyVoiceView) findViewById(R.id.v_voice);
        tv_voice_notice1 = (TextView) findViewById(R.id.tv_voice_notice1);
        tv_voice_result = (TextView) findViewById(R.id.tv_voice_result);
    }

    @Override
    public void initEvent() {
        aboutBack.setOnClickListener(this);

        vVoice.setOnClickListener(this);

        // Handles replies from the control connection; action cases other than the two below are
        // ignored.
        CtrHandler.getInstance().setOnMessageReciveListener(new MyInterface() {
            @Override
            public void actionMethod(Messages.Message message) {
                switch (message.getActionCase()) {
                    case WRITE_DEVICE_STATUS:  // 控制设备返回
                        if (message.getResult() == Messages.Result.SUCCESS) {
                            Messages.WriteDeviceStatus action = message.getWriteDeviceStatus();
                            Units.MDeviceStatus item = action.getItem();
                            // A reply for a device id unknown to the cached servo changes no
                            // device, yet the servo is still saved below.
                            Device device = CtrHandler.getInstance().getServo().getDevice(item.getDeviceId());
                            if (device != null) {
                                device.setStatus(Types.Status.valueOf(item.getStatus()));
                                device.setTickStatus(item.getCreated());
                                Map<Integer, Integer> map = item.getItemsMap();
                                // Each entry maps a feature index to its new value, so only the
                                // features named in the reply change and the others keep their
                                // previous values.
                                for (Integer index : map.keySet()) {
                                    device.getFeature(index).setValue(map.get(index));
                                }
                            }
                            // Persists the whole cached servo under the key "servo" after every
                            // successful write reply.
                            SaveServoUtil.saveObject(VoiceControlActivity.this, "servo", CtrHandler.getInstance().getServo());
                        }
                        break;
                    case SPEECH_RECOGNITION:  // 语音控制返回
                        if (message.getResult() == Messages.Result.SUCCESS) {
                            final Messages.SpeechRecognition recognition = message.getSpeechRecognition();
                            Log.e("recognition", recognition.toString());
                            // 将结果显示到text上并播放
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // An empty result shows a fallback message and requests no
                                    // speech.
                                    if (!TextUtils.isEmpty(recognition.getResult())) {
                                        tv_voice_result.setText(recognition.getResult());
                                        synthesis(recognition.getResult());
                                    } else {
                                        tv_voice_result.setText("对不起，无法识别您的语音命令");
                                    }
                                }
                            });
                        }
                        break;
                }
            }

            @Override
            public void connectCloud() {

            }
        });

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_back:
                onBackPressed();
                break;
            case R.id.v_voice:
                // The first tap starts startRecord on a worker thread because its read loop blocks
                // until isRecording is false. The second tap clears the flag, which ends that
                // loop; the worker then closes the file and uploads it.
                if (!isRecording) {
                    // Set before the worker starts, so a quick second tap already sees true and
                    // takes the stop branch.
                    isRecording = true;//设置是否在录音的flag为true
                    vVoice.startAnimation(true);
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            startRecord();
                            Log.e(TAG, "start");
                        }
                    });
                    thread.start();
                } else {
                    // 结束录音
                    isRecording = false;
                    vVoice.startAnimation(false);
                    Log.e(TAG, "end");
                }
                break;
        }
    }

    /**
     * 开始录音
     */
    public void startRecord() {
        // Runs on the worker thread from onClick and returns only after the loop ends and
        // voiceRecognition has been called or skipped. The format is 8000 Hz, two channels, 16-bit
        // PCM; playRecord uses the same values so the file plays at the right speed.
        Log.i(TAG, "开始录音");
        // 音频获取源
        int audioSource = MediaRecorder.AudioSource.MIC;
        // 采样频率
        int sampleRateInHz = 8000;
        // 设置音频的录制的声道为双声道
        int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
        // 音频数据格式:PCM 16位每个样本
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

        // 获取代表该 PCM 缓冲区的大小，传输数据的缓存大小
        int bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);//计算最小缓冲区

        //录音输出文件
        file = new File(getExternalFilesDir("Caches") + "/phonetic_recognition.pcm");
        Log.i(TAG, "生成文件");
        // Deleting and recreating the file makes every recording start empty, so no bytes from a
        // previous take reach the upload.
        if (file.exists()) {
            file.delete();
        }
        Log.i(TAG, "删除文件");

        try {
            file.createNewFile();//创建文件
            Log.i(TAG, "创建文件");
        } catch (IOException e) {
            Log.i(TAG, "未能创建");
            // This is thrown before the try block below, so its catch-all does not handle it and
            // no audio is read.
            throw new IllegalStateException("未能创建" + file.toString());
        }

        DataOutputStream dos = null;
        try {
            //输出流
            OutputStream os = new FileOutputStream(file);
            //缓冲区
            BufferedOutputStream bos = new BufferedOutputStream(os);
            //数据类型
            dos = new DataOutputStream(bos);

            // A new recorder is made for each take, sized to the platform's minimum buffer, and
            // the finally block releases it.
            audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes); //创建AudioRecorder对象

            byte[] buffer = new byte[bufferSizeInBytes];
            audioRecord.startRecording();//开始录音
            Log.i(TAG, "开始录音");

            while (isRecording) {
                int bufferReadResult = audioRecord.read(buffer, 0, bufferSizeInBytes);
                // Each chunk's level goes to the voice view to drive its animation, called from
                // this worker thread.
                double volume = getVolume(bufferReadResult, buffer);
                vVoice.setVolume(volume);
                // Only the bytes actually read are written; a negative error count from read
                // writes nothing.
                for (int i = 0; i < bufferReadResult; i++) {
                    dos.writeByte(buffer[i]);
                }
            }
            // The recorder is stopped and the stream closed before uploading so the file holds
            // every buffered byte.
            audioRecord.stop();
            dos.close();
            // 发送请求，界面已关闭时不再发送
            if (!isFinishing()) {
                voiceRecognition();
            }
        } catch (Throwable t) {
            Log.e(TAG, "录音失败");
            isRecording = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    vVoice.startAnimation(false);
                    showToast("录音失败");
                }
            });
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException ignored) {
                }
            }
            // The native recorder is released on both paths, so the next take builds a fresh one.
            if (audioRecord != null) {
                audioRecord.release();
            }
        }
    }

    /**
     * Returns the level in decibels as 10·log10 of the mean squared sample. Samples are read as
     * little-endian 16-bit values from the whole buffer, while the divisor counts only the samples
     * read in this call. Each square is at most 32768², which fits in an int, and the sum is kept
     * in a long. Example: four samples of 1000 give a sum of 4,000,000, a mean of 1,000,000 and 60
     * dB. Silence gives negative infinity; fewer than two bytes read makes the divisor 0, giving
     * positive infinity or NaN.
     */
    private double getVolume(int bufferReadResult, byte[] buffer) {
        long v = 0;
        int shortCount = bufferReadResult / 2;
        short[] data = new short[buffer.length / 2];
        // to turn bytes to shorts as little endian.
        ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(data);

        for (int i = 0; i < data.length; i++) {
            v += data[i] * data[i];
        }

        // Average
        double dB = 10 * Math.log10((double) v / shortCount);

        return dB;

    }

    /**
     * 上传语音到服务器，转文字
     */
    private void voiceRecognition() {

        // Sends the recording as a multipart part named "file" with a 60-second connect timeout. A
        // good reply carries status 200 and a result field that is itself a JSON string whose own
        // result field holds the recognized text; that text is shown and forwarded by getCmdText.
        // Both outcomes clear the view's recognizing state.
        List<File> files = new ArrayList<>();
        files.add(file);
        PostRequest stringPostRequest = OkHttpUtils.post("http://cloud.example:8080/json/phonetic_recognition").addFileParams("file", files).connTimeOut(60 * 1000);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                vVoice.setRecgnize(false);
                try {
                    Log.e(TAG, s);
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("status") == 200) {
                        JSONObject result_Object = new JSONObject(jsonObject.getString("result"));
                        String result = result_Object.getString("result");
                        tv_voice_notice1.setText(result);
                        getCmdText(result);
                    } else {
                        showToast("语音识别失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("语音识别失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                vVoice.setRecgnize(false);
                showToast("网络连接失败");
            }
        });

    }

    private void getCmdText(String msg) {
        // Wraps the recognized text in a SpeechRecognition message tagged with the current user's
        // id; the server's answer comes back through the SPEECH_RECOGNITION case of the listener.
        Messages.Message.Builder message = Messages.Message.newBuilder();
        message.setUserId(CtrHandler.getInstance().getServo().getUser().getId());
        Messages.SpeechRecognition.Builder builder = Messages.SpeechRecognition.newBuilder();
        builder.setSpeech(msg);
        message.setSpeechRecognition(builder);
        // When the client is missing, disconnected or not running, the message is dropped without
        // notice, so no answer arrives and the result view stays as it was.
        if (CtrHandler.getInstance().getClient() != null) {
            if (CtrHandler.getInstance().getClient().isConnected() && CtrHandler.getInstance().getClient().isRunning()) {
                CtrHandler.getInstance().getClient().send(message.build());
            }
        }
    }

    /**
     * 语音合成
     */
    private void synthesis(String text) {
        // Downloads speech for the text, passed as the query parameter "string", and plays the
        // returned file.
        GetRequest fileGetRequest = OkHttpUtils.get("http://cloud.example:8080/phonetic_synthesis.wav").params("string", text);
        fileGetRequest.execute(new FileCallback() {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                // Without external-storage write permission, permission is requested with request
                // code 1 and this downloaded file is not played.
                if (ContextCompat.checkSelfPermission(VoiceControlActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VoiceControlActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                } else {
                    if (file != null) {
                        initMediaPlayer(file);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast("网络连接失败");
            }
        });

    }

    private void initMediaPlayer(File file) {
        try {
            // reset returns the shared player to its idle state, which setDataSource requires,
            // whatever state the previous playback left it in.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(file.getPath());
            mediaPlayer.setLooping(false);
            // prepare runs synchronously here; any failure in these steps is only printed and
            // nothing plays.
            mediaPlayer.prepare();
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放录音
     */
    public void playRecord() {

        // Reads the whole recording into memory and plays it in one write with an AudioTrack in
        // the recording's format.
        if (file != null) {
            int musicLength = (int) file.length();
            byte[] music = new byte[musicLength];
            try {
                //通过AudioTrack播放已保存的PCM录音文件
                InputStream is = new FileInputStream(file);
                BufferedInputStream bis = new BufferedInputStream(is);
                DataInputStream dis = new DataInputStream(bis);

                int i = 0;
                // Copies byte by byte until the stream reports nothing left or the array is full.
                while (dis.available() > 0 && i < musicLength) {
                    music[i] = dis.readByte();
                    i++;
                }
                dis.close();

                int bufsize = AudioTrack.getMinBufferSize(8000,
                        AudioFormat.CHANNEL_CONFIGURATION_STEREO,
                        AudioFormat.ENCODING_PCM_16BIT);

                AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000,
                        AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT
                        , bufsize, AudioTrack.MODE_STREAM);

                audioTrack.play();
                audioTrack.write(music, 0, musicLength);
                audioTrack.stop();
            } catch (Throwable t) {
                Log.e(TAG, "播放失败" + t.getMessage());
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the animation and the recognizing indicator after the default back handling.
        if (vVoice != null) {
            vVoice.startAnimation(false);
            vVoice.setRecgnize(false);
        }
    }

    /**
     * Releases the player and ends any recording when the screen closes. The released player
     * cannot be used again.
     */
    @Override
    public void finish() {
        // Clearing isRecording here ends a running recording loop; that thread then skips the
        // upload because the activity is finishing.
        super.finish();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        isRecording = false;
    }

    /**
     * 删除录音文件
     */
    private void deleFile() {
        // Removes the current recording file, if a recording was ever started.
        if (file != null) {
            file.delete();
            Log.e(TAG, "文件删除成功");
        }
    }
}
