// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator): the
// adapter's titles in a row from the left, over its indicator. Page events move the indicator
// between the title of the page shown and the next one; while the pager is idle, a selected page
// moves it at once (during a scroll the scroll events carry it there).
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Titles sit in a plain LinearLayout, so a row wider than the navigator is cut off; the library's
 * navigator scrolls its titles.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private int mPosition;
    private float mPositionOffset;
    private int mScrollState = ViewPager2.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        removeAllViews();
        mTitleContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            mTitleContainer.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        mIndicator = adapter.getIndicator(getContext());
        if (mIndicator != null) {
            addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updatePositions();
    }

    /**
     * The navigator computes the indicator's span and pushes it out; in the library the indicator
     * gets the titles' positions and page events and computes its own.
     */
    private void updatePositions() {
        int count = mTitleContainer.getChildCount();
        if (count == 0) {
            return;
        }
        int index = Math.max(0, Math.min(mPosition, count - 1));
        View current = mTitleContainer.getChildAt(index);
        View next = mTitleContainer.getChildAt(Math.min(index + 1, count - 1));
        float left = mTitleContainer.getLeft() + current.getLeft() + (next.getLeft() - current.getLeft()) * mPositionOffset;
        float right = mTitleContainer.getLeft() + current.getRight() + (next.getRight() - current.getRight()) * mPositionOffset;
        if (mIndicator != null) {
            mIndicator.onPositionChanged(index, mPositionOffset, left, right);
        }
        for (int i = 0; i < count; i++) {
            View title = mTitleContainer.getChildAt(i);
            float titleLeft = mTitleContainer.getLeft() + title.getLeft();
            ((IPagerTitleView) title).onIndicatorMoved(left - titleLeft, right - titleLeft);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        updatePositions();
    }

    @Override
    public void onPageSelected(int position) {
        if (mScrollState == ViewPager2.SCROLL_STATE_IDLE) {
            mPosition = position;
            mPositionOffset = 0;
            updatePositions();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }
}
