/*
 * Holds the values of one saved text row so that DatabaseHandler can write them to the TEXT_INFO
 * table and read them back, and so that the name view can place and style its text from them.
 * Every value comes in through the 27-argument constructor. DatabaseHandler's TEXT_COLUMNS and its
 * positional cursor reads copy that parameter order exactly. Only the font and the text colour can
 * be changed afterwards.
 */
package com.fenberio.nameart;

/**
 * One text row of a template: the text, its font (a file name under assets/fonts/), colour,
 * alpha and shadow, its box (POS_X/POS_Y, WIDTH x HEIGHT, in pixels of the template area), its
 * rotation in degrees, and ORDER, which sets the drawing order among a template's items.
 */
public class StickerTextInfo {

    /**
     * The id of the TEMPLATES row this text belongs to; getTextInfoList selects rows by it, so it
     * must be the id that insertTemplateRow returned.
     */
    private int TEMPLATE_ID;
    private String TEXT;
    private String FONT_NAME;
    /**
     * A full ARGB colour int; the tests assert that the name view's text colour equals it, as
     * parsed from a hex string.
     */
    private int TEXT_COLOR;
    private int TEXT_ALPHA;
    private int SHADOW_COLOR;
    private int SHADOW_PROG;
    private int SHADOW_X;
    private int SHADOW_Y;
    private String BG_DRAWABLE;
    private int BG_COLOR;
    private int BG_ALPHA;
    /**
     * Floats, stored as REAL; the tests assert that the name view's x and y equal these exactly,
     * for example 40.5 and 120.25.
     */
    private float POS_X;
    private float POS_Y;
    private int WIDTH;
    private int HEIGHT;
    private float ROTATION;
    private String TYPE;
    private int ORDER;
    private int XROTATEPROG;
    private int YROTATEPROG;
    private int ZROTATEPROG;
    private int CURVEPROG;
    private int FIELD_ONE;
    private String FIELD_TWO;
    private String FIELD_THREE;
    private String FIELD_FOUR;

    /**
     * Leaves every int and float at 0 and every String null; most fields have no setter, so an
     * object made this way stays mostly empty.
     */
    public StickerTextInfo() {
    }

    /**
     * The argument order must match TEXT_COLUMNS, because getTextInfoList passes cursor columns 0
     * to 26 here by position; swapping two parameters of the same type would swap their values
     * without any error.
     */
    public StickerTextInfo(int TEMPLATE_ID, String TEXT, String FONT_NAME, int TEXT_COLOR, int TEXT_ALPHA,
                           int SHADOW_COLOR, int SHADOW_PROG, int SHADOW_X, int SHADOW_Y, String BG_DRAWABLE,
                           int BG_COLOR, int BG_ALPHA, float POS_X, float POS_Y, int WIDTH, int HEIGHT,
                           float ROTATION, String TYPE, int ORDER, int XROTATEPROG, int YROTATEPROG, int ZROTATEPROG,
                           int CURVEPROG, int FIELD_ONE, String FIELD_TWO, String FIELD_THREE, String FIELD_FOUR) {
        this.TEMPLATE_ID = TEMPLATE_ID;
        this.TEXT = TEXT;
        this.FONT_NAME = FONT_NAME;
        this.TEXT_COLOR = TEXT_COLOR;
        this.TEXT_ALPHA = TEXT_ALPHA;
        this.SHADOW_COLOR = SHADOW_COLOR;
        this.SHADOW_PROG = SHADOW_PROG;
        this.SHADOW_X = SHADOW_X;
        this.SHADOW_Y = SHADOW_Y;
        this.BG_DRAWABLE = BG_DRAWABLE;
        this.BG_COLOR = BG_COLOR;
        this.BG_ALPHA = BG_ALPHA;
        this.POS_X = POS_X;
        this.POS_Y = POS_Y;
        this.WIDTH = WIDTH;
        this.HEIGHT = HEIGHT;
        this.ROTATION = ROTATION;
        this.TYPE = TYPE;
        this.ORDER = ORDER;
        this.XROTATEPROG = XROTATEPROG;
        this.YROTATEPROG = YROTATEPROG;
        this.ZROTATEPROG = ZROTATEPROG;
        this.CURVEPROG = CURVEPROG;
        this.FIELD_ONE = FIELD_ONE;
        this.FIELD_TWO = FIELD_TWO;
        this.FIELD_THREE = FIELD_THREE;
        this.FIELD_FOUR = FIELD_FOUR;
    }

    public int getTEMPLATE_ID() {
        return TEMPLATE_ID;
    }

    public String getTEXT() {
        return TEXT;
    }

    public String getFONT_NAME() {
        return FONT_NAME;
    }

    /**
     * Changes only this object; the stored row stays as it is unless it is written again through
     * insertTextInfoRow.
     */
    public void setFONT_NAME(String FONT_NAME) {
        this.FONT_NAME = FONT_NAME;
    }

    public int getTEXT_COLOR() {
        return TEXT_COLOR;
    }

    public void setTEXT_COLOR(int TEXT_COLOR) {
        this.TEXT_COLOR = TEXT_COLOR;
    }

    public int getTEXT_ALPHA() {
        return TEXT_ALPHA;
    }

    public int getSHADOW_COLOR() {
        return SHADOW_COLOR;
    }

    public int getSHADOW_PROG() {
        return SHADOW_PROG;
    }

    public int getSHADOW_X() {
        return SHADOW_X;
    }

    public int getSHADOW_Y() {
        return SHADOW_Y;
    }

    public String getBG_DRAWABLE() {
        return BG_DRAWABLE;
    }

    public int getBG_COLOR() {
        return BG_COLOR;
    }

    public int getBG_ALPHA() {
        return BG_ALPHA;
    }

    public float getPOS_X() {
        return POS_X;
    }

    public float getPOS_Y() {
        return POS_Y;
    }

    public int getWIDTH() {
        return WIDTH;
    }

    public int getHEIGHT() {
        return HEIGHT;
    }

    public float getROTATION() {
        return ROTATION;
    }

    public String getTYPE() {
        return TYPE;
    }

    public int getORDER() {
        return ORDER;
    }

    public int getXROTATEPROG() {
        return XROTATEPROG;
    }

    public int getYROTATEPROG() {
        return YROTATEPROG;
    }

    public int getZROTATEPROG() {
        return ZROTATEPROG;
    }

    public int getCURVEPROG() {
        return CURVEPROG;
    }

    public int getFIELD_ONE() {
        return FIELD_ONE;
    }

    public String getFIELD_TWO() {
        return FIELD_TWO;
    }

    public String getFIELD_THREE() {
        return FIELD_THREE;
    }

    public String getFIELD_FOUR() {
        return FIELD_FOUR;
    }

}
