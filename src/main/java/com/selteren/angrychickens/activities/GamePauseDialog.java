/*
 * The in-game pause dialog. It offers restart, main menu, store and close buttons, plus sound and
 * music toggles. The constructor inflates the layout, wires six views to onClick, applies the game
 * font to two buttons and sets the sound and music icons from the sound manager's current state.
 * Restart, main menu and the cross button each start the engine before dismissing the dialog. Each
 * toggle updates the stored preference, the sound manager flag, the current playback and the icon
 * together.
 */
package com.selteren.angrychickens.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;

import com.quarolin.chickensonfire.R;
import com.selteren.angrychickens.managers.TFAFontManager;
import com.selteren.angrychickens.thirdparty.KAppsKPI;
import com.selteren.angrychickens.thirdparty.KAppsStartAppAdds;

public class GamePauseDialog extends Dialog implements android.view.View.OnClickListener
{
	private TFAMainGameActivity mMain;
	Button btnSound;
	Button btnMusic;
	
	public GamePauseDialog(TFAMainGameActivity pMain)
	{
		super(pMain, R.style.PauseDialog1);
		mMain = pMain;
		
		setContentView(R.layout.game_pause);
		// With back disabled, the dialog can only close through restart, main menu or the cross.
		// Each of these calls getEngine().start() before dismissing.
		setCancelable(false);

		Button btnRestart = (Button)findViewById(R.id.btn_restart);
		Button btnMainMenu = (Button)findViewById(R.id.btn_main_menu);
		btnSound = (Button)findViewById(R.id.btn_sound);
		btnMusic = (Button)findViewById(R.id.btn_music);

		//Listeners
		btnRestart.setOnClickListener(this);
		btnMainMenu.setOnClickListener(this);
		btnSound.setOnClickListener(this);
		btnMusic.setOnClickListener(this);
		findViewById(R.id.btn_store).setOnClickListener(this);
		findViewById(R.id.btn_cross).setOnClickListener(this);		

		// The typeface is created from the assets at FONTS_PATH + MAIN_GAME_FONT each time the
		// dialog is built.
		Typeface font = Typeface.createFromAsset(mMain.getAssets(), TFAFontManager.FONTS_PATH+TFAFontManager.MAIN_GAME_FONT);   
		btnMainMenu.setTypeface(font);
		btnRestart.setTypeface(font);
		
		//Sound and music button states
		btnSound.setBackgroundResource(mMain.getSoundManagerAPST().isSoundEnabled()?R.drawable.sound_on:R.drawable.sound_off);
		btnMusic.setBackgroundResource(mMain.getSoundManagerAPST().isMusicEnabled()?R.drawable.music_on:R.drawable.music_off);
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.btn_restart:
			// The highest values are updated in preferences first, and the engine is started
			// before the game reset. The main menu case follows the same order.
			mMain.doHighestUpdationInPrefsIfRequired();
			mMain.getEngine().start();
			mMain.doGameReset();
			KAppsKPI.logClickEvent("GamePauseDialog-Btn Restart");
			dismiss();
			break;
		case R.id.btn_main_menu:
			mMain.doHighestUpdationInPrefsIfRequired();
			mMain.getEngine().start();
			mMain.setScene(1);
			KAppsKPI.logClickEvent("GamePauseDialog-Btn Main Menu");
			dismiss();
			//Show The Add
			KAppsStartAppAdds.showFullScreenAdd();
			break;
		case R.id.btn_sound:
			// Toggling to off writes the preference, clears the manager flag, pauses the sounds
			// and switches the icon. The else branch reverses all four steps, and the music case
			// mirrors this one.
			if(mMain.getSoundManagerAPST().isSoundEnabled()) 
			{
				mMain.getSharedPreferencesManagerAPST().setSFXSoundsStatus(false);
				mMain.getSoundManagerAPST().setSoundEnabled(false);
				mMain.getSoundManagerAPST().pauseAllSounds();
				btnSound.setBackgroundResource(R.drawable.sound_off);
				KAppsKPI.logClickEvent("GamePauseDialog-Keep Sound Off");
			}
			else 
			{
				mMain.getSharedPreferencesManagerAPST().setSFXSoundsStatus(true);
				mMain.getSoundManagerAPST().setSoundEnabled(true);
				mMain.getSoundManagerAPST().resumeAllSounds();
				btnSound.setBackgroundResource(R.drawable.sound_on);
				KAppsKPI.logClickEvent("GamePauseDialog-Keep Sound On");
			}
			break;
		case R.id.btn_store:
			KAppsKPI.logClickEvent("GamePauseDialog-Btn Store");
			// The store does not dismiss the dialog or start the engine, so the dialog is still
			// open when the store returns.
			mMain.startActivity(new Intent(mMain, Store.class));
			break;
		case R.id.btn_music:
			if(mMain.getSoundManagerAPST().isMusicEnabled()) 
			{
				mMain.getSharedPreferencesManagerAPST().setBackGroundMusicStatus(false);
				mMain.getSoundManagerAPST().setMusicEnabled(false);
				mMain.getSoundManagerAPST().pauseAllMusic();
				btnMusic.setBackgroundResource(R.drawable.music_off);
				KAppsKPI.logClickEvent("GamePauseDialog-Keep Music Off");
			}
			else 
			{
				mMain.getSharedPreferencesManagerAPST().setBackGroundMusicStatus(true);
				mMain.getSoundManagerAPST().setMusicEnabled(true);
				mMain.getSoundManagerAPST().resumeAllMusic();
				btnMusic.setBackgroundResource(R.drawable.music_on);
				KAppsKPI.logClickEvent("GamePauseDialog-Keep Music On");				
			}
			break;
		case R.id.btn_cross:
			// The cross resumes play as it was: it makes no reset and no scene change.
			mMain.getEngine().start();
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void show() 
	{
		super.show();
		KAppsKPI.logView("GamePauseDialog");
	}
}
