// Stand-in for Fragmentation (me.yokeyword.fragmentation): what the fragment stack needs of a
// fragment. Every ISupportFragment here is a SupportFragment, an androidx Fragment.
package me.yokeyword.fragmentation;

public interface ISupportFragment {

    /** Called on a back press for the top visible fragment; true when it consumed the press. */
    boolean onBackPressedSupport();
}
