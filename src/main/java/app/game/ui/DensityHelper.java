package app.game.ui;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityHelper
{
    private Context context;


    public DensityHelper(Context context)
    {
        this.context = context;
    }


    /**
     * Converts dp to pixels using the ratio of screen density to 160 dpi, rounded to the nearest
     * pixel; at 480 dpi, 1 dp becomes 3 px, and at 120 dpi 1 px.
     */
    public int scaleForDensity(int dps)
    {
        return Math.round(dps * context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }
}
