// Stand-in for ShapeBlurView (a JitPack-only view library, not served): a view that draws the
// rounded border its builder sets; it does not blur what lies behind it.
package net.center.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ShapeBlurView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float cornerRadius;

    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0);
    }

    public static Builder build(Context context) {
        return new Builder(context);
    }

    public void refreshView(Builder builder) {
        paint.setColor(builder.borderColor);
        paint.setStrokeWidth(builder.borderWidth);
        cornerRadius = builder.cornerRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    public static class Builder {
        private final Context context;
        int borderColor;
        float borderWidth;
        float cornerRadius;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setBorderColor(int colorRes) {
            borderColor = context.getResources().getColor(colorRes, null);
            return this;
        }

        public Builder setBorderWidth(float px) {
            borderWidth = px;
            return this;
        }

        public Builder setCornerRadius(float px) {
            cornerRadius = px;
            return this;
        }
    }
}
