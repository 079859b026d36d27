/*
 * Runs voice control end to end under Robolectric, with shadowed microphone input and media
 * playback. A fake audio source hands the recorder UTF-8 text once, and the voice button is
 * pressed twice. The test then waits for the recognised text and the answer text on screen, checks
 * for a SPEECH_RECOGNITION request carrying that text, and waits for the shadow player to reach
 * STARTED. Its start, click, waitFor and gateway helpers come from LoggedInTest.
 */
package com.selnovel.athena_smart_home_c_c_ev.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ralrito.protocol.Messages;
import com.selnovel.athena_smart_home_c_c_ev.R;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Voice control: the recording goes to the cloud for recognition, the text to the gateway, and its answer is spoken. */
public class VoiceControlActivityTest extends LoggedInTest {

    /**
     * Filled in by the create listener when the activity builds its MediaPlayer, so it stays null
     * until playback is set up.
     */
    private ShadowMediaPlayer player;

    @After
    public void clearSources() {
        // The audio source is static shadow state, so it is cleared after each test to keep it out
        // of later tests.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void spokenCommandSwitchesTheDeviceAndTheAnswerIsPlayed() {
        //“录音”是文字，云端替身把文字原样作为识别结果
        byte[] speech = "打开客厅灯".getBytes(StandardCharsets.UTF_8);
        // A one-element array, so that the anonymous source can set it; it turns true once the
        // text has been handed over.
        boolean[] read = {false};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // After the single read, every read returns 0 bytes, so the recording holds the
                // text exactly once.
                if (read[0]) {
                    return 0;
                }
                // Copies the whole text in one read, 15 bytes (5 characters of 3 UTF-8 bytes
                // each), assuming the buffer is at least that large.
                System.arraycopy(speech, 0, data, offset, speech.length);
                read[0] = true;
                return speech.length;
            }
        });
        // Every media source reports a 1000 ms duration and no preparation delay, so the answer
        // can be prepared and started at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        // Storage permission is granted up front so the flow is not held up by a permission check.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");

        VoiceControlActivity screen = start(VoiceControlActivity.class, new Intent());
        click(screen, R.id.v_voice);
        // The first click starts recording; waiting until the source has been read makes sure
        // audio was captured before the second click ends it.
        waitFor(() -> read[0]);
        click(screen, R.id.v_voice);

        waitFor(() -> "已打开客厅灯".equals(((TextView) screen.findViewById(R.id.tv_voice_result)).getText().toString()));
        assertEquals("打开客厅灯", ((TextView) screen.findViewById(R.id.tv_voice_notice1)).getText().toString());
        assertTrue(gateway.getRequests().stream().anyMatch(m -> m.getActionCase() == Messages.Message.ActionCase.SPEECH_RECOGNITION
                && m.getSpeechRecognition().getSpeech().equals("打开客厅灯")));
        waitFor(() -> player.getState() == ShadowMediaPlayer.State.STARTED);
    }
}
