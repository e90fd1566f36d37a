package com.mivorio.dev660614.app744939;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pager of the photo screen.
 */
public class PhotoViewPager extends ViewPager {
	/** The view of the page in use; cleared when another page is selected. */
	View activeView = null;

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * false jumps straight to the page; true animates through the pages in between.
	 */
	void showPage(int index, boolean smoothScroll) {
		setCurrentItem(index, smoothScroll);
	}
}
