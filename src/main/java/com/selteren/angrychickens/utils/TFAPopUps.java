package com.selteren.angrychickens.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Toasts and dialogs. Call these on the UI thread.
 */
public class TFAPopUps {

	public static void showToastShort(Context pContext, String pMessage) {
		Toast.makeText(pContext, pMessage, Toast.LENGTH_SHORT).show();
	}

	public static void showToastLong(Context pContext, String pMessage) {
		Toast.makeText(pContext, pMessage, Toast.LENGTH_LONG).show();
	}

	/** The positive button runs the action; Cancel only closes the dialog. */
	public static void showActionDialog(Activity pActivity, String pMessage, DialogInterface.OnClickListener pOnActionListener) {
		new AlertDialog.Builder(pActivity).setMessage(pMessage).setPositiveButton("OK", pOnActionListener).setNegativeButton("Cancel", null).show();
	}

	/** The activity cannot go on: OK closes it. */
	public static void showFatalErrorDialog(final Activity pActivity, String pMessage) {
		new AlertDialog.Builder(pActivity).setTitle("Error").setMessage(pMessage).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				pActivity.finish();
			}
		}).show();
	}

	public static void showAlert(Activity pActivity, String pMessage) {
		new AlertDialog.Builder(pActivity).setMessage(pMessage).setPositiveButton("OK", null).show();
	}
}
