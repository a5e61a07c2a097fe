// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles):
// a centred title in its text colour, with the part that the indicator covers drawn in the clip
// colour. setTextSize takes pixels.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ClipPagerTitleView extends TextView implements IPagerTitleView {
    private int mClipColor;
    private float mClipLeft;
    private float mClipRight;

    public ClipPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setClipColor(int clipColor) {
        mClipColor = clipColor;
        invalidate();
    }

    @Override
    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * The clip colour follows the indicator's span here; the library's title ignores the indicator
     * and reveals the clip colour from one side as the page enters or leaves.
     */
    @Override
    public void onIndicatorMoved(float left, float right) {
        mClipLeft = left;
        mClipRight = right;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        float left = Math.max(mClipLeft, 0);
        float right = Math.min(mClipRight, getWidth());
        if (layout == null || right <= left) {
            return;
        }
        // The text again, in the clip colour and only where the indicator lies.
        int textHeight = getHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        canvas.save();
        canvas.clipRect(left, 0, right, getHeight());
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + (textHeight - layout.getHeight()) / 2f);
        TextPaint paint = getPaint();
        int textColor = paint.getColor();
        paint.setColor(mClipColor);
        layout.draw(canvas);
        paint.setColor(textColor);
        canvas.restore();
    }
}
