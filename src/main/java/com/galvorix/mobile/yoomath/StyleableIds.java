/*
 * Holds four constant arrays of R.attr ids, each listing a set of custom attributes that can be
 * read together from a layout or style.
 */
package com.galvorix.mobile.yoomath;

public final class StyleableIds {
    // Styleable attribute id arrays.
	public static final int[] fabAttrs = {
    	R.attr.fab_type
    	, R.attr.fab_color};

    /**
     * When an array is passed to obtainStyledAttributes, the returned TypedArray holds values at
     * the same positions, so ThumbBackground here is read at index 14; inserting or reordering ids
     * shifts every later index.
     */
    public static final int[] shadowThumbnailAttrs= {
    	R.attr.DefShadowAlpha,
    	R.attr.DefShadowColor,
    	R.attr.DefShadowDepth,
    	R.attr.DefShadowSide,
    	R.attr.DefShadowRadius,
    	R.attr.MiddleShadowAlpha,
    	R.attr.MiddleShadowColor,
    	R.attr.MiddleShadowDepth,
    	R.attr.MiddleShadowSide,
    	R.attr.MiddleShadowRadius,
    	R.attr.ThumbLoadingBitmap,
    	R.attr.ThumbLoadingImage,
    	R.attr.ThumbLoadFailedBitmap,
    	R.attr.ThumbLoadFailedImage,
    	R.attr.ThumbBackground};
    
	public static final int[] titleBarAttrs = {
    	R.attr.barType,
    	R.attr.barBackground, 
    	R.attr.headTextColor, 
    	R.attr.leftPadding, 
    	R.attr.rightPadding, 
    	R.attr.leftIconResourceType, 
    	R.attr.rightIconResourceType, 
    	R.attr.leftIcon, 
    	R.attr.rightIcon,
    	R.attr.titleText};
    
	/**
	 * The blank lines only separate groups and do not affect indexes, so cursor sits at index 4
	 * and alwaysOutputmode at index 9.
	 */
	public static final int[] inputAttrs= {
    	R.attr.allAroundPadding,
    	R.attr.allAroundMarger,

    	R.attr.visiableAlpa,
    	R.attr.visiableBackground,
    	R.attr.cursor,
    	R.attr.inputText,
    	R.attr.inputTextSize,

    	R.attr.clearVisibility,
    	R.attr.alwaysInputmode,
    	R.attr.alwaysOutputmode
    	};
    
}
