package com.rennedex.storytelling.decoration;

/**
 * The classes grid has the home grid's two columns and spacing.
 */
public class ClassesDecoration extends HomeDecoration {
}
