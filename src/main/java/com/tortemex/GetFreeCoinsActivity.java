/*
 * Shows a screen where the player earns coins or gems by watching a rewarded video ad or by
 * installing one of the listed apps from the store. onCreate fills the shared app array.
 * populateCrossInstallationAppsData then marks installed apps, pays those opened from this screen
 * that are now installed, and adds a row for each remaining app. Each app's progress is an int per
 * package name in a private preferences file: absent (0), sent to the store (1) or rewarded (2).
 * The static onAppInstalled reads that status to pay at once while the screen is open.
 */
package com.tortemex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarolin.chickensonfire.R;
import com.selteren.angrychickens.managers.TFASharedPreferencesManager;
import com.selteren.angrychickens.thirdparty.KAppsKPI;
import com.selteren.angrychickens.thirdparty.KAppsStartAppAdds;
import com.selteren.angrychickens.utils.TFAPopUps;

import java.util.Iterator;
import java.util.List;

public class GetFreeCoinsActivity extends Activity implements View.OnClickListener {

	private static final String PREFFERENCES_NAME = "GET_FREE_COINS_ACTIVITY.PREFFERENCES";
	/**
	 * Stored status of a package whose store page was opened from a row; an install seen while in
	 * this state is paid once.
	 */
	private static final int APP_INSTALL_REDIRECTED = 1;
	/**
	 * Status after payment. A later row click keeps it, and apps with this status are hidden from
	 * the list.
	 */
	private static final int APP_INSTALL_REWARDED = 2;
	/**
	 * True from the end of onCreate until onDestroy; onAppInstalled acts only while it is set.
	 */
	public static boolean isActive = false;

