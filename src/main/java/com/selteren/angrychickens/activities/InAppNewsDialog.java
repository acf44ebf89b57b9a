/*
 * Promotes the store in a dialog over TFAMainGameActivity. Its store button opens InAppActivity
 * from that activity and then dismisses the dialog, while the close icon only dismisses it.
 */
package com.selteren.angrychickens.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.quarolin.chickensonfire.R;
import com.selteren.angrychickens.utils.KAppsAnimations;

public class InAppNewsDialog extends Dialog implements android.view.View.OnClickListener {

	private TFAMainGameActivity mMain;
	private Button btnGoToStore;

	public InAppNewsDialog(TFAMainGameActivity pMain) {
		super(pMain, R.style.PauseDialog);
		setContentView(R.layout.in_apps_dialog_layout);
		mMain = pMain;

		findViewById(R.id.iv_close).setOnClickListener(this);
		btnGoToStore = (Button) findViewById(R.id.btn_go_to_store);
		btnGoToStore.setOnClickListener(this);
		// The store button uses pressed and unpressed images built from the pause button
		// drawables.
		btnGoToStore.setBackgroundDrawable(KAppsAnimations
				.getPressedUnPressedDrawable(
						mMain,
						R.drawable.game_pause_button_on,
						R.drawable.game_pause_button_off));
	}

	@Override
	public void onClick(View v) {

		// Clicks from any view other than these two ids do nothing.
		switch (v.getId()) {
		case R.id.btn_go_to_store:
			mMain.startActivity(new Intent(mMain, InAppActivity.class));
			dismiss();
			break;
			
		case R.id.iv_close:
			dismiss();
			break;
		}
	}
}
