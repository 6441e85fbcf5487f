/*
 * RecyclerView that drops the parent's height limit, sizes itself to its content, and then writes
 * that height into its layout params.
 */
package com.obtavel.comomon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class HeightExpandableRecyclerview extends RecyclerView {

	public HeightExpandableRecyclerview(Context context) {
		super(context);
	}

	public HeightExpandableRecyclerview(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public HeightExpandableRecyclerview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onMeasure(int widthSpec, int heightSpec) {
		// MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top two bits hold
		// the mode.
		heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthSpec, heightSpec);
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		// Throws if no layout params are set yet.
		layoutParams.height = getMeasuredHeight();
	}

}
