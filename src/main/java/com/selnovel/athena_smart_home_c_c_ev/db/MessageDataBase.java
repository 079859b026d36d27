/*
 * SQLiteOpenHelper for message.db at schema version 1; onCreate builds the single message table
 * the first time the file is opened, with every column but _id stored as text.
 */
package com.selnovel.athena_smart_home_c_c_ev.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 消息数据库：表message保存伺服器推送的通知
 */
public class MessageDataBase extends SQLiteOpenHelper {

    public MessageDataBase(Context context) {
        super(context, "message.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table message(_id integer primary key autoincrement, user_id text, content text, device_id text, message_time text)");
    }

    /**
     * Empty, so raising the version leaves the existing table as it was.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
