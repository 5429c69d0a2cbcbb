/*
 * SQLite store for pending trades, kept in one table whose rows carry a kind tag, trans or order,
 * and the trade serialized as JSON. A single instance per process is built on the application
 * context. addTrans adds trades, getAllTrans lists them, and deleteTrans removes them by row id;
 * DHTransService calls it once a trade is verified. Rows added with addOrder share the table but
 * getAllTrans never returns them.
 */
package com.dh.platform.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dh.framework.utils.DHJsonUtils;
import com.dh.platform.entities.DHTransData;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存未完成的交易和订单
 */
public class TransDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "dh_trans.db";
    private static final String TABLE = "trans";
    private static final String KIND_TRANS = "trans";
    private static final String KIND_ORDER = "order";
    private static TransDbHelper instance;

    private TransDbHelper(Context context) {
        // The application context keeps the singleton from holding an activity. Schema version is
        // 1.
        super(context.getApplicationContext(), DB_NAME, null, 1);
    }

    /**
     * Synchronized, so concurrent first calls create only one helper.
     */
    public static synchronized TransDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TransDbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, kind TEXT NOT NULL, data TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long addTrans(DHTransData data) {
        return insert(KIND_TRANS, data);
    }

    public long addOrder(DHTransData data) {
        return insert(KIND_ORDER, data);
    }

    /**
     * Returns the new row id, or -1 if SQLite fails to insert. The JSON includes the trade's own
     * id field, which getAllTrans later overwrites.
     */
    private synchronized long insert(String kind, DHTransData data) {
        ContentValues values = new ContentValues();
        values.put("kind", kind);
        values.put("data", DHJsonUtils.toJson(data));
        return getWritableDatabase().insert(TABLE, null, values);
    }

    public synchronized void deleteTrans(long id) {
        // Matches by row id alone, whatever the kind. An unknown id removes nothing.
        getWritableDatabase().delete(TABLE, "_id=?", new String[]{String.valueOf(id)});
    }

    /**
     * 还未被服务端确认的交易
     */
    public synchronized List<DHTransData> getAllTrans() {
        List<DHTransData> list = new ArrayList<>();
        // Selects only trans rows, oldest first by _id.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"_id", "data"}, "kind=?", new String[]{KIND_TRANS}, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                DHTransData data = DHJsonUtils.fromJson(cursor.getString(1), DHTransData.class);
                // Rows whose JSON fails to parse are skipped and stay in the table.
                if (data != null) {
                    // The row id replaces the stored id so that deleteTrans can target this row.
                    data.setId(cursor.getLong(0));
                    list.add(data);
                }
            }
        } finally {
            // The cursor is closed even if parsing throws.
            cursor.close();
        }
        return list;
    }
}
