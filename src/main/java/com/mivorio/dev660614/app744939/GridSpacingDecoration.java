package com.mivorio.dev660614.app744939;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Puts the given spacing between the cells of a grid: half of it on each side of every cell.
 */
final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
	private final int halfSpacing;

	GridSpacingDecoration(Context context, float spacingDp) {
		// Example: 4 dp at density 1 is 4 px, so each side gets 2; 3 px rounds 1.5 up to 2.
		halfSpacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp,
				context.getResources().getDisplayMetrics()) / 2);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// The outer edges of the grid also get half spacing.
		outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
	}
}
