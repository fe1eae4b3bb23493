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
     * Converts dp to pixels using the whole ratio of screen density to 160 dpi; at 480 dpi, 1 dp
     * becomes 3 px.
     */
    public int scaleForDensity(int dps)
    {
        return dps * (context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }
}
