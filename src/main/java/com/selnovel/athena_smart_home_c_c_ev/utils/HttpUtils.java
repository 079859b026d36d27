/*
 * Sends form-encoded POST requests to a fixed cloud endpoint and returns the parsed JSON reply.
 * creatFeedBack and uploadUserIcon each build a URL-encoded body, optionally adding an image that
 * bitmapToString turns into a JPEG string. Both then hand the body to SendHttpRequest, which opens
 * the connection, writes the body and parses the reply only on status 200. Failures are caught and
 * printed, so callers get null rather than an exception and must check for it. The calls block
 * until the server answers.
 */
package com.selnovel.athena_smart_home_c_c_ev.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.protobuf.ByteString;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * HTTP请求处理类
 */
public class HttpUtils {
    /**
     * Lazily created single instance; the class has no other fields, so sharing it shares no
     * request state.
     */
    private static HttpUtils mInstance = null;

    /**
     * synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized HttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new HttpUtils();
        }

        return mInstance;
    }

    /**
     * 用户反馈
     *
     * @param server_id 智能管家序列号
     * @param content   问题描述
     * @param bitmap    文件
     */
    public JSONObject creatFeedBack(String username, String server_id, String content, int choice, Bitmap bitmap) {
        URL url = null;
        // Stays null if building the body or sending throws; SendHttpRequest also returns null for
        // a status other than 200.
        JSONObject result = null;
        try {
            url = new URL("http://cloud.example:8080/json/create_feedback");
            StringBuilder sb = new StringBuilder();
            sb.append("username=");
            sb.append(encode(username));
            sb.append("&servo_id=");
            sb.append(encode(server_id));
            sb.append("&content=");
            sb.append(encode(content));
            sb.append("&choice=");
            sb.append(choice);
            // bitmapToString runs twice here, compressing the image again for the append. A null
            // bitmap gives an empty string, so no file field is sent.
            if (!TextUtils.isEmpty(bitmapToString(bitmap))) {
                sb.append("&file=");
                sb.append(encode(bitmapToString(bitmap)));
            }
            result = SendHttpRequest(url, sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 对表单参数值进行URL编码
     */
    private static String encode(String value) throws UnsupportedEncodingException {
        // String.valueOf turns a null argument into the text null before encoding, so a null input
        // is sent as that word instead of throwing. Values are encoded as UTF-8, for example "a
        // b&c" becomes a+b%26c.
        return URLEncoder.encode(String.valueOf(value), "utf-8");
    }

    private String bitmapToString(Bitmap bitmap) {
        String file = "";
        if (bitmap != null) {
            // The compressed bytes are collected in memory, and quality 100 is the highest JPEG
            // setting, so large photos give large request bodies.
            ByteString.Output stream = ByteString.newOutput();
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                file = stream.toString();
                stream.flush();
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
                bitmap.recycle();
            }
        }
        return file;
    }

    /**
     * 上传用户头像
     */
    public JSONObject uploadUserIcon(String uid, String mid, Bitmap bitmap) {
        URL url = null;
        JSONObject result = null;
        try {
            url = new URL("http://cloud.example:8080/json/upload_userIcon");
            StringBuilder sb = new StringBuilder();
            sb.append("user_id=");
            sb.append(encode(uid));
            sb.append("&servo_id=");
            sb.append(encode(mid));
            if (!TextUtils.isEmpty(bitmapToString(bitmap))) {
                sb.append("&file=");
                sb.append(encode(bitmapToString(bitmap)));
            }
            result = SendHttpRequest(url, sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 向服务器发送http请求
     *
     * @param url     地址
     * @param content 内容
     * @return json格式对象
     */
    private JSONObject SendHttpRequest(URL url, String content) {
        DataOutputStream writer = null;
        BufferedReader reader = null;
        String line = "";
        JSONObject result = null;
        HttpURLConnection urlConnection = null;
        // These are process-wide system properties, set again on every request, giving 30000 ms
        // limits for connecting and reading.
        System.setProperty("sun.net.client.defaultConnectTimeout", "30000");// 连接超时
        System.setProperty("sun.net.client.defaultReadTimeout", "30000");// 读取超时

        try {
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("accept", "*/*");
            urlConnection.setDoOutput(true);// 设置为可输出
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);// POST请求不使用缓存
            urlConnection.setInstanceFollowRedirects(true);
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.connect();

            // 使用字节流
            writer = new DataOutputStream(urlConnection.getOutputStream());
            writer.write(content.getBytes("utf-8"));// 输入参数
            writer.flush();
            writer.close();

            int code = urlConnection.getResponseCode();
            // Any other status returns null at once; the finally block still runs and disconnects.
            if (code == 200) {
                reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                StringBuffer sb = new StringBuffer("");
                while ( (line = reader.readLine()) != null) {
                    line = new String(line.getBytes(), "utf-8");
                    sb.append(line);
                }
                reader.close();
                urlConnection.disconnect();
                // A reply that is not valid JSON throws here, is caught below and leaves result
                // null.
                result = new JSONObject(sb.toString());
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // On success this closes streams a second time, which has no effect on a closed
            // stream. After an exception thrown midway it closes whatever was left open.
            try {
                if (writer != null) {
                    writer.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return result;
    }
}
