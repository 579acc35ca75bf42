/*
 * Carries one TEMPLATES row between DatabaseHandler and its callers. insertTemplateRow reads every
 * value through the getters, and getTemplateList builds one object per row and then sets its id.
 */
package com.fenberio.nameart.database;

/**
 * One template row. TEMPLATE_ID is given by the database when the row is inserted; TYPE is the
 * value DatabaseHandler.getTemplateList filters on.
 */
public class TemplateInfo {

    /**
     * Stays 0 until setTEMPLATE_ID is called, as getTemplateList does after reading the row; a
     * freshly built object that is about to be inserted has no real id.
     */
    private int TEMPLATE_ID;
    private String THUMB_URI;
    private String FRAME_NAME;
    private String RATIO;
    private String PROFILE_TYPE;
    private String SEEK_VALUE;
    private String TYPE;
    private String TEMP_PATH;
    private String TEMPCOLOR;
    private String OVERLAY_NAME;
    /**
     * The only numeric template values; they go to INTEGER columns, while the rest are stored as
     * TEXT.
     */
    private int OVERLAY_OPACITY;
    private int OVERLAY_BLUR;

    /**
     * Takes every column except TEMPLATE_ID, in the order in which getTemplateList reads cursor
     * columns 1 to 11; reordering these parameters would put those values in the wrong fields.
     */
    public TemplateInfo(String THUMB_URI, String FRAME_NAME, String RATIO, String PROFILE_TYPE, String SEEK_VALUE,
                        String TYPE, String TEMP_PATH, String TEMPCOLOR, String OVERLAY_NAME, int OVERLAY_OPACITY,
                        int OVERLAY_BLUR) {
        this.THUMB_URI = THUMB_URI;
        this.FRAME_NAME = FRAME_NAME;
        this.RATIO = RATIO;
        this.PROFILE_TYPE = PROFILE_TYPE;
        this.SEEK_VALUE = SEEK_VALUE;
        this.TYPE = TYPE;
        this.TEMP_PATH = TEMP_PATH;
        this.TEMPCOLOR = TEMPCOLOR;
        this.OVERLAY_NAME = OVERLAY_NAME;
        this.OVERLAY_OPACITY = OVERLAY_OPACITY;
        this.OVERLAY_BLUR = OVERLAY_BLUR;
    }

    public int getTEMPLATE_ID() {
        return TEMPLATE_ID;
    }

    public void setTEMPLATE_ID(int TEMPLATE_ID) {
        this.TEMPLATE_ID = TEMPLATE_ID;
    }

    public String getTHUMB_URI() {
        return THUMB_URI;
    }

    public String getFRAME_NAME() {
        return FRAME_NAME;
    }

    public String getRATIO() {
        return RATIO;
    }

    public String getPROFILE_TYPE() {
        return PROFILE_TYPE;
    }

    public String getSEEK_VALUE() {
        return SEEK_VALUE;
    }

    public String getTYPE() {
        return TYPE;
    }

    public String getTEMP_PATH() {
        return TEMP_PATH;
    }

    public String getTEMPCOLOR() {
        return TEMPCOLOR;
    }

    public String getOVERLAY_NAME() {
        return OVERLAY_NAME;
    }

    public int getOVERLAY_OPACITY() {
        return OVERLAY_OPACITY;
    }

    public int getOVERLAY_BLUR() {
        return OVERLAY_BLUR;
    }
}
