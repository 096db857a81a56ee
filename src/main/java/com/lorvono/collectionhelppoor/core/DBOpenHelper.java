/*
 * Creates the local SQLite database for this app as two parallel sets of tables. Each of the four
 * record kinds (org, family, reason, and live, whose non-temp table is named org_live) has a
 * non-temp table keyed by id and a temp table keyed by its own auto-numbered temp_id, so the same
 * id can appear there more than once. Every record table carries a master_id column, the key
 * DataControlService passes when it deletes one household across services. A ninth table,
 * delete_table, holds id_num and type pairs. All tables are built together in onCreate, and
 * onUpgrade runs nothing.
 */
package com.lorvono.collectionhelppoor.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper for a database file named lib_help_poor.db at schema version 2. SQLiteOpenHelper calls
 * onCreate only when the file does not yet exist, and calls onUpgrade when the stored version is
 * lower than 2.
 */
public class DBOpenHelper extends SQLiteOpenHelper {
    /**
     * Passing null as the cursor factory makes queries return the default cursor type. The name
     * and version are fixed, so every instance opens the same file, and only raising the version
     * number makes existing databases go through onUpgrade.
     */
    public DBOpenHelper(Context context) {
        super(context,"lib_help_poor.db",null,2);
    }

    /**
     * SQLiteOpenHelper runs this inside a transaction, so if any of the nine CREATE statements
     * throws, none of the tables are kept and the next open starts again from scratch. The
     * statements have no IF NOT EXISTS, so running this on a database that already has the tables
     * fails on the first one.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Temp counterpart of family: temp_id is the only key, so one member id may be stored
        // several times, and it lacks create_time and update_time. AUTOINCREMENT keeps temp_id
        // values from being reused after deletes. Only status may be null; an insert missing any
        // other column fails its NOT NULL check.
        db.execSQL("CREATE TABLE \"temp_family\" (\n" +
                "    \"temp_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "    \"id\" TEXT NOT NULL,\n" +
                "    \"real_name\" TEXT NOT NULL,\n" +
                "    \"id_number\" TEXT NOT NULL,\n" +
                "    \"gender\" TEXT NOT NULL,\n" +
                "    \"nation\" TEXT NOT NULL,\n" +
                "    \"education\" TEXT NOT NULL,\n" +
                "    \"school\" TEXT NOT NULL,\n" +
                "    \"healthy\" TEXT NOT NULL,\n" +
                "    \"workforce\" TEXT NOT NULL,\n" +
                "    \"status_workforce\" TEXT NOT NULL,\n" +
                "    \"working_hours\" TEXT NOT NULL,\n" +
                "    \"has_medical\" TEXT NOT NULL,\n" +
                "    \"has_social\" TEXT NOT NULL,\n" +
                "    \"img\" TEXT NOT NULL,\n" +
                "    \"relation\" TEXT NOT NULL,\n" +
                "    \"master\" TEXT NOT NULL,\n" +
                "    \"master_id\" TEXT NOT NULL,\n" +
                "    \"status\" TEXT\n" +
                ")\n");
        // Temp counterpart of org with the same columns plus temp_id. Here id is a plain INTEGER
        // NOT NULL rather than a key, so the caller must always supply it, and total_score is the
        // only nullable column.
        db.execSQL("CREATE TABLE temp_org (\n" +
                "    \"temp_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "    \"id\" INTEGER NOT NULL,\n" +
                "    \"master\" TEXT NOT NULL,\n" +
                "    \"master_id\" TEXT NOT NULL,\n" +
                "    \"poor_type\" TEXT NOT NULL,\n" +
                "    \"org_type\" TEXT NOT NULL,\n" +
                "    \"has_disease\" TEXT NOT NULL,\n" +
                "    \"has_handicapped\" TEXT NOT NULL,\n" +
                "    \"has_motive\" TEXT NOT NULL,\n" +
                "    \"has_education\" TEXT NOT NULL,\n" +
                "    \"has_disaster\" TEXT NOT NULL,\n" +
                "    \"has_land\" TEXT NOT NULL,\n" +
                "    \"has_water\" TEXT NOT NULL,\n" +
                "    \"has_skill\" TEXT NOT NULL,\n" +
                "    \"has_labour\" TEXT NOT NULL,\n" +
                "    \"has_capital\" TEXT NOT NULL,\n" +
                "    \"has_traffic\" TEXT NOT NULL,\n" +
                "    \"has_other\" TEXT NOT NULL,\n" +
                "    \"village_name\" TEXT NOT NULL,\n" +
                "    \"town_name\" TEXT NOT NULL,\n" +
                "    \"county_name\" TEXT NOT NULL,\n" +
                "    \"total_score\" TEXT,\n" +
                "    \"policy_num\" TEXT NOT NULL\n" +
                ")");
        // Temp counterpart of org_live. Every column except temp_id, id and master_id has a
        // default, so an insert that names only id and master_id still succeeds. Because the
        // columns have TEXT affinity, numeric defaults are stored as text: an omitted farmlands
        // reads back as the string 0.0 rather than 0.00, so callers get strings and must parse
        // them. Unlike org_live, has_other here may be null.
        db.execSQL("CREATE TABLE \"temp_live\" (\n" +
                "    \"temp_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "    \"id\" INTEGER NOT NULL,\n" +
                "    \"master_id\" TEXT NOT NULL,\n" +
                "    \"farmlands\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"drought_farmlands\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"humid_farmlands\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"irrigation_farmlands\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"woodlands\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"farmland_to_woodland\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"fruit_woodlands\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"pasture_lands\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"water_lands\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"has_drinking_difficulty\" TEXT NOT NULL DEFAULT (2),\n" +
                "    \"has_drinking_security\" TEXT NOT NULL DEFAULT (1),\n" +
                "    \"drinking_source\" TEXT NOT NULL DEFAULT (1),\n" +
                "    \"has_use_electricity\" TEXT NOT NULL DEFAULT (1),\n" +
                "    \"has_use_tv\" TEXT NOT NULL DEFAULT (1),\n" +
                "    \"apart_trunk_road\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"home_road_type\" TEXT NOT NULL DEFAULT ('人行道路'),\n" +
                "    \"housing_area\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"housing_type\" TEXT NOT NULL DEFAULT ('居民砖房'),\n" +
                "    \"has_dilapidated_building\" TEXT NOT NULL DEFAULT (2),\n" +
                "    \"has_toitel\" TEXT NOT NULL DEFAULT (1),\n" +
                "    \"poultry\" TEXT NOT NULL DEFAULT (0),\n" +
                "    \"poultry_cattle\" TEXT NOT NULL DEFAULT (0),\n" +
                "    \"poultry_sheep\" TEXT NOT NULL DEFAULT (0),\n" +
                "    \"poultry_pig\" TEXT NOT NULL DEFAULT (0),\n" +
                "    \"farm_tools\" TEXT NOT NULL DEFAULT (0),\n" +
                "    \"has_tractor\" TEXT NOT NULL DEFAULT (0),\n" +
                "    \"has_combine\" TEXT NOT NULL DEFAULT (0),\n" +
                "    \"has_truck\" TEXT NOT NULL DEFAULT (0),\n" +
                "    \"has_thresh\" TEXT NOT NULL DEFAULT (0),\n" +
                "    \"has_other\" TEXT DEFAULT ('其它农机具'),\n" +
                "    \"fuel_type\" TEXT NOT NULL DEFAULT ('1'),\n" +
                "    \"income_source\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"wages_income\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"produce_income\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"farming_income\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"labor_income\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"year_income\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"year_net_income\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"year_per_net_income\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"has_cooperative\" TEXT NOT NULL DEFAULT (1),\n" +
                "    \"subsidy\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"birth_control_subsidy\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"basic_living_subsidy\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"endowment_subsidy\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"ecological_subsidy\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"property_income\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"produce_pay\" TEXT NOT NULL DEFAULT (0.00)\n" +
                ")");
        // Temp counterpart of reason: the twelve has_ columns, id and master_id are all required
        // text or integer values with no defaults, and temp_id is the only key.
        db.execSQL("CREATE TABLE \"temp_reason\" (\n" +
                "    \"temp_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "    \"id\" INTEGER NOT NULL,\n" +
                "    \"master_id\" TEXT NOT NULL,\n" +
                "    \"has_disease\" TEXT NOT NULL,\n" +
                "    \"has_handicapped\" TEXT NOT NULL,\n" +
                "    \"has_education\" TEXT NOT NULL,\n" +
                "    \"has_disaster\" TEXT NOT NULL,\n" +
                "    \"has_land\" TEXT NOT NULL,\n" +
                "    \"has_water\" TEXT NOT NULL,\n" +
                "    \"has_skill\" TEXT NOT NULL,\n" +
                "    \"has_labour\" TEXT NOT NULL,\n" +
                "    \"has_capital\" TEXT NOT NULL,\n" +
                "    \"has_traffic\" TEXT NOT NULL,\n" +
                "    \"has_motive\" TEXT NOT NULL,\n" +
                "    \"has_other\" TEXT NOT NULL\n" +
                ")");
        // id is INTEGER PRIMARY KEY, so it aliases the rowid: a row inserted with a null id gets
        // one more than the current largest, for example 8 after ids 1 to 7, and without
        // AUTOINCREMENT a deleted largest id can be handed out again. Inserting an id that already
        // exists fails with a constraint error unless a replace conflict mode is used.
        db.execSQL("CREATE TABLE org (\n" +
                "    \"id\" INTEGER PRIMARY KEY,\n" +
                "    \"master\" TEXT NOT NULL,\n" +
                "    \"master_id\" TEXT NOT NULL,\n" +
                "    \"poor_type\" TEXT NOT NULL,\n" +
                "    \"org_type\" TEXT NOT NULL,\n" +
                "    \"has_disease\" TEXT NOT NULL,\n" +
                "    \"has_handicapped\" TEXT NOT NULL,\n" +
                "    \"has_motive\" TEXT NOT NULL,\n" +
                "    \"has_education\" TEXT NOT NULL,\n" +
                "    \"has_disaster\" TEXT NOT NULL,\n" +
                "    \"has_land\" TEXT NOT NULL,\n" +
                "    \"has_water\" TEXT NOT NULL,\n" +
                "    \"has_skill\" TEXT NOT NULL,\n" +
                "    \"has_labour\" TEXT NOT NULL,\n" +
                "    \"has_capital\" TEXT NOT NULL,\n" +
                "    \"has_traffic\" TEXT NOT NULL,\n" +
                "    \"has_other\" TEXT NOT NULL,\n" +
                "    \"village_name\" TEXT NOT NULL,\n" +
                "    \"town_name\" TEXT NOT NULL,\n" +
                "    \"county_name\" TEXT NOT NULL,\n" +
                "    \"total_score\" TEXT,\n" +
                "    \"policy_num\" TEXT NOT NULL\n" +
                ")");
        // Here id is TEXT NOT NULL PRIMARY KEY, which is not a rowid alias; SQLite backs it with a
        // unique index, so two rows with the same id text cannot both be stored, and ids compare
        // as text, with '10' sorting before '9'. create_time, update_time and status are the only
        // nullable columns.
        db.execSQL("CREATE TABLE \"family\" (\n" +
                "    \"id\" TEXT NOT NULL PRIMARY KEY,\n" +
                "    \"real_name\" TEXT NOT NULL,\n" +
                "    \"id_number\" TEXT NOT NULL,\n" +
                "    \"gender\" TEXT NOT NULL,\n" +
                "    \"nation\" TEXT NOT NULL,\n" +
                "    \"education\" TEXT NOT NULL,\n" +
                "    \"school\" TEXT NOT NULL,\n" +
                "    \"healthy\" TEXT NOT NULL,\n" +
                "    \"workforce\" TEXT NOT NULL,\n" +
                "    \"status_workforce\" TEXT NOT NULL,\n" +
                "    \"working_hours\" TEXT NOT NULL,\n" +
                "    \"has_medical\" TEXT NOT NULL,\n" +
                "    \"has_social\" TEXT NOT NULL,\n" +
                "    \"img\" TEXT NOT NULL,\n" +
                "    \"relation\" TEXT NOT NULL,\n" +
                "    \"master\" TEXT NOT NULL,\n" +
                "    \"master_id\" TEXT NOT NULL,\n" +
                "    \"create_time\" TEXT,\n" +
                "    \"update_time\" TEXT,\n" +
                "    \"status\" TEXT\n" +
                ")\n");
        // Same columns and defaults as temp_live, but keyed by id as a rowid alias; has_other is
        // NOT NULL here, though its default still fills it when an insert leaves it out.
        db.execSQL("CREATE TABLE \"org_live\" (\n" +
                "    \"id\" INTEGER PRIMARY KEY NOT NULL,\n" +
                "    \"master_id\" TEXT NOT NULL,\n" +
                "    \"farmlands\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"drought_farmlands\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"humid_farmlands\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"irrigation_farmlands\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"woodlands\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"farmland_to_woodland\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"fruit_woodlands\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"pasture_lands\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"water_lands\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"has_drinking_difficulty\" TEXT NOT NULL DEFAULT (2),\n" +
                "    \"has_drinking_security\" TEXT NOT NULL DEFAULT (1),\n" +
                "    \"drinking_source\" TEXT NOT NULL DEFAULT (1),\n" +
                "    \"has_use_electricity\" TEXT NOT NULL DEFAULT (1),\n" +
                "    \"has_use_tv\" TEXT NOT NULL DEFAULT (1),\n" +
                "    \"apart_trunk_road\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"home_road_type\" TEXT NOT NULL DEFAULT ('人行道路'),\n" +
                "    \"housing_area\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"housing_type\" TEXT NOT NULL DEFAULT ('居民砖房'),\n" +
                "    \"has_dilapidated_building\" TEXT NOT NULL DEFAULT (2),\n" +
                "    \"has_toitel\" TEXT NOT NULL DEFAULT (1),\n" +
                "    \"poultry\" TEXT NOT NULL DEFAULT (0),\n" +
                "    \"poultry_cattle\" TEXT NOT NULL DEFAULT (0),\n" +
                "    \"poultry_sheep\" TEXT NOT NULL DEFAULT (0),\n" +
                "    \"poultry_pig\" TEXT NOT NULL DEFAULT (0),\n" +
                "    \"farm_tools\" TEXT NOT NULL DEFAULT (0),\n" +
                "    \"has_tractor\" TEXT NOT NULL DEFAULT (0),\n" +
                "    \"has_combine\" TEXT NOT NULL DEFAULT (0),\n" +
                "    \"has_truck\" TEXT NOT NULL DEFAULT (0),\n" +
                "    \"has_thresh\" TEXT NOT NULL DEFAULT (0),\n" +
                "    \"has_other\" TEXT NOT NULL DEFAULT ('其它农机具'),\n" +
                "    \"fuel_type\" TEXT NOT NULL DEFAULT ('1'),\n" +
                "    \"income_source\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"wages_income\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"produce_income\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"farming_income\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"labor_income\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"year_income\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"year_net_income\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"year_per_net_income\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"has_cooperative\" TEXT NOT NULL DEFAULT (1),\n" +
                "    \"subsidy\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"birth_control_subsidy\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"basic_living_subsidy\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"endowment_subsidy\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"ecological_subsidy\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"property_income\" TEXT NOT NULL DEFAULT (0.00),\n" +
                "    \"produce_pay\" TEXT NOT NULL DEFAULT (0.00)\n" +
                ")");
        // Same flag columns as temp_reason, keyed by id as a rowid alias; with no defaults, every
        // flag must be given on insert.
        db.execSQL("CREATE TABLE \"reason\" (\n" +
                "    \"id\" INTEGER PRIMARY KEY NOT NULL,\n" +
                "    \"master_id\" TEXT NOT NULL,\n" +
                "    \"has_disease\" TEXT NOT NULL,\n" +
                "    \"has_handicapped\" TEXT NOT NULL,\n" +
                "    \"has_education\" TEXT NOT NULL,\n" +
                "    \"has_disaster\" TEXT NOT NULL,\n" +
                "    \"has_land\" TEXT NOT NULL,\n" +
                "    \"has_water\" TEXT NOT NULL,\n" +
                "    \"has_skill\" TEXT NOT NULL,\n" +
                "    \"has_labour\" TEXT NOT NULL,\n" +
                "    \"has_capital\" TEXT NOT NULL,\n" +
                "    \"has_traffic\" TEXT NOT NULL,\n" +
                "    \"has_motive\" TEXT NOT NULL,\n" +
                "    \"has_other\" TEXT NOT NULL\n" +
                ")");
        // AUTOINCREMENT makes SQLite record the highest id ever issued in sqlite_sequence, so ids
        // are never reused: after rows 1 to 3 are deleted, the next row still gets 4. Both id_num
        // and type are required.
        db.execSQL("CREATE TABLE \"delete_table\" (\n" +
                "    \"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "    \"id_num\" TEXT NOT NULL,\n" +
                "    \"type\" TEXT NOT NULL\n" +
                ")");
    }

    /**
     * Runs no statements, so a database file created under an earlier version keeps whatever
     * tables it already had; SQLiteOpenHelper still records version 2 once this returns.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
