/*
 * Keeps a settings switch and its sliding thumb in step. Each checked change is first saved under
 * the given key through SettingUtils. Then the thumb ImageButton's RelativeLayout rules and image,
 * and the toggle's text gravity, change to show on or off. The thumb must sit in a RelativeLayout,
 * since its layout params are cast.
 */
package fhk.tools.toogle;

import android.content.Context;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.example.hall_client.R;

// 开关状态改变时保存设置，并移动滑块
public class ToggleListener implements OnCheckedChangeListener {

	private Context context;
	private String name;// 设置的键
	private ToggleButton toggle;
	private ImageButton toggle_Button;

	public ToggleListener(Context context, String name, ToggleButton toggle, ImageButton toggle_Button) {
		this.context = context;
		this.name = name;
		this.toggle = toggle;
		this.toggle_Button = toggle_Button;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SettingUtils.set(context, name, isChecked);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toggle_Button.getLayoutParams();
		if (isChecked) {
			// When checked, ALIGN_LEFT is anchored to the toggle's id. addRule replaces the
			// previous value for the same verb, so flipping back and forth does not pile up rules.
			params.addRule(RelativeLayout.ALIGN_RIGHT, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.ALIGN_LEFT, toggle.getId());
			toggle_Button.setImageResource(R.drawable.progress_thumb_selector);
			toggle.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		} else {
			// When unchecked, the thumb is mirrored: ALIGN_RIGHT takes the toggle's id and the
			// text aligns left.
			params.addRule(RelativeLayout.ALIGN_RIGHT, toggle.getId());
			params.addRule(RelativeLayout.ALIGN_LEFT, RelativeLayout.TRUE);
			toggle_Button.setImageResource(R.drawable.progress_thumb_off_selector);
			toggle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		}
		// Setting the params again makes the view lay out anew, so the thumb moves at once.
		toggle_Button.setLayoutParams(params);
	}
}
