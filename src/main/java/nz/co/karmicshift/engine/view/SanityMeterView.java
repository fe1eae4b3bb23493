/*
 * Each draw splits the width into ten equal slices, paints the first currentSanity of them in the
 * text colour and the rest in the line colour, and leaves a one-pixel gap on each side of every
 * slice.
 */
package nz.co.karmicshift.engine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import nz.co.karmicshift.echoes_of_cxcothl.R;

/**
 * A meter of ten segments in a row, filled up to the hero's sanity.
 */
public class SanityMeterView extends View {
    private static final int SEGMENTS = 10;

    private Paint filledPaint = new Paint();
    private Paint emptyPaint = new Paint();
    private int currentSanity;

    public SanityMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        filledPaint.setColor(getResources().getColor(R.color.textColor));
        emptyPaint.setColor(getResources().getColor(R.color.lineColor));
    }

    /**
     * Takes a value from 0 to 10 and redraws.
     */
    public void setCurrentSanity(int sanity) {
        currentSanity = sanity;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = (float) getWidth() / SEGMENTS;
        for(int i = 0; i < SEGMENTS; i++) {
            // With a width of 200 each slice is 20 wide, so slice 0 spans 1 to 19. A sanity of 0
            // or less leaves every slice empty, and 10 or more fills them all.
            canvas.drawRect(i * width + 1, 0, (i + 1) * width - 1, getHeight(),
                    i < currentSanity ? filledPaint : emptyPaint);
        }
    }
}
