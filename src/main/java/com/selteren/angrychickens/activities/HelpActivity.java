/*
 * An activity that shows a fixed HTML help page. onCreate sets the help_screen layout, makes the
 * WebView background transparent and loads the HTML string into the WebView. onClick finishes the
 * activity. getRootView hands the rlt_main container to the AERActivity base class.
 */
package com.selteren.angrychickens.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.altetra.AERActivity;
import com.quarolin.chickensonfire.R;

public class HelpActivity extends AERActivity implements android.view.View.OnClickListener
{
	/**
	 * This is one static page: a Story section, a Help bullet list and a Coming Soon list.
	 * Headings use one colour and body text another, and the HTML is loaded directly as data.
	 */
	private final String HELP_DATA_HTML = "<html><body><h1><CENTER><font color='#FFCD3A'>Story</font></CENTER></h1><font color='FFFF8C' "+
			"/><h4>     This world has been slaughtering and eating chickens recklessly " +
			"since centuries but forgot these birds can have feelings as well. Some of the zealous Chicken birds flew away from earth to some " +
			"planet, brought up a robust army their and now have finally declared an open war against this earth in revenge. These fervent birds " +
			"mission is to invade this earth and rule over that. You are the scientist and have made an awesome fighting plane after extensive " +
			"research which can be used to to put up a good fight. Now you are the only hope of this humanity and this whole earth is looking forward " +
			"to you. Time has come to become their super hero and have to show you have more anger then these invading angry chickens and keep this " +
			"world in safe hands.</h4><h4> Over to you. Best of luck CAPTAIN !!!</h4><h1><CENTER><font color='#FFCD3A'>Help</font>" +
			"</CENTER></h1><h4> <b>*</b> Objective is to fight as much as you can in one session and compare yourself worldwide via leaderboard.</h4><h4> <b>*</b> Control " +
			"your plane by using Touch controls.</h4><h4> <b>*</b> Stay away from asteroids, birds and eggs.</h4><h4> <b>*</b> Fire the enemies as much as you can to make high score.</h4><h4> " +
			"<b>*</b> Pick up maximum legg pieces. 50 LegPieces will give you one rocket during game.</h4><h4> <b>*</b> Greater the score greater will be coins earned." +
			" Spend your earned coins into store to upgrade your plane and other things.</h4><h1><CENTER><font color='#FFCD3A'>Coming Soon !!</font></CENTER></h1><h4> <b>*</b> More cool game controles (Accelerometer, " +
			"Joystick ..).</h4><h4> <b>*</b> More fires, planes, bosses and interesting waves.</h4></body></html>";
	
	
	@Override
	protected void onCreate(Bundle pSavedInstanceState)
	{
		super.onCreate(pSavedInstanceState);
		// setContentView must come before the findViewById calls here and in getRootView, because
		// until the layout is set those lookups return null.
		setContentView(R.layout.help_screen);
		
		WebView webViewHelp = (WebView)findViewById(R.id.web_view_help);
		// The transparent background lets the layout's own background show behind the text.
		webViewHelp.setBackgroundColor(Color.TRANSPARENT);
		// The string is passed straight in as data, not loaded from a file or URL; with a base URL
		// it is taken as it is, so a '#' in a colour does not cut the page short.
		webViewHelp.loadDataWithBaseURL(null, HELP_DATA_HTML, "text/html", "utf-8", null);
	}

	
	@Override
	public void onClick(View v) 
	{
		// Any view routed to this listener closes the activity.
		finish();
	}


	@Override
	protected View getRootView() 
	{
		// This returns the root container of help_screen, so it gives a view only after onCreate
		// has set the layout.
		return findViewById(R.id.rlt_main);
	}

}