	Activity mContext;
	TextView tvVungleAddStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.get_free_coins);
		// Name, PackageName, drawable id of icon, reward type, reward amount
		CROSS_INSTALL_APPS = new CrossInstallApp[] {
				new CrossInstallApp("Candy Boom Addiction",
						"com.quarolin.candyboom", R.drawable.icon_candy,
						CrossInstallApp.TYPE_COINS, 5000),
				new CrossInstallApp("Plants Rescue Mania",
						"com.quarolin.plantsmania", R.drawable.icon_plants,
						CrossInstallApp.TYPE_COINS, 5000),
				new CrossInstallApp("Pirates Clash On Jewels",
						"com.quarolin.piratesclashonjewels",
						R.drawable.icon_jewels, CrossInstallApp.TYPE_COINS,
						5000), };
		KAppsKPI.logView("GetFreeCoinsActivity");
		setBasicConents();
		isActive = true;
		KAppsStartAppAdds.loadVideoAdds();
	}

	public void setBasicConents() {
		tvVungleAddStatus = (TextView) findViewById(R.id.tv_bottom);
		findViewById(R.id.watch_video_container_coins).setOnClickListener(this);
		findViewById(R.id.watch_video_container_gems).setOnClickListener(this);
		findViewById(R.id.btn_close).setOnClickListener(this);
		populateCrossInstallationAppsData();
	}

	/**
	 * The apps to be cross installed
	 */
	private static CrossInstallApp[] CROSS_INSTALL_APPS;

	/**
	 * One listed app: its display data, the reward it pays and whether it is installed on this
	 * device.
	 */
	public static class CrossInstallApp {
		/**
		 * App Name to display
		 */
		public String appName;

		/**
		 * package name of app eg. com.company.app , this will be taken to push
		 * analytics
		 */
		public String packageName;

		/**
		 * icon Id
		 */
		public int iconId;

		/**
		 * amount of reward
		 */
		public int rewardAmount;

		/**
		 * device installation status;
		 */
		public boolean isInstalledInDevice;

		/**
		 * type of reward
		 */
		public int rewardType;

		/**
		 * Text
		 */
		public String rewardText;

		public static final int TYPE_COINS = 0;

		public static final int TYPE_GEMS = 1;

		public String getRewardType() {
			return rewardType == TYPE_GEMS ? "Gems" : "Coins";
		}

		/**
		 * Constructor
		 * 
		 * @param appName
		 * @param packageName
		 * @param iconId
		 * @param rewardType
		 * @param rewardAmount
		 */
		public CrossInstallApp(String appName, String packageName, int iconId,
				int rewardType, int rewardAmount) {
			this.appName = appName;
			this.packageName = packageName;
			this.iconId = iconId;
			this.rewardType = rewardType;
			this.rewardAmount = rewardAmount;
			this.isInstalledInDevice = false;
			// The reward text is split over two lines, e.g. 5000 with TYPE_COINS gives 5000, a
			// line break, then Coins. Any type other than TYPE_GEMS is labelled as coins.
			if (rewardType == TYPE_GEMS) {
				this.rewardText = rewardAmount + "\nGems";
			} else {
				this.rewardText = rewardAmount + "\nCoins";
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Both video rows register a completion listener before checking the connection. The
		// reward is paid only from onVideoCompleted, and when the device is offline a dialog
		// offers the device settings.
		switch (v.getId()) {
		case R.id.btn_close:
			finish();
			break;

		case R.id.watch_video_container_gems:
			KAppsStartAppAdds
					.showRewardedVideoAdd(new KAppsStartAppAdds.IVideoCompleteListener() {
						@Override
						public void onVideoCompleted() {
							rewardGemsOnWatchingVideo();
						}
					});
			KAppsKPI.logClickEvent("START_APP", "CLICK",
					"Clicked video item to watch video to earn gems.");
			checkInternetAvailability();
			break;

		case R.id.watch_video_container_coins:
			KAppsStartAppAdds
					.showRewardedVideoAdd(new KAppsStartAppAdds.IVideoCompleteListener() {
						@Override
						public void onVideoCompleted() {
							rewardCoinsOnWatchingVideo();
						}
					});
			KAppsKPI.logClickEvent("START_APP", "CLICK",
					"Clicked video item to watch video to earn coins.");
			checkInternetAvailability();
			break;
		}
	}

	/**
	 * Fixed payouts for one completed video: 500 coins or 20 gems.
	 */
	private static final int COINS_REWARD_ON_VUNGLE_VIDEO = 500;
	private static final int GEMS_REWARD_ON_VUNGLE_VIDEO = 20;

	public void rewardGemsOnWatchingVideo() {
		TFASharedPreferencesManager lSPManager = new TFASharedPreferencesManager(
				mContext);
		// Adds 20 to the stored diamond total under that key.
		lSPManager.addXOREncryptedSharedPreferenceInt("USER_TOTAL_NO_OF_DIAMONDS",
				GEMS_REWARD_ON_VUNGLE_VIDEO);

		// The toast is posted to the UI thread, so it also shows when the completion listener runs
		// on another thread.
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				TFAPopUps
						.showToastShort(mContext, "Congratulations!!!\nYou are rewarded "
								+ GEMS_REWARD_ON_VUNGLE_VIDEO
								+ " gems on watching video.");
			}
		});

		KAppsKPI.logClickEvent("START_APP", "REWARDED", "Rewarded "
				+ GEMS_REWARD_ON_VUNGLE_VIDEO + " on watching video.");
	}

	public void rewardCoinsOnWatchingVideo() {
		TFASharedPreferencesManager lSPManager = new TFASharedPreferencesManager(
				this);
		lSPManager.addXOREncryptedSharedPreferenceInt("USER_TOTAL_NO_OF_COINS",
				COINS_REWARD_ON_VUNGLE_VIDEO);

		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				TFAPopUps.showToastShort(mContext,
						"Congratulations!!!\nYou are rewarded "
								+ COINS_REWARD_ON_VUNGLE_VIDEO
								+ " coins on watching video.");
			}
		});
		KAppsKPI.logClickEvent("START_APP", "REWARDED", "Rewarded "
				+ COINS_REWARD_ON_VUNGLE_VIDEO + " on watching video.");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the array together with isActive makes any later onAppInstalled call do nothing
		// until the screen is created again.
		CROSS_INSTALL_APPS = null;
		isActive = false;
	}

	/**
	 * Order matters. Installation flags must be set before pending rewards are checked, because a
	 * redirected app is paid only when it is flagged as installed. The row loop then skips every
	 * flagged app, including ones already rewarded.
	 */
	public void populateCrossInstallationAppsData() {
		updateDeviceInstallationStatus();
		checkPendingRewardApps();
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout linContainer = (LinearLayout) findViewById(R.id.lin_container);
		int index = 0;
		for (final CrossInstallApp app : CROSS_INSTALL_APPS) {
			if (app.isInstalledInDevice) {
				continue;
			}
			View view = inflater.inflate(R.layout.get_free_coins_item, null);
			TextView tvAppName = (TextView) view.findViewById(R.id.tv_top);
			TextView tvInstruct = (TextView) view.findViewById(R.id.tv_bottom);
			TextView tvReward = (TextView) view
					.findViewById(R.id.tv_earn_reward);
			ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
			tvAppName.setText(app.appName);
			tvInstruct.setText("Free Install & Run and Get");
			tvReward.setText(app.rewardText);
			ivIcon.setBackground(getResources().getDrawable(app.iconId));
			// index counts only the rows actually added, so the 1st, 3rd and so on shown rows get
			// the white background and the others keep the item layout's own.
			if (index % 2 == 0) {
				view.setBackgroundResource(R.drawable.bg_store_list_item_white);
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Converts 4 dp to pixels for this screen, e.g. 8 px at a density of 2.
			params.topMargin = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
							.getDisplayMetrics());
			linContainer.addView(view, params);
			// Store page URI with a URL-encoded referrer, which decodes to
			// utm_source=CROSS_APP_INSTALL&utm_medium=<this app's package>_<target package>.
			final String uriString = "market://details?id=" + app.packageName
					+ "&referrer=" + "utm_source%3DCROSS_APP_INSTALL"
					+ "%26utm_medium%3D" + getPackageName() + "_"
					+ app.packageName;
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(uriString)));
					// Marking the package as redirected is what makes a later install of it
					// eligible for a reward; an app already rewarded keeps that status.
					if (mContext.getSharedPreferences(PREFFERENCES_NAME, MODE_PRIVATE)
							.getInt(app.packageName, 0) != APP_INSTALL_REWARDED)
						setAppStatus(mContext, app.packageName,
								APP_INSTALL_REDIRECTED);
					KAppsKPI.logClickEvent("TorteMex", "ItemClick",
							app.packageName);
				}
			});
			index++;
		}
	}

	/**
	 * Flags an app as installed when any launcher activity on the device belongs to its package,
	 * compared without regard to case. Apps without a launcher activity stay unflagged.
	 */
	private void updateDeviceInstallationStatus() {
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> pkgAppsList = getPackageManager()
				.queryIntentActivities(mainIntent, 0);
		Iterator<ResolveInfo> iterator = pkgAppsList.iterator();
		while (iterator.hasNext()) {
			// A failure on one entry is swallowed so the remaining entries are still checked.
			try {
				ResolveInfo info = iterator.next();
				String packageName = info.activityInfo.packageName;
				for (CrossInstallApp item : CROSS_INSTALL_APPS) {
					if (item.packageName.equalsIgnoreCase(packageName)) {

						item.isInstalledInDevice = true;
					}
				}
			} catch (Exception e) {

			}
		}

	}

	/**
	 * Pays once for each app that was sent to the store and is now installed: adds rewardAmount to
	 * the stored coin total, shows a dialog and sets the status to rewarded. Apps rewarded earlier
	 * are flagged as installed so their rows are not shown again.
	 */
	private void checkPendingRewardApps() {
		SharedPreferences sp = getSharedPreferences(PREFFERENCES_NAME,
				MODE_PRIVATE);
		TFASharedPreferencesManager sessionPref = new TFASharedPreferencesManager(
				this);
		for (final CrossInstallApp app : CROSS_INSTALL_APPS) {
			int status = sp.getInt(app.packageName, 0);
			if (status == APP_INSTALL_REDIRECTED && app.isInstalledInDevice) {
				sessionPref.addXOREncryptedSharedPreferenceInt(
						"USER_TOTAL_NO_OF_COINS", app.rewardAmount);
				showInstalledAppDialog(this, app);
				setAppStatus(this, app.packageName, APP_INSTALL_REWARDED);
			} else if (status == APP_INSTALL_REWARDED) {
				app.isInstalledInDevice = true;
			}
		}
	}

	/**
	 * Writes the status with commit, so it is stored before the method returns.
	 */
	public static void setAppStatus(Context context, String packageName,
			int satus) {
		SharedPreferences prefs = context.getSharedPreferences(
				PREFFERENCES_NAME, MODE_PRIVATE);
		prefs.edit().putInt(packageName, satus).commit();
	}

	/**
	 * True only for status 1; a rewarded or unknown package gives false.
	 */
	public static boolean wasRedirectedToApp(Context context, String packageName) {
		SharedPreferences prefs = context.getSharedPreferences(
				PREFFERENCES_NAME, MODE_PRIVATE);
		return prefs.getInt(packageName, 0) == APP_INSTALL_REDIRECTED;
	}

	/**
	 * Static so it can be called with any Context. It pays an app at most once, because the status
	 * moves from redirected to rewarded here.
	 */
	public static void onAppInstalled(Context context, String packageName) {
		// isActive is set true after CROSS_INSTALL_APPS is filled in onCreate, and set false in
		// onDestroy, which also resets the array to null.
		if (isActive && wasRedirectedToApp(context, packageName)) {
			CrossInstallApp installedApp = null;
			for (CrossInstallApp item : CROSS_INSTALL_APPS) {
				if (item.packageName.equalsIgnoreCase(packageName)) {
					installedApp = item;
					break;
				}
			}
			// A redirected package that is not in the list gets nothing.
			if (installedApp != null) {
				TFASharedPreferencesManager sessionPref = new TFASharedPreferencesManager(
						context);
				sessionPref.addXOREncryptedSharedPreferenceInt(
						"USER_TOTAL_NO_OF_COINS", installedApp.rewardAmount);
				setAppStatus(context, packageName, APP_INSTALL_REWARDED);
				TFAPopUps
						.showToastLong(
								context,
								"Congratulations!!!\nYou are rewarded with "
										+ installedApp.rewardAmount
										+ " "
										+ installedApp.getRewardType()
										+ "  on installing \""
										+ installedApp.appName + "\".");
				KAppsKPI.logClickEvent("CAT_CROSS_APP_INSTALL", "COMPLETED",
						"User installed " + installedApp.packageName
								+ ". Rewarded Instantly.");
			}
		}
	}

	/**
	 * Only shows the alert and logs; the caller in this class pays and records the status itself.
	 */
	public static void showInstalledAppDialog(Activity context,
			CrossInstallApp installedApp) {
		TFAPopUps
				.showAlert(
						context,
						"Congratulations!!!\nYou are rewarded with "
								+ installedApp.rewardAmount
								+ " "
								+ installedApp.getRewardType()
								+ "  on installing \"" + installedApp.appName
								+ "\".");
		KAppsKPI.logClickEvent("CAT_CROSS_APP_INSTALL", "COMPLETED",
				"User installed " + installedApp.packageName
						+ ". Rewarded later.");
	}

	/**
	 * Only warns. The dialog cannot be dismissed by tapping outside it and offers Cancel or the
	 * device settings; the video request has already been made by then.
	 */
	public void checkInternetAvailability() {
		if (!isConnectedToInternet(mContext)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setCancelable(false);
			builder.setTitle("No Internet");
			builder.setMessage("Looks you are not connected to Internet.\n"
					+ "Please enable your internet from settings.");
			builder.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(
								DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					});
			builder.setPositiveButton("Internet Settings",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(
								DialogInterface dialog,
								int which) {
							mContext.startActivity(new Intent(
									Settings.ACTION_SETTINGS));
							dialog.dismiss();
						}

					});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/**
	 * Reports a connection if any network is connected or still connecting, so a link that is
	 * still coming up counts. With no ConnectivityManager or no network info, it returns false.
	 */
	public static boolean isConnectedToInternet(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (int i = 0; i < info.length; i++)
					if (info[i].getState() == NetworkInfo.State.CONNECTED
							|| info[i].getState() == NetworkInfo.State.CONNECTING) {
						return true;
					}

		} else {
			return false;
		}
		return false;
	}

}
