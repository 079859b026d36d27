/*
 * saveObject serializes with ObjectOutputStream and stores the bytes as Base64 under the given
 * key, and readObject reverses both steps. The stored class must therefore be Serializable and
 * still compatible when it is read back.
 */
package com.selnovel.athena_smart_home_c_c_ev.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 把可序列化的对象(伺服器信息)以Base64字符串保存在SharedPreferences "user" 中
 */
public class SaveServoUtil {

    public static void saveObject(Context context, String key, Object object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // An object that is not serializable throws here; the error is only printed and
            // nothing is saved.
            oos.writeObject(object);
            oos.close();
            SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT));
            // commit writes synchronously, so the value is on disk before saveObject returns.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有保存或保存为空字符串时返回null
     */
    public static Object readObject(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String value = sharedPreferences.getString(key, "");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
