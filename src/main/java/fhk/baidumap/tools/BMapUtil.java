/*
 * Renders a View off-screen into a bitmap: it measures the view at its natural size, lays it out
 * at the origin and draws it onto a canvas backed by the bitmap.
 */
package fhk.baidumap.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.View.MeasureSpec;

public class BMapUtil {

	// 将View绘制为Bitmap，用于弹出框
	public static Bitmap getBitmapFromView(View view) {
		// UNSPECIFIED lets the view take whatever size its content asks for. A width or height of
		// 0 makes createBitmap throw.
		int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
				view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
