/*
 * Holds one template item's placement and image source as values set once in the constructor and
 * never changed afterwards. ResizableStickerView reads the drawable name, rotation and box from
 * it.
 */
package com.fenberio.nameart;

/**
 * One picture item of a template: a drawable named RES_ID (or a file at STKR_PATH), its box
 * (POS_X/POS_Y, WIDTH x HEIGHT, in pixels of the template area), its rotation in degrees and
 * ORDER, which sets the drawing order among a template's items.
 */
public class ComponentInfo {

    private float POS_X;
    private float POS_Y;
    private int WIDTH;
    private int HEIGHT;
    private float ROTATION;
    private String RES_ID;
    private int ORDER;
    private String STKR_PATH;

    /**
     * Values are stored exactly as given, with no checks.
     */
    public ComponentInfo(float POS_X, float POS_Y, int WIDTH, int HEIGHT, float ROTATION, String RES_ID, int ORDER,
                         String STKR_PATH) {
        this.POS_X = POS_X;
        this.POS_Y = POS_Y;
        this.WIDTH = WIDTH;
        this.HEIGHT = HEIGHT;
        this.ROTATION = ROTATION;
        this.RES_ID = RES_ID;
        this.ORDER = ORDER;
        this.STKR_PATH = STKR_PATH;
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

    public String getRES_ID() {
        return RES_ID;
    }

    public int getORDER() {
        return ORDER;
    }

    public String getSTKR_PATH() {
        return STKR_PATH;
    }
}
