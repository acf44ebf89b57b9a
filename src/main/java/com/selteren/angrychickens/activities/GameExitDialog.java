/*
 * A game-exit dialog that opens over the main game activity and offers three choices: exit,
 * cancel, or open a store listing. The constructor inflates the layout and sends all four
 * clickable views to the one onClick. It also gives the three buttons the same pressed/unpressed
 * background. onClick dispatches on the view id. Exit and download both dismiss the dialog and
 * then finish the activity, and show logs a view event once the dialog is up.
 */
package com.selteren.angrychickens.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.quarolin.chickensonfire.R;
import com.selteren.angrychickens.thirdparty.KAppsKPI;
import com.selteren.angrychickens.utils.KAppsAnimations;

public class GameExitDialog extends Dialog implements android.view.View.OnClickListener
{
	private TFAMainGameActivity mMain;
	Button btnExit;
	Button btnCancel;
	Button btnDownload;
	
	public GameExitDialog(TFAMainGameActivity pMain)
	{
		super(pMain, R.style.PauseDialog1);
		mMain = pMain;
		
		setContentView(R.layout.custom_exit_dialog);
		// The back key cannot close this dialog, so the only way out is one of the buttons.
		setCancelable(false);

		btnExit = (Button)findViewById(R.id.btn_exit);
		btnCancel = (Button)findViewById(R.id.btn_cancel);
		btnDownload = (Button)findViewById(R.id.btn_download);

		//Listeners
		btnExit.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		btnDownload.setOnClickListener(this);
		// The whole download area shares the download button's handler, so a tap anywhere in it
		// does the same thing.
		findViewById(R.id.rlt_touch_download).setOnClickListener(this);
		
		//Drawable Press Animations
		btnExit.setBackgroundDrawable(KAppsAnimations.getPressedUnPressedDrawable(mMain, R.drawable.exit_game_pause_button_on, R.drawable.exit_game_pause_button_off));
		btnCancel.setBackgroundDrawable(KAppsAnimations.getPressedUnPressedDrawable(mMain, R.drawable.exit_game_pause_button_on, R.drawable.exit_game_pause_button_off));
		btnDownload.setBackgroundDrawable(KAppsAnimations.getPressedUnPressedDrawable(mMain, R.drawable.exit_game_pause_button_on, R.drawable.exit_game_pause_button_off));
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.btn_exit:
			// The dialog is dismissed before the activity finishes, so its window is not left
			// attached to a finishing activity.
			dismiss();
			mMain.finish();
			break;
		case R.id.btn_cancel:
			dismiss();
			break;
		case R.id.rlt_touch_download:
		case R.id.btn_download:
			mMain.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kapps.candycrunch&referrer=utm_source%3DACS_GAME%26utm_medium%3DAPP%26utm_campaign%3DCANDY_FROM_ACS")));
			KAppsKPI.logClickEvent("DOWNLOAD_CANDY_CRUNCH");
			dismiss();
			mMain.finish();
			break;
		default:
			break;
		}
	}
	

	@Override
	public void show() 
	{
		super.show();
		// The view is logged after super.show, so it is recorded only when the dialog is actually
		// displayed.
		KAppsKPI.logView("GameExitDialog");
	}
}
