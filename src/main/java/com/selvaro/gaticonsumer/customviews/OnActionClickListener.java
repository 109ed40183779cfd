/*
 * Single-method callback that receives the clicked View.
 */
package com.selvaro.gaticonsumer.customviews;

import android.view.View;

public interface OnActionClickListener {
	void onClick(View v);
}
