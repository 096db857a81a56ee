/*
 * Stores household live records in the local SQLite database opened through DBOpenHelper, using
 * three tables: org_live for saved records, temp_live for a second set of records looked up by
 * master_id, and delete_table for ids tagged with type 'live'. Entities are mapped by reflection:
 * writes copy every declared field of LiveEntity as a String into the column with the same name,
 * and reads fill each field from the column named after it. One shared instance comes from
 * getInstance, and each method fetches the database from the helper on its own.
 */
package com.lorvono.collectionhelppoor.core.live;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvono.collectionhelppoor.core.DBOpenHelper;
import com.lorvono.collectionhelppoor.model.LiveEntity;

import java.lang.reflect.Field;

public class LiveService {
    /**
     * Created from the Context given on the first getInstance call.
     */
    private DBOpenHelper dbOpenHelper;
    private static LiveService liveService = null;

    private LiveService(Context context) {
        this.dbOpenHelper = new DBOpenHelper(context);
    }

    /**
     * The object is built only when none exists, so later calls return it unchanged and their
     * Context is not used.
     */
    public static LiveService getInstance(Context context) {
        if (liveService == null) {
            liveService = new LiveService(context);
        }
        return liveService;
    }

    /**
     * 存储家庭情况信息
     *
     * @param live
     */
    public void saveLive(LiveEntity live) {
        // A null entity is ignored and nothing is written.
        if (live != null) {
            SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Every declared field must hold a String or null; another type makes the cast below
            // throw ClassCastException, which the catch does not handle.
            Field[] fields = live.getClass().getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                field.setAccessible(true);
                try {
                    values.put(field.getName(), (String) field.get(live));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Swaps the String id copied by reflection for its integer value, so getId() must
                // be decimal text: "12" is stored as 12, while null or "abc" throws
                // NumberFormatException before anything is inserted.
                values.remove("id");
                values.put("id", Integer.parseInt(live.getId()));
            }
            database.insert("org_live", null, values);
        }
    }

    /**
     * 获取单个户的家庭情况信息
     *
     * @param master_id
     * @return
     */
    public LiveEntity getLive(String master_id) {
        LiveEntity live = null;
        SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
        // master_id is bound as a query argument rather than spliced into the SQL text.
        Cursor cursor = database.rawQuery("select * from org_live where master_id = ?", new String[]{master_id});
        // Only the first matching row is mapped; with no match the method returns null.
        if (cursor.moveToNext()) {
            live = new LiveEntity();
            Field[] fields = live.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                try {
                    // Each field of LiveEntity needs a column of the same name in org_live; for a
                    // missing name getColumnIndex gives -1 and the read of that column fails.
                    field.set(live, cursor.getString(cursor.getColumnIndex(field.getName())));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        cursor.close();
        return live;
    }


    /**
     * 通过master_id 寻找组织id
     *
     * @param masterID
     * @return
     */
    public String getIdByMasterId(String masterID) {
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        Cursor cursor = database.rawQuery("select id from org_live where master_id=?", new String[]{masterID});
        String id = null;
        // When several rows share the master_id, the id of the last row SQLite returns is used;
        // null when none match.
        if (cursor.moveToLast()) {
            id = cursor.getString(0);
        }
        cursor.close();
        return id;
    }

    public void clear() {
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        // Empties org_live only; temp_live and delete_table keep their rows.
        database.execSQL("delete from org_live");
    }

    public void deleByMasterId(String masterId) {
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        database.delete("org_live", "master_id=?", new String[]{masterId});
    }

    //插入数据库
    public void insertTempLive(LiveEntity liveEntity) {
        // Unlike saveLive there is no null check and the id stays the String copied from the
        // entity; a null liveEntity throws NullPointerException.
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        Field[] fields = liveEntity.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                contentValues.put(field.getName(), (String) field.get(liveEntity));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        database.insert("temp_live", null, contentValues);
    }

    //通过master_id删除对应的temp_live信息
    public void deleTempByMasterId(String masterId) {
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        database.delete("temp_live", "master_id=?", new String[]{masterId});
    }


    /**
     * 获取temp_live信息
     *
     * @return
     */
    public LiveEntity getTempLive(String master_id) {
        LiveEntity live = null;
        SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from temp_live where master_id = ?", new String[]{master_id});
        // Same mapping as getLive but reading temp_live; the first matching row wins.
        if (cursor.moveToNext()) {
            live = new LiveEntity();
            Field[] fields = live.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                try {
                    field.set(live, cursor.getString(cursor.getColumnIndex(field.getName())));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        cursor.close();
        return live;
    }

    //清空temp_live表
    public void clearTemp() {
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        // Empties temp_live only.
        database.execSQL("delete from temp_live");
    }

    /**
     * 插入live对应的中间表
     *
     * @param id
     */
    public void insertDeleteId(String id) {
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id_num", id);
        // The 'live' tag separates these rows from the 'org' rows that OrgService writes into the
        // same delete_table.
        contentValues.put("type", "live");
        database.insert("delete_table", null, contentValues);
    }


    /**
     * 删除中间表中对应id
     *
     * @param id
     */
    public void deleteById(String id) {
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        // The type filter keeps rows tagged 'org' with the same id_num in place.
        database.delete("delete_table", "type='live' and id_num=?", new String[]{id});
    }

}
