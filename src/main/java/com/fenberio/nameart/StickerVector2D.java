/*
 * Helpers for 2D vectors built on PointF, used to find the signed turning angle between two
 * directions.
 */
package com.fenberio.nameart;

import android.graphics.PointF;

public class StickerVector2D extends PointF {

    /**
     * Normalizes both arguments in place, so callers' vectors are changed. The result is angle2
     * minus angle1 in degrees, within (-360, 360). For example, (1,0) to (0,1) gives 90. A
     * zero-length vector divides 0 by 0 and yields NaN.
     */
    public static float getAngle(StickerVector2D v1, StickerVector2D v2){
        v1.normalize();
        v2.normalize();

        double angle1 = Math.atan2(v1.y, v1.x);
        double angle2 = Math.atan2(v2.y, v2.x);

        return (float)((angle2 - angle1) * (180d/Math.PI)); // angle in degrees
    }

    public void normalize(){
        float magnitude = (float) Math.sqrt(this.x * this.x + this.y * this.y);
        this.x /= magnitude;
        this.y /= magnitude;
    }
}
