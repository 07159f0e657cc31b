/*
 * init builds a helper that opens the database on first use. send inserts one entry, getLogs reads
 * the oldest in id order, and delete removes a batch by id; LogUploader calls the last two in each
 * round. init must run before any other call.
 */
package com.zeus.analytics.es.service.sender;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zeus.analytics.es.service.sender.entity.LoggerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The on-device log store: one SQLite table of entries waiting for LogUploader. Every LogSender
 * of the app opens the same database file, so they all read and write the one store.
 */
public class LogSender {
    private static final String TABLE = "es_log";
    private SQLiteOpenHelper helper;

    public void init(Context context) {
        helper = new SQLiteOpenHelper(context, "es_log.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // getLogs reads columns by position 0 to 3, so this column order must stay in step
                // with it.
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " log_type TEXT, content TEXT, create_time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void send(LoggerEntity entity) {
        ContentValues values = new ContentValues();
        values.put("log_type", entity.getLogType());
        values.put("content", entity.getContent());
        values.put("create_time", entity.getCreateTime());
        // The row id that insert returns, -1 when the insert fails, is stored back on the entity.
        entity.setId(helper.getWritableDatabase().insert(TABLE, null, values));
    }

    /** The oldest entries, at most limit of them. */
    public List<LoggerEntity> getLogs(int limit) {
        List<LoggerEntity> entities = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, null, null, null, null,
                null, "id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                LoggerEntity entity = new LoggerEntity();
                entity.setId(cursor.getLong(0));
                entity.setLogType(cursor.getString(1));
                entity.setContent(cursor.getString(2));
                entity.setCreateTime(cursor.getLong(3));
                entities.add(entity);
            }
        }
        return entities;
    }

    public void delete(List<LoggerEntity> entities) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // One transaction makes a batch's deletes commit together; if one throws, none is applied
        // and the whole batch stays for the next round.
        db.beginTransaction();
        try {
            for (LoggerEntity entity : entities) {
                // Deleting by id leaves untouched any entries stored after the batch was read.
                db.delete(TABLE, "id = ?", new String[] {String.valueOf(entity.getId())});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
