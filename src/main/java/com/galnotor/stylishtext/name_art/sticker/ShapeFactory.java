package com.galnotor.stylishtext.name_art.sticker;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Closed frame shapes around a centre point. Angles are in degrees, clockwise from the positive x
 * axis, as on the canvas.
 */
public class ShapeFactory {

    /**
     * A pie wedge of a circle with the given diameter, from startDeg to endDeg.
     */
    public static Path createSegmentPath(int diameter, double startDeg, double endDeg, Point center) {
        float r = diameter / 2f;
        Path path = new Path();
        path.moveTo(center.x, center.y);
        path.arcTo(new RectF(center.x - r, center.y - r, center.x + r, center.y + r), (float) startDeg, (float) (endDeg - startDeg));
        path.close();
        return path;
    }

    /**
     * A heart filling the square of side 2 * radius around the centre.
     */
    public static Path createShapePath(int radius, Point center) {
        float x = center.x, y = center.y, r = radius;
        Path path = new Path();
        path.moveTo(x, y - r * 0.45f);
        path.cubicTo(x + r * 0.4f, y - r * 1.1f, x + r * 1.25f, y - r * 0.6f, x + r * 0.9f, y + r * 0.05f);
        path.lineTo(x, y + r);
        path.lineTo(x - r * 0.9f, y + r * 0.05f);
        path.cubicTo(x - r * 1.25f, y - r * 0.6f, x - r * 0.4f, y - r * 1.1f, x, y - r * 0.45f);
        path.close();
        return path;
    }

    /**
     * A five-pointed star, its points on outerRadius and its inner corners on innerRadius, with
     * the first point straight up.
     */
    public static Path createPath(float cx, float cy, float outerRadius, float innerRadius) {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            float r = i % 2 == 0 ? outerRadius : innerRadius;
            double a = Math.toRadians(-90 + i * 36);
            float px = cx + (float) (r * Math.cos(a)), py = cy + (float) (r * Math.sin(a));
            if (i == 0) path.moveTo(px, py);
            else path.lineTo(px, py);
        }
        path.close();
        return path;
    }

    /**
     * A regular polygon with a vertex at start + k * step degrees for every k below 360 / step.
     */
    public static Path createPathWithAngles(PointF center, float radius, float start, float step) {
        Path path = new Path();
        for (int k = 0; k * step < 360; k++) {
            double a = Math.toRadians(start + k * step);
            float px = center.x + (float) (radius * Math.cos(a)), py = center.y + (float) (radius * Math.sin(a));
            if (k == 0) path.moveTo(px, py);
            else path.lineTo(px, py);
        }
        path.close();
        return path;
    }
}
