/*
 * Stores the template catalogue in a local SQLite file: one TEMPLATES row per template, with its
 * TEXT_INFO and COMPONENT_INFO rows linked only by a TEMPLATE_ID column, not by foreign keys. A
 * caller resets the tables, then inserts each template first to get its id, then inserts the text
 * rows that carry that id. The getters query by TYPE and by id and rebuild TemplateInfo,
 * StickerTextInfo and ComponentInfo objects by column position. Each getter orders by the primary
 * key, so lists come back in insertion order. Handlers are not shared: each call of getDbHandler
 * makes a new one.
 */
package com.fenberio.nameart.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenberio.nameart.ComponentInfo;
import com.fenberio.nameart.StickerTextInfo;

import java.util.ArrayList;

/**
 * The templates, the text rows and the picture items (components) of each template.
 * TEMPLATE_ID is an INTEGER PRIMARY KEY without AUTOINCREMENT, so once resetDatabase has emptied
 * the tables the next template gets id 1 again: the n-th template inserted after a reset has id n.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "templates.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops all
     * three tables together with their rows.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_TEMPLATES = "TEMPLATES";
    private static final String TABLE_TEXT_INFO = "TEXT_INFO";
    private static final String TABLE_COMPONENT_INFO = "COMPONENT_INFO";

    // Text row columns, in the order of the StickerTextInfo constructor. ORDER is an SQL keyword,
    // so its column is ORDER_NO.
    private static final String[] TEXT_COLUMNS = {"TEMPLATE_ID", "TEXT", "FONT_NAME", "TEXT_COLOR", "TEXT_ALPHA",
            "SHADOW_COLOR", "SHADOW_PROG", "SHADOW_X", "SHADOW_Y", "BG_DRAWABLE", "BG_COLOR", "BG_ALPHA", "POS_X",
            "POS_Y", "WIDTH", "HEIGHT", "ROTATION", "TYPE", "ORDER_NO", "XROTATEPROG", "YROTATEPROG", "ZROTATEPROG",
            "CURVEPROG", "FIELD_ONE", "FIELD_TWO", "FIELD_THREE", "FIELD_FOUR"};
    // Component columns read back, in the order of the ComponentInfo constructor.
    private static final String[] COMPONENT_COLUMNS = {"POS_X", "POS_Y", "WIDTH", "HEIGHT", "ROTATION", "RES_ID",
            "ORDER_NO", "STKR_PATH"};

    /**
     * Private, so instances come only from getDbHandler.
     */
    private DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * A new handler each time: callers close it after use.
     */
    public static DatabaseHandler getDbHandler(Context context) {
        return new DatabaseHandler(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created. TEMPLATE_ID, TEXT_ID and COMP_ID are
        // INTEGER PRIMARY KEY columns that alias the rowid, so leaving them out of an insert makes
        // SQLite assign max + 1.
        db.execSQL("CREATE TABLE " + TABLE_TEMPLATES + " (TEMPLATE_ID INTEGER PRIMARY KEY, THUMB_URI TEXT,"
                + " FRAME_NAME TEXT, RATIO TEXT, PROFILE_TYPE TEXT, SEEK_VALUE TEXT, TYPE TEXT, TEMP_PATH TEXT,"
                + " TEMPCOLOR TEXT, OVERLAY_NAME TEXT, OVERLAY_OPACITY INTEGER, OVERLAY_BLUR INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_TEXT_INFO + " (TEXT_ID INTEGER PRIMARY KEY, TEMPLATE_ID INTEGER,"
                + " TEXT TEXT, FONT_NAME TEXT, TEXT_COLOR INTEGER, TEXT_ALPHA INTEGER, SHADOW_COLOR INTEGER,"
                + " SHADOW_PROG INTEGER, SHADOW_X INTEGER, SHADOW_Y INTEGER, BG_DRAWABLE TEXT, BG_COLOR INTEGER,"
                + " BG_ALPHA INTEGER, POS_X REAL, POS_Y REAL, WIDTH INTEGER, HEIGHT INTEGER, ROTATION REAL,"
                + " TYPE TEXT, ORDER_NO INTEGER, XROTATEPROG INTEGER, YROTATEPROG INTEGER, ZROTATEPROG INTEGER,"
                + " CURVEPROG INTEGER, FIELD_ONE INTEGER, FIELD_TWO TEXT, FIELD_THREE TEXT, FIELD_FOUR TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_COMPONENT_INFO + " (COMP_ID INTEGER PRIMARY KEY, TEMPLATE_ID INTEGER,"
                + " POS_X REAL, POS_Y REAL, WIDTH INTEGER, HEIGHT INTEGER, ROTATION REAL, RES_ID TEXT, TYPE TEXT,"
                + " ORDER_NO INTEGER, STKR_PATH TEXT)");
    }

    /**
     * Keeps no data across versions: every table is dropped and onCreate builds empty ones,
     * whatever oldVersion and newVersion are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEMPLATES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEXT_INFO);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMPONENT_INFO);
        onCreate(db);
    }

    /**
     * Deletes every template, text row and component; the next template inserted gets id 1.
     */
    public void resetDatabase() {
        SQLiteDatabase db = getWritableDatabase();
        // No foreign keys link the tables, so the order of the three deletes does not matter and
        // no child row blocks a parent delete.
        db.delete(TABLE_TEMPLATES, null, null);
        db.delete(TABLE_TEXT_INFO, null, null);
        db.delete(TABLE_COMPONENT_INFO, null, null);
    }

    /**
     * Returns the new TEMPLATE_ID, or -1 if the row could not be written.
     */
    public long insertTemplateRow(TemplateInfo template) {
        // TEMPLATE_ID is left out so that SQLite assigns it; because it aliases the rowid, the
        // value that insert returns is that id, and the text rows must then carry it.
        ContentValues values = new ContentValues();
        values.put("THUMB_URI", template.getTHUMB_URI());
        values.put("FRAME_NAME", template.getFRAME_NAME());
        values.put("RATIO", template.getRATIO());
        values.put("PROFILE_TYPE", template.getPROFILE_TYPE());
        values.put("SEEK_VALUE", template.getSEEK_VALUE());
        values.put("TYPE", template.getTYPE());
        values.put("TEMP_PATH", template.getTEMP_PATH());
        values.put("TEMPCOLOR", template.getTEMPCOLOR());
        values.put("OVERLAY_NAME", template.getOVERLAY_NAME());
        // The two overlay values are stored as INTEGER; every other template value goes in as
        // TEXT.
        values.put("OVERLAY_OPACITY", template.getOVERLAY_OPACITY());
        values.put("OVERLAY_BLUR", template.getOVERLAY_BLUR());
        return getWritableDatabase().insert(TABLE_TEMPLATES, null, values);
    }

    public void insertTextInfoRow(StickerTextInfo info) {
        // TEXT_ID is left out so that it is assigned in insertion order, which getTextInfoList
        // relies on to return rows in the order they were written.
        ContentValues values = new ContentValues();
        values.put("TEMPLATE_ID", info.getTEMPLATE_ID());
        values.put("TEXT", info.getTEXT());
        values.put("FONT_NAME", info.getFONT_NAME());
        values.put("TEXT_COLOR", info.getTEXT_COLOR());
        values.put("TEXT_ALPHA", info.getTEXT_ALPHA());
        values.put("SHADOW_COLOR", info.getSHADOW_COLOR());
        values.put("SHADOW_PROG", info.getSHADOW_PROG());
        values.put("SHADOW_X", info.getSHADOW_X());
        values.put("SHADOW_Y", info.getSHADOW_Y());
        values.put("BG_DRAWABLE", info.getBG_DRAWABLE());
        values.put("BG_COLOR", info.getBG_COLOR());
        values.put("BG_ALPHA", info.getBG_ALPHA());
        values.put("POS_X", info.getPOS_X());
        values.put("POS_Y", info.getPOS_Y());
        values.put("WIDTH", info.getWIDTH());
        values.put("HEIGHT", info.getHEIGHT());
        values.put("ROTATION", info.getROTATION());
        values.put("TYPE", info.getTYPE());
        values.put("ORDER_NO", info.getORDER());
        values.put("XROTATEPROG", info.getXROTATEPROG());
        values.put("YROTATEPROG", info.getYROTATEPROG());
        values.put("ZROTATEPROG", info.getZROTATEPROG());
        values.put("CURVEPROG", info.getCURVEPROG());
        values.put("FIELD_ONE", info.getFIELD_ONE());
        values.put("FIELD_TWO", info.getFIELD_TWO());
        values.put("FIELD_THREE", info.getFIELD_THREE());
        values.put("FIELD_FOUR", info.getFIELD_FOUR());
        getWritableDatabase().insert(TABLE_TEXT_INFO, null, values);
    }

    /**
     * The templates of the given TYPE in id order, so that index i holds template i + 1 after a
     * reset.
     */
    public ArrayList<TemplateInfo> getTemplateList(String type) {
        ArrayList<TemplateInfo> templates = new ArrayList<>();
        // The column list starts with TEMPLATE_ID, so index 0 is the id and indexes 1 to 11 line
        // up with the TemplateInfo constructor; a TYPE that matches no row gives an empty list.
        Cursor cursor = getReadableDatabase().query(TABLE_TEMPLATES, new String[]{"TEMPLATE_ID", "THUMB_URI",
                        "FRAME_NAME", "RATIO", "PROFILE_TYPE", "SEEK_VALUE", "TYPE", "TEMP_PATH", "TEMPCOLOR",
                        "OVERLAY_NAME", "OVERLAY_OPACITY", "OVERLAY_BLUR"}, "TYPE = ?", new String[]{type},
                null, null, "TEMPLATE_ID");
        while (cursor.moveToNext()) {
            TemplateInfo template = new TemplateInfo(cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                    cursor.getString(8), cursor.getString(9), cursor.getInt(10), cursor.getInt(11));
            // The constructor takes no id, so it is set afterwards from column 0; without this
            // step every template would report id 0.
            template.setTEMPLATE_ID(cursor.getInt(0));
            templates.add(template);
        }
        cursor.close();
        return templates;
    }

    /**
     * The text rows of one template, in the order they were inserted.
     */
    public ArrayList<StickerTextInfo> getTextInfoList(int templateId) {
        ArrayList<StickerTextInfo> texts = new ArrayList<>();
        // TEMPLATE_ID is bound as a string, so 3 becomes "3"; SQLite's column affinity still
        // compares it with the INTEGER column as a number.
        Cursor c = getReadableDatabase().query(TABLE_TEXT_INFO, TEXT_COLUMNS, "TEMPLATE_ID = ?",
                new String[]{String.valueOf(templateId)}, null, null, "TEXT_ID");
        while (c.moveToNext()) {
            // The indexes follow TEXT_COLUMNS, so index 18 is ORDER_NO and feeds the ORDER
            // parameter. A new column must be added to the schema, TEXT_COLUMNS, insertTextInfoRow
            // and this call together.
            texts.add(new StickerTextInfo(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3), c.getInt(4),
                    c.getInt(5), c.getInt(6), c.getInt(7), c.getInt(8), c.getString(9), c.getInt(10), c.getInt(11),
                    c.getFloat(12), c.getFloat(13), c.getInt(14), c.getInt(15), c.getFloat(16), c.getString(17),
                    c.getInt(18), c.getInt(19), c.getInt(20), c.getInt(21), c.getInt(22), c.getInt(23),
                    c.getString(24), c.getString(25), c.getString(26)));
        }
        c.close();
        return texts;
    }

    /**
     * The components of one template whose TYPE matches, in the order they were inserted.
     */
    public ArrayList<ComponentInfo> getComponentInfoList(int templateId, String type) {
        ArrayList<ComponentInfo> components = new ArrayList<>();
        // TYPE is used only as a filter; neither it nor TEMPLATE_ID is read back, so a
        // ComponentInfo does not know which template or type it came from.
        Cursor c = getReadableDatabase().query(TABLE_COMPONENT_INFO, COMPONENT_COLUMNS, "TEMPLATE_ID = ? AND TYPE = ?",
                new String[]{String.valueOf(templateId), type}, null, null, "COMP_ID");
        while (c.moveToNext()) {
            components.add(new ComponentInfo(c.getFloat(0), c.getFloat(1), c.getInt(2), c.getInt(3), c.getFloat(4),
                    c.getString(5), c.getInt(6), c.getString(7)));
        }
        c.close();
        return components;
    }
}
