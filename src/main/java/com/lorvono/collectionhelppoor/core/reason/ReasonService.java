/*
 * Keeps household reason records in a local SQLite database opened through DBOpenHelper, using a
 * reason table, a temp_reason table of the same shape and delete_table entries tagged reason.
 * Entities move between objects and rows by reflection: every declared field of
 * ReasonResp.ReasonEntity is written to, and read from, a column with the same name. Reads and
 * deletes are keyed by master_id, while delete_table is keyed by id_num. One instance is created
 * lazily by getInstance and shared by its callers.
 */
package com.lorvono.collectionhelppoor.core.reason;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvono.collectionhelppoor.core.DBOpenHelper;
import com.lorvono.collectionhelppoor.model.ReasonResp;
import com.lorvono.collectionhelppoor.model.reason.DiseaseReasonResp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ReasonService {

	private DBOpenHelper dbOpenHelper;
	/**
	 * Created on the first getInstance call and reused afterwards, so the helper is built from the
	 * first caller's context and later contexts are ignored.
	 */
	private static ReasonService reasonService = null;

	private ReasonService(Context context) {
		dbOpenHelper = new DBOpenHelper(context);
	}

	public static ReasonService getInstance(Context context) {
		if (reasonService == null) {
			reasonService = new ReasonService(context);
		}
		return reasonService;
	}

	/**
	 * 插入主表
	 * 
	 * @param reason
	 */
	public void insertReason(ReasonResp.ReasonEntity reason) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Each declared field is read and put under its own name; the cast means every field must
		// hold a String or null, and the table needs a column of that name.
		Field[] fields = reason.getClass().getDeclaredFields();
		int len = fields.length;
		for (int i = 0; i < len; i++) {
			Field field = fields[i];
			field.setAccessible(true);
			try {
				values.put(field.getName(), (String) field.get(reason));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		db.insert("reason", null, values);
	}

	/**
	 * 获取reason表信息
	 * @param master_id
	 * @return
	 */
	public ReasonResp.ReasonEntity getReason(String master_id) {
		ReasonResp.ReasonEntity reason = null;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		// Only the first matching row is mapped because of the break below; with no match the
		// method returns null.
		Cursor cursor = db.rawQuery("select * from reason where master_id = ?",
				new String[] { master_id });
		while (cursor.moveToNext()) {
			reason = new ReasonResp.ReasonEntity();
			Field[] fields = reason.getClass().getDeclaredFields();
			int len = fields.length;
			for (int i = 0; i < len; i++) {
				Field field = fields[i];
				field.setAccessible(true);
				try {
					// Each field is set from the column of the same name, read as a String.
					field.set(reason,
							cursor.getString(cursor.getColumnIndex(field
									.getName())));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
			break;
		}
		cursor.close();
		return reason;
	}

	/**
	 * 根据masterid取出id
	 * 
	 * @param masterId
	 * @return
	 */
	public String getIdByMasterId(String masterId) {
		String id = null;
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select id from reason where master_id= ?",
				new String[] { masterId });
		// moveToLast picks the last matching row, so with several rows for one master_id the last
		// one's id is returned; null when none match.
		if (cursor.moveToLast()) {
			id = cursor.getString(0);
		}
		cursor.close();
		return id;
	}

	/**
	 * 删除临时表中的一条数据
	 */
	public void deletTempByMasertId(String masterId) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// Removes all temp_reason rows with this master_id, not only one.
		db.delete("temp_reason", "master_id=?", new String[] { masterId });
	}

	/**
	 * 删除当前表中的所有的数据
	 */
	public void clear() {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// Empties the whole reason table; temp_reason and delete_table are left as they are.
		db.execSQL("delete from reason");
	}

	/**
	 * 往临时表中插入数据
	 * 
	 * @param reason
	 */
	public void insertTempReason(ReasonResp.ReasonEntity reason) {
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		ContentValues values = new ContentValues();
		Field[] fields = reason.getClass().getDeclaredFields();
		for (Field field : fields) {
			field.setAccessible(true);
			try {
				values.put(field.getName(), (String) field.get(reason));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		// Same field-to-column copy as insertReason, written to temp_reason.
		db.insert("temp_reason", null, values);
	}

	/**
	 * 根据masterId从临时表中取出一条数据
	 * 
	 * @param masterId
	 * @return reason
	 */
	public ReasonResp.ReasonEntity getTempByMasterId(String masterId) {
		ReasonResp.ReasonEntity reason = null;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"select * from temp_reason where master_id=?",
				new String[] { masterId });
		// Maps the last matching row once and the break ends the loop; with no match the result
		// stays null.
		while (cursor.moveToLast()) {
			reason = new ReasonResp.ReasonEntity();
			Field[] fields = reason.getClass().getDeclaredFields();
			for (Field field : fields) {
				field.setAccessible(true);
				try {
					field.set(reason,
							cursor.getString(cursor.getColumnIndex(field
									.getName())));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
			break;
		}
		cursor.close();
		return reason;
	}

	/**
	 * 删除reason表中的一条数据
	 * 
	 * @param masterId
	 */
	public void deleteByMasterId(String masterId) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// Removes all reason rows with this master_id.
		db.delete("reason", "master_id=?", new String[] { masterId });
	}

	/**
	 * 删除临时表中的所有的数据
	 */
	public void clearTemp() {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.execSQL("delete from temp_reason");
	}
	
	/**
	 * 插入删除表
	 * 
	 * @param id
	 */
	public void insertDeleteId(String id) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("id_num", id);
		// The type tag lets deleteById match reason entries by type and id_num together.
		values.put("type", "reason");
		db.insert("delete_table", null, values);
	}

	/**
	 * 根据id删除删除表中的一条数据
	 * 
	 * @param id
	 */
	public void deleteById(String id) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.delete("delete_table", "type=? and id_num=?",new String[] { "reason", id });
	}
	/**
	 * 判断户是否含有大病或长期慢性病
	 * @param master_id
	 * @return
	 */
	public DiseaseReasonResp isDiseaseReason(String master_id){
		DiseaseReasonResp diseaseReasonResp = null;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		// Matches family rows of this master_id whose healthy value is one of the two listed
		// labels.
		Cursor cursor = db.rawQuery("select * from family where master_id=? and healthy IN ('"+"长期慢性病"+"','"+"患有大病"+"');",
				new String[] { master_id });
		// With at least one match the result is a DiseaseReasonResp holding an empty disease list;
		// with none it stays null.
		while (cursor.moveToFirst()) {
			diseaseReasonResp = new DiseaseReasonResp();
			List<DiseaseReasonResp.DiseaseEntity> diseaseEntities = new ArrayList<DiseaseReasonResp.DiseaseEntity>();
			diseaseReasonResp.setDisease(diseaseEntities);
			break;
		}
		while(cursor.moveToNext()){
			
		}
		cursor.close();
		return diseaseReasonResp;
	}
	/**
	 * 判断残疾人户
	 * @param master_id
	 * @return
	 */
	public boolean isHandicappedReason(String master_id){
		boolean exist = false;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		db.rawQuery(
				"",
				new String[] { });
		return exist;
	}
}
