/*
 * Stores family member rows in the local SQLite database opened through DBOpenHelper. The family
 * table and the temp_family table are handled in the same way. The bulk inserts and all the reads
 * map FamilyEntity, or SaveFamily.FamilyEntity, fields to columns by reflection. Each declared
 * field name must therefore match a column, and each field must hold a String. insertFamily
 * instead lists its columns by hand and writes to temp_family. insertDeleteId and deleteById keep
 * entries tagged "family" in delete_table.
 */
package com.lorvono.collectionhelppoor.core.family;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvono.collectionhelppoor.core.DBOpenHelper;
import com.lorvono.collectionhelppoor.model.FamilyEntity;
import com.lorvono.collectionhelppoor.model.SaveFamily;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 堂号家庭成员数据表操作
 */
public class FamilyService {
    /**
     * Created on the first getInstance call, which keeps the Context from that call.
     */
    private static FamilyService familyService;
    /**
     * Each FamilyService gets its own helper. Both the readable and the writable database are
     * opened through it.
     */
    private DBOpenHelper dbOpenHelper;

    public FamilyService(Context context) {
        dbOpenHelper = new DBOpenHelper(context);
    }


    /**
     * Later calls return the first instance and ignore the Context they pass.
     */
    public static FamilyService getInstance(Context context) {
        if (familyService == null) {
            familyService = new FamilyService(context);
        }
        return familyService;
    }


