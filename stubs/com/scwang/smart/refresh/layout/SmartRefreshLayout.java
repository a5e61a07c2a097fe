// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout): a layout around one content
// view (from XML) with a header line above it while refreshing and a footer (RefreshFooter) below it
// while loading more, or when there is no more data and the footer follows: then it comes after the
// content's last row and shows once the content is at its end.
// A refresh starts by autoRefresh() or by pulling the content down past its top; a load-more by
// autoLoadMore(), by pulling it up past its end, or (auto load-more on) when a RecyclerView in the
// content is scrolled down to its end. Each calls its listener, and runs until finishRefresh /
// finishLoadMore. Without a listener set, neither starts. No more data stops load-more until
// resetNoMoreData(). Over-scroll drag and bounce and scrolling the content after a refresh are
// animations that this stand-in does not draw; their switches have no effect.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshInitializer sRefreshInitializer;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final ClassicsFooter mHeader;
    private final RefreshFooter mFooter;
    private View mContent;
    /** The view whose scroll position decides pulls: a RecyclerView in the content, else the content. */
    private View mScrollTarget;

    private OnRefreshLoadMoreListener mListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mEnableFooterFollowWhenNoMoreData;
    private boolean mEnableFooterTranslationContent = true;

    private final int mTouchSlop;
    /** Pull distance (half the finger's travel) that starts a refresh or load-more on release. */
    private final int mTriggerDistance;
    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mDragDirection;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && mEnableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                autoLoadMore();
            }
            if (footerFollows()) {
                placeFollowingFooter();
            }
        }
    };

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        sRefreshInitializer = initializer;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeader = new ClassicsFooter(context);
        mHeader.setText("正在刷新...");
        mHeader.setVisibility(GONE);
        mFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
        mFooter.getView().setVisibility(GONE);
        addView(mHeader);
        addView(mFooter.getView());
        if (sRefreshInitializer != null) {
            sRefreshInitializer.initialize(context, this);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && child != mHeader && child != mFooter.getView()) {
            mContent = child;
            RecyclerView recyclerView = findRecyclerView(child);
            mScrollTarget = recyclerView != null ? recyclerView : child;
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(mScrollListener);
            }
            // The footer may lie over the content, so it is drawn last.
            mFooter.getView().bringToFront();
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeader.measure(childWidth, unspecified);
        mFooter.getView().measure(childWidth, unspecified);
        int used = headerSpace() + footerSpace();
        boolean wrap = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mContent != null) {
            // A following footer takes no room from the content: it comes after the content's end.
            int room = height - (footerFollows() ? headerSpace() : used);
            mContent.measure(childWidth, wrap ? unspecified
                    : MeasureSpec.makeMeasureSpec(Math.max(0, room), MeasureSpec.EXACTLY));
            if (wrap) {
                height = used + mContent.getMeasuredHeight();
            }
        }
        setMeasuredDimension(width, height);
    }

    private int headerSpace() {
        return mHeader.getVisibility() == VISIBLE ? mHeader.getMeasuredHeight() : 0;
    }

    private int footerSpace() {
        View footer = mFooter.getView();
        return footer.getVisibility() == VISIBLE && mEnableFooterTranslationContent ? footer.getMeasuredHeight() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        mHeader.layout(0, 0, width, mHeader.getMeasuredHeight());
        if (mContent != null) {
            int top = headerSpace();
            mContent.layout(0, top, width, top + mContent.getMeasuredHeight());
        }
        View footer = mFooter.getView();
        if (footerFollows()) {
            placeFollowingFooter();
        } else {
            footer.layout(0, height - footer.getMeasuredHeight(), width, height);
        }
    }

    private boolean footerFollows() {
        return mNoMoreData && mEnableFooterFollowWhenNoMoreData && !mLoading && mContent != null;
    }

    /**
     * Puts the following footer under the content's last row while the content is at its end,
     * moving the content up as far as the footer needs, and out of sight below otherwise.
     */
    private void placeFollowingFooter() {
        View footer = mFooter.getView();
        int top = getHeight();
        int shift = 0;
        if (!mScrollTarget.canScrollVertically(1)) {
            int end = mContent.getBottom();
            if (mScrollTarget instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) mScrollTarget;
                int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
                RecyclerView.ViewHolder last = count == 0 ? null : list.findViewHolderForAdapterPosition(count - 1);
                end = topIn(list) + (last != null ? last.itemView.getBottom() : list.getPaddingTop());
            }
            shift = Math.max(0, end + footer.getMeasuredHeight() - getHeight());
            top = end - shift;
        }
        mContent.setTranslationY(-shift);
        footer.layout(0, top, getWidth(), top + footer.getMeasuredHeight());
    }

    /** The top of a view in the content, in this layout's coordinates (without translation). */
    private int topIn(View view) {
        int top = 0;
        for (View v = view; v != this; v = (View) v.getParent()) {
            top += v.getTop();
        }
        return top;
    }

    private void updateViews() {
        mHeader.setVisibility(mRefreshing ? VISIBLE : GONE);
        mFooter.onStateChanged(mLoading, mNoMoreData);
        boolean footerShown = mLoading || (mNoMoreData && mEnableFooterFollowWhenNoMoreData);
        mFooter.getView().setVisibility(footerShown ? VISIBLE : GONE);
        if (mContent != null && !footerFollows()) {
            mContent.setTranslationY(0);
        }
        requestLayout();
    }

    private boolean canRefresh() {
        return mListener != null && !mRefreshing && !mLoading;
    }

    private boolean canLoadMore() {
        return mListener != null && !mRefreshing && !mLoading && !mNoMoreData;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDragDirection == 0) {
            startDragIfPulled(ev.getY() - mDownY);
        }
        return mDragDirection != 0;
    }

    private void startDragIfPulled(float dy) {
        if (mScrollTarget == null) {
            return;
        }
        if (dy > mTouchSlop && canRefresh() && !mScrollTarget.canScrollVertically(-1)) {
            mDragDirection = 1;
        } else if (dy < -mTouchSlop && canLoadMore() && !mScrollTarget.canScrollVertically(1)
                && (mEnableLoadMoreWhenContentNotFull || mScrollTarget.canScrollVertically(-1))) {
            mDragDirection = -1;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    startDragIfPulled(dy);
                }
                if (mDragDirection != 0 && mContent != null) {
                    mContent.setTranslationY((mDragDirection > 0 ? Math.max(0, dy) : Math.min(0, dy)) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = mDragDirection;
                mDragDirection = 0;
                if (mContent != null) {
                    mContent.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) / 2 >= mTriggerDistance) {
                    if (direction > 0) {
                        autoRefresh();
                    } else if (direction < 0) {
                        autoLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        mEnableFooterFollowWhenNoMoreData = enabled;
        updateViews();
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        mEnableFooterTranslationContent = enabled;
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mHeader.setPrimaryColors(colors);
        mFooter.setPrimaryColors(colors);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
        return this;
    }

    /** Starts a refresh and calls the refresh listener; false if none is set or one is running. */
    @Override
    public boolean autoRefresh() {
        if (!canRefresh()) {
            return false;
        }
        mRefreshing = true;
        updateViews();
        mListener.onRefresh(this);
        return true;
    }

    /** Starts a load-more and calls its listener; false if none is set, one is running or no more data. */
    @Override
    public boolean autoLoadMore() {
        if (!canLoadMore()) {
            return false;
        }
        mLoading = true;
        updateViews();
        mListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        updateViews();
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        mRefreshing = false;
        mNoMoreData = true;
        updateViews();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        updateViews();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishLoadMore();
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        updateViews();
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        updateViews();
        return this;
    }
}
