// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs): the
// view under CommonNavigator's titles that marks the current page (it must be a View).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {

    /**
     * The pager shows page position, moved positionOffset of the way to the next one; the
     * indicator spans left..right in the navigator's x coordinates.
     */
    void onPositionChanged(int position, float positionOffset, float left, float right);
}
