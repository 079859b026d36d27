/*
 * Stores messages as rows of the "message" table in the database opened through MessageDataBase,
 * and reads them back as Notice objects. insert stamps each row with the current time in
 * milliseconds, kept as text, and query parses that text back into a Date, so both must keep the
 * same format. Rows fall into two groups by whether user_id is empty or null: query returns both
 * groups, and delete removes one group at a time.
 */
package com.selnovel.athena_smart_home_c_c_ev.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ralrito.common.Notice;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @desc: 消息数据库操作类
 */

public class DBUtil {
    private Context context;
    private SQLiteDatabase database;
    private MessageDataBase helper;

    public DBUtil(Context context) {
        this.context = context;
        helper = new MessageDataBase(context);
        // The writable handle is opened once here and reused by every method of this instance.
        database = helper.getWritableDatabase();
    }

    public void insert(String user_id, String content, String device_id) {
        ContentValues values = new ContentValues();
        values.put("user_id", user_id);
        values.put("content", content);
        values.put("device_id", device_id);
        values.put("message_time", String.valueOf(System.currentTimeMillis()));
        database.insert("message", null, values);
    }

    public List<Notice> query() {
        // All columns, with no filter or ordering, so the list holds every stored row in the order
        // SQLite returns them.
        Cursor cursor = database.query("message", null, null, null, null, null, null);
        List<Notice> messageInfos = new ArrayList<>();
        while (cursor.moveToNext()) {
            Notice messageInfo = new Notice();
            String user_id = cursor.getString(cursor.getColumnIndex("user_id"));
            String content = cursor.getString(cursor.getColumnIndex("content"));
            String device_id = cursor.getString(cursor.getColumnIndex("device_id"));
            String message_time = cursor.getString(cursor.getColumnIndex("message_time"));

            if (TextUtils.isEmpty(user_id)){
                messageInfo.setUserId("");
            }else {
                messageInfo.setUserId(user_id);
            }
            messageInfo.setContent(content);
            messageInfo.setDeviceId(device_id);
            // Long.parseLong throws NumberFormatException on text that isn't a decimal number,
            // null included; a row written by insert, e.g. "1700000000000", gives that many
            // milliseconds since the epoch.
            messageInfo.setCreated(new Date(Long.parseLong(message_time)));
            messageInfos.add(messageInfo);
        }
        cursor.close();
        return messageInfos;
    }

    /**
     * 删除一个列表的消息：有用户id的（消息），或没有的（报警）
     */
    public void delete(boolean withUserId) {
        // A null user id counts as empty, as in query().
        database.delete("message", withUserId ? "ifnull(user_id, '') != ?" : "ifnull(user_id, '') = ?", new String[]{""});
    }
}
