/*
 * Robolectric tests for the Store screen, which is opened from the game menu, and for the in-app
 * shop and free-coins screens it starts. Before each test, the game is started and the menu is
 * tapped. The Store is then built from the intent that tap started. Tests drive the screens by
 * clicking views and check the labels, toasts and dialogs that result. They also read and write
 * the coin and gem balances through TFASharedPreferencesManager's XOR methods, which the screens
 * share. The open helper follows each screen-starting button to the activity it launches. The
 * install helper adds packages to Robolectric's package manager, and PaidHelper replaces the
 * shop's billing so purchases succeed.
 */
package com.selteren.angrychickens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.inappbilling.ver3.util.IabHelper;
import com.inappbilling.ver3.util.IabResult;
import com.inappbilling.ver3.util.Purchase;
import com.quarolin.chickensonfire.R;
import com.selteren.angrychickens.GameTestSupport;
import com.selteren.angrychickens.managers.TFASharedPreferencesManager;
import com.tortemex.GetFreeCoinsActivity;

/** The Store, the in-app shop and the free-coins screen, each reached from the menu's Store area. */
@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest {

	/**
	 * Preference keys for the two balances, so tests read and write the same entries the screens
	 * use.
	 */
	private static final String COINS = TFASharedPreferencesManager.SharedPreferencesNames.USER_TOTAL_NO_OF_COINS;
	private static final String GEMS = TFASharedPreferencesManager.SharedPreferencesNames.USER_TOTAL_NO_OF_GEMS;
	/**
	 * Package names of promoted apps; the tests show CANDY's row is titled "Candy Boom Addiction"
	 * and is listed first.
	 */
	private static final String CANDY = "com.quarolin.candyboom";
	private static final String PLANTS = "com.quarolin.plantsmania";
	private static final String PIRATES = "com.quarolin.piratesclashonjewels";

	/** Buy button, price, next value and progress bar of the five upgrades. */
	private static final int[][] UPGRADES = {
			{ R.id.iv_buy_inc_no_of_fires_capacity, R.id.tv_coins_req_inc_no_of_fires_capacity, R.id.tv_desc_inc_no_of_fires_capacity, R.id.pb_inc_no_of_fires_capacity },
			{ R.id.iv_buy_inc_damage_factor, R.id.tv_coins_req_inc_damage_factor, R.id.tv_desc_inc_damage_factor, R.id.pb_inc_damage_factor },
			{ R.id.iv_buy_inc_bullets_velocity, R.id.tv_coins_req_inc_bullets_velocity, R.id.tv_desc_inc_bullets_velocity, R.id.pb_inc_bullets_velocity },
			{ R.id.iv_buy_inc_bullets_rate_of_fire, R.id.tv_coins_req_inc_bullets_rate_of_fire, R.id.tv_desc_inc_bullets_rate_of_fire, R.id.pb_inc_bullets_rate_of_fire },
			{ R.id.iv_buy_inc_no_of_rockets_capacity, R.id.tv_coins_req_inc_no_of_rockets_capacity, R.id.tv_desc_inc_no_of_rockets_capacity, R.id.pb_inc_no_of_rockets_capacity } };

	private TFAMainGameActivity mGame;
	/**
	 * The controller is kept so tests can pause and resume the same Store and make it reread its
	 * balances.
	 */
	private ActivityController<Store> mStoreController;
	private Store mStore;
	/**
	 * Built on the game's context; a second manager built the same way reads the same values, as
	 * the masking test shows.
	 */
	private TFASharedPreferencesManager mPrefs;

	@Before
	public void openTheStoreFromTheMenu() {
		mGame = GameTestSupport.startGame();
		// The tap at these screen coordinates must start the Store; the next assertion fails first
		// if it does not.
		GameTestSupport.tap(mGame, 288, 424);
		// getNextStartedActivity removes the intent it returns, so later open calls see only
		// intents started afterwards.
		final Intent intent = shadowOf(mGame).getNextStartedActivity();
		assertEquals(Store.class.getName(), intent.getComponent().getClassName());
		// setup runs the lifecycle through resume, and building from the started intent passes
		// along anything the game put in it.
		mStoreController = Robolectric.buildActivity(Store.class, intent).setup();
		mStore = mStoreController.get();
		mPrefs = new TFASharedPreferencesManager(mGame);
	}

	// ---- what the player does ----

	@Test
	public void storeShowsBalancesSellsUpgradesAndItemsAndOpensItsScreens() {
		// A fresh game starts with 0 coins and 40 gems.
		assertEquals("0 Coins", text(mStore, R.id.tv_no_of_user_coins));
		assertEquals("40 Gems", text(mStore, R.id.tv_no_of_user_diamonds));
		assertNoMoney(R.id.iv_buy_inc_damage_factor, "Not Enough Coins");

		mStore.findViewById(R.id.iv_buy_buy_shield).performClick();
		mStore.findViewById(R.id.iv_buy_buy_mega_bomb).performClick();
		// 40 gems less 10 for the shield and 10 for the mega bomb leaves 20, below the 100 the
		// ten-bomb pack needs.
		assertEquals("20 Gems", text(mStore, R.id.tv_no_of_user_diamonds));
		assertEquals("Count: 1", text(mStore, R.id.tv_current_count_buy_shield));
		assertEquals("Count: 1", text(mStore, R.id.tv_current_count_buy_mega_bomb_10));
		assertNoMoney(R.id.iv_buy_buy_mega_bomb_10, "Not Enough Gems");

		// Coins earned elsewhere show when the player comes back.
		mStoreController.pause();
		mPrefs.setXOREncryptedSharedPreferenceInt(COINS, 2500);
		mStoreController.resume();
		assertEquals("2500 Coins", text(mStore, R.id.tv_no_of_user_coins));
		final String[] next = { "Increase No. Of Fires Capacity to 5", "Increase Fire Damage to 1.6", "Increase Fire Speed to 600",
				"Increase Fire Rate to 4.5", "Increase No. Of Rockets Capacity to 6" };
		final int[] progress = { 20, 20, 12, 17, 20 };
		// Each first level costs 500, so the five clicks spend 5 × 500 = 2500 and leave 0 coins.
		// Each price label then shows the second level's 2500.
		for (int i = 0; i < UPGRADES.length; i++) {
			mStore.findViewById(UPGRADES[i][0]).performClick();
			assertEquals(next[i], text(mStore, UPGRADES[i][2]));
			assertEquals("2500\nCoins", text(mStore, UPGRADES[i][1]));
			assertEquals(progress[i], ((ProgressBar) mStore.findViewById(UPGRADES[i][3])).getProgress());
		}
		assertEquals("0 Coins", text(mStore, R.id.tv_no_of_user_coins));

		open(mStore, R.id.btn_buy_more_coins_diamonds, InAppActivity.class);
		open(mStore, R.id.btn_get_free, GetFreeCoinsActivity.class);
		mStore.findViewById(R.id.btn_close).performClick();
		assertTrue(mStore.isFinishing());
	}

	@Test
	public void shopListsThePacksAndAnUnpaidBuyEndsInTheErrorDialog() {
		// With the shop's own billing helper left in place, the first pack's buy ends in an error
		// dialog, and no balance changes.
		final InAppActivity shop = open(mStore, R.id.btn_buy_more_coins_diamonds, InAppActivity.class);
		final String[] packs = { "5000 Coins $0.99", "50000 Coins $4.98", "150000 Coins $9.91", "400000 Coins $19.93",
				"1000000 Coins $29.92 best", "10 Gems $0.99", "60 Gems $4.98", "150 Gems $9.97", "350 Gems $19.94",
				"570 Gems $29.92", "2000 Gems $99.77 best" };
		final ViewGroup list = shop.findViewById(R.id.lin_container);
		assertEquals(packs.length, list.getChildCount());
		for (int i = 0; i < packs.length; i++) {
			final View pack = list.getChildAt(i);
			// Each row reads as amount, type and price, plus " best" when the best-choice badge is
			// visible.
			assertEquals(packs[i], text(pack, R.id.tv_product_amount) + " " + text(pack, R.id.tv_product_type) + " "
					+ text(pack, R.id.tv_product_price) + (pack.findViewById(R.id.iv_best_choice).getVisibility() == View.VISIBLE ? " best" : ""));
		}

		list.getChildAt(0).findViewById(R.id.btn_product_buy).performClick();
		// Idling the main looper runs posted work, so the dialog exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Error: Error purchasing"));
		assertEquals(0, mPrefs.getXORDecryptedSharedPrefernceInt(COINS));
		assertEquals(40, mPrefs.getXORDecryptedSharedPrefernceInt(GEMS));
		shop.findViewById(R.id.btn_close).performClick();
		assertTrue(shop.isFinishing());
	}

	@Test
	public void freeCoinsPaysOnceForAPromotedAppInstalledFromItsRow() {
		final GetFreeCoinsActivity free = open(mStore, R.id.btn_get_free, GetFreeCoinsActivity.class);
		final ViewGroup rows = free.findViewById(R.id.lin_container);
		assertEquals(3, rows.getChildCount());
		assertEquals("Candy Boom Addiction", text(rows.getChildAt(0), R.id.tv_top));
		// Clicking a row opens its market page with a referrer, and marks the app as sent from
		// here.
		rows.getChildAt(0).performClick();
		final Intent page = shadowOf(free).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertTrue(page.getDataString().startsWith("market://details?id=" + CANDY + "&referrer="));

		// The video stand-in never completes a video; online no dialog shows.
		final int dialogs = ShadowDialog.getShownDialogs().size();
		free.findViewById(R.id.watch_video_container_coins).performClick();
		free.findViewById(R.id.watch_video_container_gems).performClick();
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		// Every network is set to disconnected, after which the coins video button shows the "No
		// Internet" alert and pays nothing.
		for (NetworkInfo network : ((ConnectivityManager) free.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
			shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		free.findViewById(R.id.watch_video_container_coins).performClick();
		assertEquals("No Internet", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(0, mPrefs.getXORDecryptedSharedPrefernceInt(COINS));
		assertEquals(40, mPrefs.getXORDecryptedSharedPrefernceInt(GEMS));

		// Installed while the screen is open, it pays at once; its row, still shown, pays no more.
		install(CANDY);
		// The row was clicked before the install, so reporting the install pays 5000 coins.
		GetFreeCoinsActivity.onAppInstalled(free, CANDY);
		assertEquals(5000, mPrefs.getXORDecryptedSharedPrefernceInt(COINS));
		rows.getChildAt(0).performClick();
		free.findViewById(R.id.btn_close).performClick();
		assertTrue(free.isFinishing());

		// Two more visits list only the two unpaid apps and leave the balance at 5000, so a paid
		// app is not paid again.
		for (int visit = 0; visit < 2; visit++) {
			final GetFreeCoinsActivity back = open(mStore, R.id.btn_get_free, GetFreeCoinsActivity.class);
			assertEquals(2, ((ViewGroup) back.findViewById(R.id.lin_container)).getChildCount());
			assertEquals(5000, mPrefs.getXORDecryptedSharedPrefernceInt(COINS));
		}
		// Pausing and resuming makes the Store reread and show the new balance.
		mStoreController.pause().resume();
		assertEquals("5000 Coins", text(mStore, R.id.tv_no_of_user_coins));
	}

	// ---- the rules they rest on ----

	@Test
	public void eachUpgradeCostsItsLevelsPriceUpToItsCapThenShowsFull() {
		// Level prices per upgrade in UPGRADES order; the row lengths give each upgrade's number
		// of levels: 5, 5, 8, 6 and 5.
		final int[][] prices = { { 500, 2500, 10000, 30000, 60000 }, { 500, 2500, 10000, 30000, 60000 },
				{ 500, 2500, 10000, 30000, 60000, 90000, 120000, 150000 }, { 500, 2500, 10000, 30000, 60000, 90000 },
				{ 500, 2500, 10000, 30000, 60000 } };
		for (int i = 0; i < UPGRADES.length; i++) {
			for (int price : prices[i]) {
				// The balance is reset before every level, so after the click it must equal
				// exactly 1000000 minus that level's price.
				mPrefs.setXOREncryptedSharedPreferenceInt(COINS, 1000000);
				assertEquals(price + "\nCoins", text(mStore, UPGRADES[i][1]));
				// A Store opened now shows the same price and next value.
				final Store reopened = Robolectric.buildActivity(Store.class).setup().get();
				assertEquals(price + "\nCoins", text(reopened, UPGRADES[i][1]));
				assertEquals(lastWord(text(mStore, UPGRADES[i][2])), lastWord(text(reopened, UPGRADES[i][2])));
				mStore.findViewById(UPGRADES[i][0]).performClick();
				assertEquals(1000000 - price, mPrefs.getXORDecryptedSharedPrefernceInt(COINS));
			}
			// After the last level the label reads "Full" and the bar is at 100. Another click
			// charges nothing: for fire rate the balance stays 1000000 − 90000 = 910000.
			assertEquals("Full", text(mStore, UPGRADES[i][1]));
			assertEquals("Full", text(Robolectric.buildActivity(Store.class).setup().get(), UPGRADES[i][1]));
			assertEquals(100, ((ProgressBar) mStore.findViewById(UPGRADES[i][3])).getProgress());
			mStore.findViewById(UPGRADES[i][0]).performClick();
			assertEquals(1000000 - prices[i][prices[i].length - 1], mPrefs.getXORDecryptedSharedPrefernceInt(COINS));
		}
	}

	@Test
	public void aPurchaseNeedsTheWholePrice() {
		// 499 is one short of the first 500 level, so the buy is refused and the price label is
		// unchanged.
		mPrefs.setXOREncryptedSharedPreferenceInt(COINS, 499);
		assertNoMoney(R.id.iv_buy_inc_no_of_fires_capacity, "Not Enough Coins");
		assertEquals(499, mPrefs.getXORDecryptedSharedPrefernceInt(COINS));
		assertEquals("500\nCoins", text(mStore, R.id.tv_coins_req_inc_no_of_fires_capacity));
		mPrefs.setXOREncryptedSharedPreferenceInt(COINS, 500);
		mStore.findViewById(R.id.iv_buy_inc_no_of_fires_capacity).performClick();
		assertEquals(0, mPrefs.getXORDecryptedSharedPrefernceInt(COINS));

		// At 9 gems both 10-gem items are refused; at 10 the shield is bought. The ten-bomb pack
		// is refused at 99 and bought at 100, leaving 0.
		mPrefs.setXOREncryptedSharedPreferenceInt(GEMS, 9);
		assertNoMoney(R.id.iv_buy_buy_shield, "Not Enough Gems");
		assertNoMoney(R.id.iv_buy_buy_mega_bomb, "Not Enough Gems");
		assertEquals(9, mPrefs.getXORDecryptedSharedPrefernceInt(GEMS));
		mPrefs.setXOREncryptedSharedPreferenceInt(GEMS, 10);
		mStore.findViewById(R.id.iv_buy_buy_shield).performClick();
		mPrefs.setXOREncryptedSharedPreferenceInt(GEMS, 99);
		assertNoMoney(R.id.iv_buy_buy_mega_bomb_10, "Not Enough Gems");
		mPrefs.setXOREncryptedSharedPreferenceInt(GEMS, 100);
		mStore.findViewById(R.id.iv_buy_buy_mega_bomb_10).performClick();
		assertEquals(0, mPrefs.getXORDecryptedSharedPrefernceInt(GEMS));
		assertEquals("Count: 1", text(mStore, R.id.tv_current_count_buy_shield));
		assertEquals("Count: 10", text(mStore, R.id.tv_current_count_buy_mega_bomb));
	}

	@Test
	public void balancesAreKeptMaskedAndReadBack() {
		// Adds go through the mask: 5000 + 1234 = 6234 is read back by a new manager, while the
		// raw stored int differs.
		mPrefs.addXOREncryptedSharedPreferenceInt(COINS, 5000);
		mPrefs.addXOREncryptedSharedPreferenceInt(COINS, 1234);
		assertEquals(6234, new TFASharedPreferencesManager(mGame).getXORDecryptedSharedPrefernceInt(COINS));
		assertNotEquals(6234, mPrefs.getSharedPreferenceInt(COINS));
		// A spent balance stays spent: zero is not taken for "not set" by the next manager.
		mPrefs.setXOREncryptedSharedPreferenceInt(GEMS, 0);
		assertEquals(0, new TFASharedPreferencesManager(mGame).getXORDecryptedSharedPrefernceInt(GEMS));
	}

	@Test
	public void boughtRateOfFireShortensThePlanesFiringPeriod() {
		// The plane starts at 0.17. Buying all six fire-rate levels, closing the Store and tapping
		// the game screen leaves it at 0.11.
		assertEquals(0.17f, mGame.getEntitiesManagerAPST().getPlane().mBulletsRateOfFire, 0.001f);
		mPrefs.setXOREncryptedSharedPreferenceInt(COINS, 1000000);
		for (int i = 0; i < 6; i++) {
			mStore.findViewById(R.id.iv_buy_inc_bullets_rate_of_fire).performClick();
		}
		mStore.findViewById(R.id.btn_close).performClick();
		GameTestSupport.tap(mGame, 402, 423);
		assertEquals(0.11f, mGame.getEntitiesManagerAPST().getPlane().mBulletsRateOfFire, 0.001f);
	}

	@Test
	public void onlyARedirectedAppThatIsInstalledPaysAndOnlyOnce() {
		// PLANTS is installed before the screen opens, so only two rows are listed, and it never
		// pays.
		install(PLANTS);
		GetFreeCoinsActivity free = open(mStore, R.id.btn_get_free, GetFreeCoinsActivity.class);
		final ViewGroup rows = free.findViewById(R.id.lin_container);
		assertEquals(2, rows.getChildCount());
		rows.getChildAt(0).performClick();
		rows.getChildAt(1).performClick();
		free.finish();

		install(PIRATES);
		free = open(mStore, R.id.btn_get_free, GetFreeCoinsActivity.class);
		// Both rows were clicked but only PIRATES was installed afterwards, so exactly one 5000
		// reward is paid.
		assertEquals(5000, mPrefs.getXORDecryptedSharedPrefernceInt(COINS));
		assertEquals("Candy Boom Addiction", text(((ViewGroup) free.findViewById(R.id.lin_container)).getChildAt(0), R.id.tv_top));
		free.finish();

		// A paid app stays paid and off the list when it is removed and put back.
		shadowOf(mGame.getPackageManager()).deletePackage(PIRATES);
		free = open(mStore, R.id.btn_get_free, GetFreeCoinsActivity.class);
		assertEquals(1, ((ViewGroup) free.findViewById(R.id.lin_container)).getChildCount());
		install(PIRATES);
		open(mStore, R.id.btn_get_free, GetFreeCoinsActivity.class);
		assertEquals(5000, mPrefs.getXORDecryptedSharedPrefernceInt(COINS));
	}

	@Test
	public void aPaidAndConsumedPurchaseAddsItsCoinsOrGems() {
		final InAppActivity shop = open(mStore, R.id.btn_buy_more_coins_diamonds, InAppActivity.class);
		// The helper is replaced before any click, so both buys use PaidHelper.
		shop.mHelper = new PaidHelper(shop);
		final ViewGroup list = shop.findViewById(R.id.lin_container);
		// Row 1 is the 50000-coin pack and row 5 the 10-gem pack, so gems go from 40 to 50.
		list.getChildAt(1).findViewById(R.id.btn_product_buy).performClick();
		list.getChildAt(5).findViewById(R.id.btn_product_buy).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(50000, mPrefs.getXORDecryptedSharedPrefernceInt(COINS));
		assertEquals(50, mPrefs.getXORDecryptedSharedPrefernceInt(GEMS));
	}

	/** Billing that answers paid, and consumes what was paid for: test code only. */
	private static class PaidHelper extends IabHelper {

		PaidHelper(Context pContext) {
			super(pContext, "");
		}

		@Override
		public void launchPurchaseFlow(Activity pActivity, final String pSku, int pRequestCode, final OnIabPurchaseFinishedListener pListener) {
			// Answers with code 0 and a purchase for the requested sku; the balances in
			// aPaidAndConsumedPurchaseAddsItsCoinsOrGems show the shop treats this as paid.
			deliver(() -> pListener.onIabPurchaseFinished(new IabResult(0, "paid"), new Purchase(pSku)));
		}

		@Override
		public void consumeAsync(final Purchase pPurchase, final OnConsumeFinishedListener pListener) {
			// Consumption is answered for the same purchase, again with code 0.
			deliver(() -> pListener.onConsumeFinished(pPurchase, new IabResult(0, "consumed")));
		}
	}

	/** A buy without the money: the toast, the Get Free pulse, and no charge. */
	private void assertNoMoney(int pBuyButton, String pToast) {
		// The animation is cleared first, so a non-null animation after the click proves this
		// click started the pulse.
		mStore.btnGetFree.clearAnimation();
		mStore.findViewById(pBuyButton).performClick();
		assertEquals(pToast, ShadowToast.getTextOfLatestToast());
		assertNotNull(mStore.btnGetFree.getAnimation());
	}

	/** Clicks a button that starts a screen, and opens that screen as the host would. */
	private static <T extends Activity> T open(Activity pFrom, int pButton, Class<T> pScreen) {
		// The button must start exactly the expected screen, and the intent is consumed here.
		pFrom.findViewById(pButton).performClick();
		final Intent intent = shadowOf(pFrom).getNextStartedActivity();
		assertEquals(pScreen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(pScreen, intent).setup().get();
	}

	/** Installs an app with a launcher activity in Robolectric's package manager. */
	private void install(String pPackage) {
		final ShadowPackageManager packages = shadowOf(mGame.getPackageManager());
		final PackageInfo info = new PackageInfo();
		info.packageName = pPackage;
		packages.installPackage(info);
		// The launcher filter gives the package a MAIN/LAUNCHER activity, as a normally installed
		// app has.
		final ComponentName main = packages.addActivityIfNotPresent(new ComponentName(pPackage, pPackage + ".Main")).getComponentName();
		final IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(main, launcher);
	}

	private static String lastWord(String pText) {
		// When there is no space, lastIndexOf gives −1, so the whole string is returned.
		return pText.substring(pText.lastIndexOf(' ') + 1);
	}

	/**
	 * Throws if the id is missing or its view is not a TextView.
	 */
	private static String text(Activity pActivity, int pId) {
		return ((TextView) pActivity.findViewById(pId)).getText().toString();
	}

	private static String text(View pView, int pId) {
		return ((TextView) pView.findViewById(pId)).getText().toString();
	}
}
