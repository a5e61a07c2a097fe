// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs): a
// title view in CommonNavigator's row (it must be a View).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    /** The indicator now spans left..right, in this view's own x coordinates. */
    void onIndicatorMoved(float left, float right);
}
