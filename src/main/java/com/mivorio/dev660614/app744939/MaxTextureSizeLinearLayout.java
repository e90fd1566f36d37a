/*
 * LinearLayout that, on its first draw with a hardware-accelerated canvas on ICE_CREAM_SANDWICH or
 * later, stores the canvas's maximum bitmap width and height in TextureLimits. Both constructors
 * call setWillNotDraw(false) so that onDraw runs. The setWillNotDraw(true) call at the end of
 * onDraw stops further draw calls.
 */
package com.mivorio.dev660614.app744939;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends android.widget.LinearLayout
{
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && canvas.isHardwareAccelerated()) {
            TextureLimits.maxWidth = canvas.getMaximumBitmapWidth();
            TextureLimits.maxHeight = canvas.getMaximumBitmapHeight();
        }

        setWillNotDraw(true);
    }
}
