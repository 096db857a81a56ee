/*
 * Stores organization records in the local SQLite database opened through DBOpenHelper. The org
 * table holds the main records, temp_org holds a second set read by master_id or id, and
 * delete_table collects ids, with this class writing rows tagged 'org' next to the 'live' rows
 * written by LiveService. Entities are mapped by reflection, copying each declared field as a
 * String to or from the column of the same name. getInstance keeps one shared object, but the
 * constructor is public, so other callers can build separate instances with their own helper.
 */
package com.lorvono.collectionhelppoor.core.org;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvono.collectionhelppoor.core.DBOpenHelper;
import com.lorvono.collectionhelppoor.model.OrgListResp;
import com.lorvono.collectionhelppoor.model.OrgOneResp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class OrgService {
    /**
     * Every method asks this helper for the database on each call; no database handle is kept in a
     * field.
     */
    private DBOpenHelper dbOpenHelper;
    private static OrgService orgService;

    public OrgService(Context context) {
        this.dbOpenHelper = new DBOpenHelper(context);
    }

    /**
     * The object is created on the first call and returned as is afterwards; the Context of later
     * calls is not used.
     */
    public static OrgService getInstance(Context context) {
        if (orgService == null) {
            orgService = new OrgService(context);
        }
        return orgService;
    }

    /**
     * 根据master_id获取组织信息
     *
     * @param master_id
     * @return
     */
    public OrgListResp.OrgEntity.DataEntity getOrg(String master_id) {
        OrgListResp.OrgEntity.DataEntity orgs = null;
        SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from org where master_id = ?", new String[]{master_id});
        // Only the first matching row is mapped; with no match the result is null.
        if (cursor.moveToNext()) {
            orgs = new OrgListResp.OrgEntity.DataEntity();
            Field[] fields = orgs.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                try {
                    // Each DataEntity field must have a same-named column in org: for a missing
                    // name getColumnIndex returns -1 and reading that column fails.
                    field.set(orgs, cursor.getString(cursor.getColumnIndex(field.getName())));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        cursor.close();
        return orgs;
    }

    /**
     * 存储单个组织信息
     *
     * @param orgOneResp
     */
    public void insertOrg(OrgOneResp.OrgEntity orgOneResp) {
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Every declared field of OrgOneResp.OrgEntity must hold a String or null, or the cast
        // throws ClassCastException, which the catch does not handle; a null argument throws
        // NullPointerException.
        Field[] fields = orgOneResp.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                values.put(field.getName(), (String) field.get(orgOneResp));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // These keys are dropped, so their values are not written to org; removing a key that is
        // absent changes nothing.
        values.remove("number");
        values.remove("avg_income");
        values.remove("status");
        values.remove("create_man");
        values.remove("create_time");
        values.remove("check_man");
        values.remove("check_time");
        values.remove("area_id");
        values.remove("id");
        // The id goes in as an integer parsed from getId(): "7" becomes 7, and null or non-numeric
        // text throws NumberFormatException before the insert.
        values.put("id", Integer.parseInt(orgOneResp.getId()));
        database.insert("org", null, values);
    }

    /**
     * 存储所有组织信息
     *
     * @param orgList
     */
    public void insertAllOrg(List<OrgListResp.OrgEntity.DataEntity> orgList) {
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        // Each entity is inserted on its own with no transaction, so an exception on one entity,
        // say from parseInt, stops the loop with the earlier rows already stored; an empty list
        // writes nothing.
        for (OrgListResp.OrgEntity.DataEntity orgEntity : orgList) {
            ContentValues values = new ContentValues();
            Field[] fields = orgEntity.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                try {
                    values.put(field.getName(), (String) field.get(orgEntity));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            values.remove("id");
            // Same id handling as insertOrg, but no other keys are removed, so every declared
            // field of DataEntity is written.
            values.put("id", Integer.parseInt(orgEntity.getId()));
            database.insert("org", null, values);
        }
    }

    /**
     * 获取所有组织信息
     *
     * @return
     */
    public List<OrgListResp.OrgEntity.DataEntity> getAllOrg() {
        // Returns an empty list, never null, when org has no rows.
        List<OrgListResp.OrgEntity.DataEntity> orgs = new ArrayList<>();
        SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from org", null);
        // One new DataEntity per row, filled with the same reflection mapping as getOrg.
        while (cursor.moveToNext()) {
            OrgListResp.OrgEntity.DataEntity org = new OrgListResp.OrgEntity.DataEntity();
            Field[] fields = org.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                try {
                    field.set(org, cursor.getString(cursor.getColumnIndex(field.getName())));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            orgs.add(org);
        }
        cursor.close();
        return orgs;
    }


    /**
     * 获取所有 master_id
     *
     * @return
     */
    public List<String> getAllMasterId() {
        List<String> list = new ArrayList<>();
        SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
        // One entry per row in the order SQLite returns them, so duplicate or null master_id
        // values are kept as they are.
        Cursor cursor = database.rawQuery("select master_id from org", null);
        while (cursor.moveToNext()) {
            String master_id = cursor.getString(cursor.getColumnIndex("master_id"));
            list.add(master_id);
        }
        cursor.close();
        return list;
    }

    /**
     * 获取总的组织数量
     *
     * @return
     */
    public int getOrgCount() {
        SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
        // count(*) yields exactly one row, so count is read from it; the empty argument array
        // binds nothing.
        Cursor cursor = database.rawQuery("select count(*) from org", new String[]{});
        int count = 0;
        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    /**
     * 通过master_id取组织id
     *
     * @param masterid
     * @return
     */
    public String getIdByMasterId(String masterid) {
        SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select id from org where master_id = ?", new String[]{masterid});
        String id = null;
        // With several matching rows the id of the last one returned is used; null when none
        // match.
        if (cursor.moveToLast()) {
            id = cursor.getString(0);
        }
        cursor.close();
        return id;
    }

    /**
     * 通过master_id删除组织信息
     *
     * @param masterId
     */
    public void deleByMasterId(String masterId) {
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        // Removes all org rows with that master_id; temp_org and delete_table are untouched.
        database.delete("org", "master_id=?", new String[]{masterId});
    }

    //清空数据库
    public void clear() {
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        // Empties org only; temp_org and delete_table keep their rows.
        database.execSQL("delete from org");
    }


    /**
     * 插入组织修改表
     *
     * @param orgEntity
     */
    public void insertTempOrg(OrgListResp.OrgEntity.DataEntity orgEntity) {
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        // Writes all declared fields, the id included, as Strings: nothing is removed or parsed as
        // in insertAllOrg.
        ContentValues contentValues = new ContentValues();
        Field[] fields = orgEntity.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                contentValues.put(field.getName(), (String) field.get(orgEntity));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        database.insert("temp_org", null, contentValues);
    }

    /**
     * 获取组织修改表entity
     *
     * @return
     */
    public List<OrgListResp.OrgEntity.DataEntity> getAllTempOrg() {
        List<OrgListResp.OrgEntity.DataEntity> orgEntityList = new ArrayList<>();
        SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
        // Maps every temp_org row with the same field-to-column rule as getAllOrg; an empty table
        // gives an empty list.
        Cursor cursor = database.rawQuery("select * from temp_org", new String[]{});
        while (cursor.moveToNext()) {
            OrgListResp.OrgEntity.DataEntity orgEntity = new OrgListResp.OrgEntity.DataEntity();
            Field[] fields = orgEntity.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                try {
                    field.set(orgEntity, cursor.getString(cursor.getColumnIndex(field.getName())));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            orgEntityList.add(orgEntity);
        }
        cursor.close();
        return orgEntityList;
    }

    /**
     * temp_org 返回条数
     *
     * @return
     */
    public int getTempOrgCount() {
        SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
        // Counts every row of temp_org, which is 0 for an empty table.
        Cursor cursor = database.rawQuery("select count(*) from temp_org", new String[]{});
        int count = 0;
        if (cursor.moveToNext()) {
            count = cursor.getInt(0);

        }
        cursor.close();
        return count;

    }

    public String getTempIdByMasterId(String master_id) {
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        Cursor cursor = database.rawQuery("select id from temp_org where master_id = ?", new String[]{master_id});
        String id = null;
        // The last matching row's id is used when master_id repeats; null when none match.
        if (cursor.moveToLast()) {
            id = cursor.getString(0);
        }
        cursor.close();
        return id;
    }

    /**
     * 通过master_id获得对应temp_org的信息
     *
     * @param master_id
     * @return
     */
    public OrgListResp.OrgEntity.DataEntity getTemp(String master_id) {
        OrgListResp.OrgEntity.DataEntity orgEntity = null;
        SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from temp_org where master_id = ?", new String[]{master_id});
        // Unlike getOrg, the last matching row is mapped, so when temp_org holds several rows for
        // one master_id the one SQLite returns last wins.
        if (cursor.moveToLast()) {
            orgEntity = new OrgListResp.OrgEntity.DataEntity();
            Field[] fields = orgEntity.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                try {
                    field.set(orgEntity, cursor.getString(cursor.getColumnIndex(field.getName())));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        cursor.close();
        return orgEntity;
    }

    //通过id获得对应temp_org的信息
    public OrgListResp.OrgEntity.DataEntity getTempById(String id) {
        OrgListResp.OrgEntity.DataEntity orgEntity = null;
        SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from temp_org where id = ?", new String[]{id});
        // Also maps the last row matching the id; null when none match.
        if (cursor.moveToLast()) {
            orgEntity = new OrgListResp.OrgEntity.DataEntity();
            Field[] fields = orgEntity.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                try {
                    field.set(orgEntity, cursor.getString(cursor.getColumnIndex(field.getName())));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        cursor.close();
        return orgEntity;
    }

    /**
     * 通过master_id删除对应的temp_org信息
     *
     * @param masterId
     */
    public void deletTempByMasertId(String masterId) {
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        // Removes every temp_org row with that master_id.
        database.delete("temp_org", "master_id=?", new String[]{masterId});
    }

    //清空temp_org表
    public void clearTemp() {
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        // Empties temp_org only.
        database.execSQL("delete from temp_org");
    }

    /**
     * 返回删除信息
     *
     * @return
     */
    public List<String> getDeleteId() {
        List<String> deleteArrays = new ArrayList<String>();
        SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
        // No type filter is applied, so rows tagged 'live' by LiveService are returned along with
        // 'org' rows.
        Cursor cursor = database.rawQuery("select * from delete_table", null);
        while (cursor.moveToNext()) {
            // Reads the second column by position, not by name, so the result depends on
            // delete_table's column order.
            deleteArrays.add(cursor.getString(1));
        }
        cursor.close();
        return deleteArrays;
    }

    /**
     * delete_table 返回条数
     *
     * @return
     */
    public int getDeleteTableCount() {
        SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
        // Counts rows of both type tags, matching what getDeleteId returns.
        Cursor cursor = database.rawQuery("select count(*) from delete_table", new String[]{});
        int count = 0;
        if (cursor.moveToNext()) {
            count = cursor.getInt(0);

        }
        cursor.close();
        return count;

    }

    /**
     * 插入删除org id 集合
     *
     * @param id
     */
    public void insertDeleteId(String id) {
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id_num", id);
        // The 'org' tag lets deleteById remove these rows without touching the 'live' rows in the
        // same table.
        contentValues.put("type", "org");
        database.insert("delete_table", null, contentValues);
    }

    /**
     * 删除中间表中对应id
     *
     * @param id
     */
    public void deleteById(String id) {
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        // Only rows tagged 'org' with this id_num are removed.
        database.delete("delete_table", "type='org' and id_num=?", new String[]{id});
    }

    public void clearDelete() {
        SQLiteDatabase database = dbOpenHelper.getWritableDatabase();
        // Unlike deleteById, this removes every row of delete_table, including those tagged 'live'
        // by LiveService.
        database.execSQL("delete from delete_table");
    }
}
