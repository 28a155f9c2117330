package com.zenlano.pc.business.vitalsigns.vitalsignsutilities;

/** A height kept as total inches, shown as feet and inches. */
public final class Height
{
    private Height() { }

    private static Double inches(String totalInches)
    {
        if (totalInches == null)
            return null;
        try
        {
            double d = Double.parseDouble(totalInches.trim());
            return d < 0 || Double.isNaN(d) || Double.isInfinite(d) ? null : d;
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    /** The whole feet of a total in inches ("70" gives "5"), null when it is no number. */
    public static String getFeet(String totalInches)
    {
        Double d = inches(totalInches);
        return d == null ? null : Long.toString((long) Math.floor(d / 12));
    }

    /** The inches left over the whole feet ("70" gives "10", "70.5" gives "10.5"), null when it is no number. */
    public static String getInches(String totalInches)
    {
        Double d = inches(totalInches);
        if (d == null)
            return null;
        double rest = d - Math.floor(d / 12) * 12;
        return rest == Math.rint(rest) ? Long.toString((long) rest) : Double.toString(rest);
    }
}
