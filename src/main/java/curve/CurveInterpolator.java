package curve;

import geometry.CurvePoint;

/**
 * Turns a curve's control points into a lookup table for the 256 levels.
 */
public class CurveInterpolator {

    /**
     * A natural cubic spline through the points, which must be sorted by x. Levels before the
     * first point or after the last keep that point's y; every entry is rounded and clamped to
     * 0..255.
     */
    public static int[] interpolate(CurvePoint[] points) {
        int n = points.length;
        // Second derivatives at the points, zero at both ends (tridiagonal solve).
        double[] second = new double[n];
        double[] u = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double sig = (points[i].x - points[i - 1].x) / (points[i + 1].x - points[i - 1].x);
            double p = sig * second[i - 1] + 2.0;
            second[i] = (sig - 1.0) / p;
            double slopes = (points[i + 1].y - points[i].y) / (points[i + 1].x - points[i].x)
                    - (points[i].y - points[i - 1].y) / (points[i].x - points[i - 1].x);
            u[i] = (6.0 * slopes / (points[i + 1].x - points[i - 1].x) - sig * u[i - 1]) / p;
        }
        for (int k = n - 2; k > 0; k--) {
            second[k] = second[k] * second[k + 1] + u[k];
        }

        int[] table = new int[256];
        int k = 0;
        for (int x = 0; x < 256; x++) {
            double y;
            if (x <= points[0].x) {
                y = points[0].y;
            } else if (x >= points[n - 1].x) {
                y = points[n - 1].y;
            } else {
                while (x > points[k + 1].x) {
                    k++;
                }
                double h = points[k + 1].x - points[k].x;
                double a = (points[k + 1].x - x) / h;
                double b = (x - points[k].x) / h;
                y = a * points[k].y + b * points[k + 1].y
                        + ((a * a * a - a) * second[k] + (b * b * b - b) * second[k + 1]) * h * h / 6.0;
            }
            table[x] = (int) Math.max(0, Math.min(255, Math.round(y)));
        }
        return table;
    }
}
