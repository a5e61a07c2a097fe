// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.abs): a view that MagicIndicator
// shows and hands the pager's page events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
