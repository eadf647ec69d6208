// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public class Mth {
    public static double m_14008_(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    public static float m_14177_(float degrees) {
        return (float) Math.IEEEremainder(degrees, 360);
    }
}