    /**
     * 批量插入
     * 先获取封装的Model方法，然后拿到所有属性值，通过反射获取属性名的字符串，就是数据库的字段名。
     * 把列名作为键，属性对应的值作为对应的值添加到对应ContentValues中。
     */
    public void insertAllFamily(List<FamilyEntity> familyEntityList) {
        // Each entity is a separate insert, with no transaction around the loop.
        SQLiteDatabase sqLiteDatabase = dbOpenHelper.getWritableDatabase();
        for (FamilyEntity familyEntity : familyEntityList) {
            ContentValues contentValues = new ContentValues();
            // getDeclaredFields returns this class's own fields, private ones included but not
            // inherited ones. Every such field becomes a column in the row.
            Field[] fields = familyEntity.getClass().getDeclaredFields();
            for (Field field : fields) {
                // Needed to read private fields. Without it field.get throws
                // IllegalAccessException, which is caught and printed, and that column is left
                // out.
                field.setAccessible(true);
                try {
                    // The column name is the field name. A field whose value is not a String makes
                    // the cast throw ClassCastException. A null value is stored as NULL.
                    contentValues.put(field.getName(), (String) field.get(familyEntity));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            // SQLiteDatabase.insert returns -1 on failure instead of throwing, so a failed row
            // does not stop the loop.
            sqLiteDatabase.insert("family", null, contentValues);

        }
    }

    /**
     * 堂号家庭静态数据 一条数据的插入
     *
     * @param family
     */
    public void insertFamily(FamilyEntity family) {
        // Writes one row to temp_family with a fixed column list. A field added to FamilyEntity is
        // stored here only if a line for it is added.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("real_name", family.getReal_name());
        contentValues.put("id_number", family.getId_number());
        contentValues.put("master", family.getMaster());
        contentValues.put("gender", family.getGender());
        contentValues.put("nation", family.getNation());
        contentValues.put("school", family.getSchool());
        contentValues.put("education", family.getEducation());
        contentValues.put("healthy", family.getHealthy());
        contentValues.put("workforce", family.getWorkforce());
        contentValues.put("status_workforce", family.getStatus_workforce());
        contentValues.put("working_hours", family.getWorking_hours());
        contentValues.put("has_medical", family.getHas_medical());
        contentValues.put("has_social", family.getHas_social());
        contentValues.put("img", family.getImg());
        contentValues.put("relation", family.getRelation());
        contentValues.put("master_id", family.getMaster_id());
        contentValues.put("id", family.getId());
        db.insert("temp_family", null, contentValues);
    }


    /**
     * 查询功能
     *
     * @return
     */
    public List<FamilyEntity> getOrgFamily(String masterId) {
        List<FamilyEntity> familyEntityList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = dbOpenHelper.getReadableDatabase();
        // The master id is passed as a bound argument, not joined into the SQL text.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from family where master_id = ?", new String[]{masterId});
        while (cursor.moveToNext()) {
            FamilyEntity familyEntity = new FamilyEntity();
            Field[] fields = familyEntity.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                try {
                    // Each field is filled from the column of the same name. If no such column
                    // exists, getColumnIndex returns -1 and getString then fails for that index.
                    field.set(familyEntity, cursor.getString(cursor.getColumnIndex(field.getName())));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            familyEntityList.add(familyEntity);

        }
        cursor.close();
        return familyEntityList;
    }

    /**
     * Returns null when no family row has this id.
     */
    public FamilyEntity getFamilyById(String id) {
        FamilyEntity familyEntity = null;
        SQLiteDatabase sqLiteDatabase = dbOpenHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from family where id = ?", new String[]{id});
        // moveToLast means that if several rows share the id, only the last one in cursor order is
        // mapped.
        if (cursor.moveToLast()) {
            familyEntity = new FamilyEntity();
            Field[] fields = familyEntity.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                try {
                    field.set(familyEntity, cursor.getString(cursor.getColumnIndex(field.getName())));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        cursor.close();
        return familyEntity;
    }

    /**
     * 通过主关联字段（家庭户主id），删除数据
     *
     * @param masterId
     */
    public void deleByMasterId(String masterId) {
        SQLiteDatabase sqLiteDatabase = dbOpenHelper.getWritableDatabase();
        // Removes every family row for this household head. This is done before fresh rows are
        // inserted for the same master.
        sqLiteDatabase.delete("family", "master_id=?", new String[]{masterId});
    }

    /**
     * 清空家庭表
     */
    public void clear() {
        // Deletes all rows but keeps the table.
        dbOpenHelper.getWritableDatabase().execSQL("delete from family");
    }

    /**
     * 插入临时家庭数据
     *
     * @param familyEntityList
     */
    public void insertTempFamily(List<FamilyEntity> familyEntityList) {
        // Same reflective mapping as insertAllFamily, but rows go to temp_family.
        SQLiteDatabase sqLiteDatabase = dbOpenHelper.getWritableDatabase();
        for (FamilyEntity familyEntity : familyEntityList) {
            ContentValues contentValues = new ContentValues();
            Field[] fields = familyEntity.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                try {
                    contentValues.put(field.getName(), (String) field.get(familyEntity));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            sqLiteDatabase.insert("temp_family", null, contentValues);

        }
    }

    //获取临时表数据
    public List<FamilyEntity> getTemp(String masterId) {
        // Reads temp_family rows for one household head into FamilyEntity objects. An empty list
        // means there are none.
        List<FamilyEntity> familyEntityList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = dbOpenHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from temp_family where master_id =?", new String[]{masterId});
        while (cursor.moveToNext()) {
            FamilyEntity familyEntity = new FamilyEntity();
            Field[] fields = familyEntity.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                try {
                    field.set(familyEntity, cursor.getString(cursor.getColumnIndex(field.getName())));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            familyEntityList.add(familyEntity);
        }
        cursor.close();
        return familyEntityList;
    }

    //获取临时表数据
    public List<SaveFamily> getSaveTemp(String masterId) {
        // Reads the same temp_family rows as getTemp but wraps each one in a SaveFamily.
        List<SaveFamily> saveFamilies = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = dbOpenHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from temp_family where master_id =?", new String[]{masterId});
        while (cursor.moveToNext()) {
            SaveFamily saveFamily = new SaveFamily();
            SaveFamily.FamilyEntity familyEntity = new SaveFamily.FamilyEntity();
            // Reflects over SaveFamily.FamilyEntity, not the model FamilyEntity. Each field of
            // that nested class needs a matching column in temp_family.
            Field[] fields = familyEntity.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                try {
                    field.set(familyEntity, cursor.getString(cursor.getColumnIndex(field.getName())));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            // Each SaveFamily wraps exactly one row's entity.
            saveFamily.setFamily(familyEntity);
            saveFamilies.add(saveFamily);
        }
        cursor.close();
        return saveFamilies;
    }
    /**
     * 通过主关联字段（家庭户主id），删除临时表数据
     *
     * @param masterId
     */
    public void deleTempByMasterId(String masterId) {
        SQLiteDatabase sqLiteDatabase = dbOpenHelper.getWritableDatabase();
        // Removes only temp_family rows. The family table is left as it is.
        sqLiteDatabase.delete("temp_family", "master_id=?", new String[]{masterId});
    }

    /**
     * 清空临时家庭表
     */
    public void clearTemp() {
        // Empties temp_family and keeps the table.
        dbOpenHelper.getWritableDatabase().execSQL("delete from temp_family");
    }

    /**
     * Records an id in delete_table tagged "family". deleteById removes the matching entry.
     */
    public void insertDeleteId(String id){
        SQLiteDatabase sqLiteDatabase = dbOpenHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id_num",id);
        contentValues.put("type","family");
        sqLiteDatabase.insert("delete_table",null,contentValues);
    }

    public void deleteById(String id){
        SQLiteDatabase sqLiteDatabase = dbOpenHelper.getWritableDatabase();
        // Matches on both type and id, so entries with the same id but another type stay.
        sqLiteDatabase.delete("delete_table","type=? and id_num=?",new String[]{"family", id});
    }
}
