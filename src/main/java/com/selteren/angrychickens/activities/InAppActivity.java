/*
 * Shows a store screen of coin and gem packs and sells them through in-app billing, crediting a
 * pack only after its purchase is consumed. onCreate builds one list row per entry of
 * PRODUCTS_ARRAY and starts the billing helper. Once setup succeeds, an inventory query looks for
 * a purchase still owned and sends it to consumption. A buy button launches the purchase flow; its
 * result returns through onActivityResult into the helper and then to mPurchaseFinishedListener,
 * which starts consumption. mConsumeFinishedListener adds the product's reward to a stored total
 * chosen by its type. All the listeners share mHelper and PRODUCTS_ARRAY, and onDestroy disposes
 * the helper.
 */
package com.selteren.angrychickens.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarolin.chickensonfire.R;
import com.inappbilling.ver3.util.IabHelper;
import com.inappbilling.ver3.util.IabResult;
import com.inappbilling.ver3.util.Inventory;
import com.inappbilling.ver3.util.Purchase;
import com.selteren.angrychickens.constants.AppLevelConstants;
import com.selteren.angrychickens.managers.TFASharedPreferencesManager;
import com.selteren.angrychickens.thirdparty.KAppsKPI;
import com.selteren.angrychickens.utils.TFACommonUtils;
import com.selteren.angrychickens.utils.TFALog;
import com.selteren.angrychickens.utils.TFAPopUps;

public class InAppActivity extends Activity {

	// The helper object
	IabHelper mHelper;
	String TAG = "IN_APP";

	/**
	 * Holds one inflated row per product; rows are only ever added to it, in array order.
	 */
	private LinearLayout linContainer;
	private LayoutInflater layoutInflater;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.in_app_layout);
		KAppsKPI.logView("InAppActivity");
		// Must be set before showInAppProductsOnScreen runs at the end of onCreate, because that
		// method inflates every row with it.
		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		linContainer = (LinearLayout) findViewById(R.id.lin_container);

		// Only the typeface of the coin count view is set here; nothing in this class writes its
		// text.
		Typeface customTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/CHEESEBU.TTF");
		((TextView) findViewById(R.id.tv_no_of_user_coins))
				.setTypeface(customTypeface);

		findViewById(R.id.btn_close).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		// The helper is created before the rows exist, so every buy listener finds a non-null
		// mHelper. Its setup reports back asynchronously, so the rows appear without waiting for
		// it.
		initInAppContents();
		showInAppProductsOnScreen();
	}

	/**
	 * Creates the billing helper with the app's public key constant and starts setup. On success
	 * it chains straight into an inventory query answered by mGotInventoryListener. On failure it
	 * shows an alert and stops, so no inventory query is made.
	 */
	public void initInAppContents() {

		Log.d(TAG, "Creating IAB helper.");
		mHelper = new IabHelper(this,
				AppLevelConstants.IN_APP_BASE_64_ENCODED_PUBLIC_KEY);

		mHelper.enableDebugLogging(false);

		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					complain("Problem setting up in-app billing: " + result);
					return;
				}

				// IAB is fully set up. Now, let's get an inventory of stuff we
				// own.
				Log.d(TAG, "Setup successful. Querying inventory.");
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});
	}

	/**
	 * Every billing error goes through here: it is logged at error level and then shown to the
	 * user in a dialog prefixed with "Error: ".
	 */
	void complain(String message) {
		Log.e(TAG, "**** TrivialDrive Error: " + message);
		alert("Error: " + message);
	}

	/**
	 * Builds a dialog whose single neutral button has a null listener, so pressing OK only closes
	 * it.
	 */
	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}

	private void updateUi() {
	}

	/**
	 * true shows the wait view and hides the main one; false does the reverse. The two views are
	 * always toggled as a pair, so exactly one of them is visible after each call.
	 */
	void setWaitScreen(boolean set) {
		findViewById(R.id.screen_main).setVisibility(
				set ? View.GONE : View.VISIBLE);
		findViewById(R.id.screen_wait).setVisibility(
				set ? View.VISIBLE : View.GONE);
	}

	// Listener that's called when we finish querying the items and
	// subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

		// Checks the products in array order and consumes the first one the inventory still owns,
		// then returns at once. At most one purchase is consumed per query: if both com.coins_5000
		// and com.gems_10 were owned, only com.coins_5000 would be consumed here. On that path the
		// wait screen is cleared later by the consume listener rather than here.
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");

			// Is it a failure?
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}

			Log.d(TAG, "Query inventory was successful.");

			if (PRODUCTS_ARRAY != null) {
				for (InAppProduct inAppProductBO : PRODUCTS_ARRAY) {

					if (inventory.hasPurchase(inAppProductBO.productName)) {
						// bought, and consume it immediately
						Log.d(TAG, "We have " + inAppProductBO.productName
								+ ". Consuming it.");
						KAppsKPI.logClickEvent("InApp Pended for Consumption = "
								+ inAppProductBO.productName);
						mHelper.consumeAsync(
								inventory.getPurchase(inAppProductBO.productName),
								mConsumeFinishedListener);
						return;
					}
				}
			}

			// Reached only when the query succeeded and none of the listed products is owned.
			updateUi();
			setWaitScreen(false);
			Log.d(TAG, "Initial inventory query finished; enabling main UI.");
		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {

		// On success, finds each product whose SKU equals the purchase's SKU exactly, case
		// included, and adds its reward to the total for its type. For example, consuming
		// com.gems_60 adds 60 to USER_TOTAL_NO_OF_DIAMONDS and shows "60 Gems have been added
		// successfully".
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase
					+ ", result: " + result);

			if (result.isSuccess()) {
				// successfully consumed, so we apply the effects of the item in
				// our
				// game world's logic

				Log.d(TAG, "Consumption successful. Provisioning.");

				for (InAppProduct inAppProductBO : PRODUCTS_ARRAY) {
					if (purchase.getSku().equals(inAppProductBO.productName)) {

						// The reward is stored under a fixed preference key through this manager's
						// add method, so it accumulates onto the existing total rather than
						// replacing it.
						TFASharedPreferencesManager prefManager = new TFASharedPreferencesManager(
								InAppActivity.this);
						// A product type other than the two constants credits nothing, but is
						// still logged as consumed below.
						switch (inAppProductBO.productType) {
						case InAppProduct.TYPE_COINS:
							prefManager
									.addXOREncryptedSharedPreferenceInt(
											"USER_TOTAL_NO_OF_COINS",
											inAppProductBO.productRewardAmount);
							TFAPopUps
									.showToastShort(
											InAppActivity.this,
											inAppProductBO.productRewardAmount
													+ " Coins have been added successfully");
							break;

						case InAppProduct.TYPE_GEMS:
							prefManager
									.addXOREncryptedSharedPreferenceInt(
											"USER_TOTAL_NO_OF_DIAMONDS",
											inAppProductBO.productRewardAmount);
							TFAPopUps
									.showToastShort(
											InAppActivity.this,
											inAppProductBO.productRewardAmount
													+ " Gems have been added successfully");
							break;

						}
						KAppsKPI.logClickEvent("InApp Consumed = "
								+ inAppProductBO.productName);
						Log.d(TAG, inAppProductBO.productName + " Provisioned.");
					}
				}
			} else {
				complain("Error while consuming: " + result);
			}
			// Runs after both success and failure, so the wait screen is always cleared when a
			// consumption ends.
			updateUi();
			setWaitScreen(false);
			Log.d(TAG, "End consumption flow.");
		}
	};

	// We're being destroyed. It's important to dispose of the helper here!
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Disposal and unbinding share one try block, so an exception from either is only logged
		// and never escapes onDestroy.
		try {
			Log.d(TAG, "Destroying helper.");
			if (mHelper != null) {
				mHelper.dispose();
			}
			mHelper = null;

			TFACommonUtils.unbindDrawables(findViewById(R.id.rlt_main));
			System.gc();
		} catch (Exception e) {
			TFALog.e("Some Exception occured in unbinding drawables in onDestroy()->"
					+ this.getClass());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);
		// The helper gets the first look at every activity result. A purchase flow started with
		// RC_REQUEST is completed here, and the helper then calls mPurchaseFinishedListener.
		// Results it does not claim fall through to the default handling.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {

			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}

	/**
	 * Each entry lists its type, reward amount, SKU (stored as productName), label, display price
	 * text and best-choice flag. The array order sets the order of the rows on screen, their
	 * alternating backgrounds and the order in which the inventory is checked.
	 */
	private InAppProduct[] PRODUCTS_ARRAY = {
			new InAppProduct(InAppProduct.TYPE_COINS, 5000, "com.coins_5000",
					"Coins", "$0.99", false),
			new InAppProduct(InAppProduct.TYPE_COINS, 50000, "com.coins_50000",
					"Coins", "$4.98", false),
			new InAppProduct(InAppProduct.TYPE_COINS, 150000,
					"com.coins_150000", "Coins", "$9.91", false),
			new InAppProduct(InAppProduct.TYPE_COINS, 400000,
					"com.coins_400000", "Coins", "$19.93", false),
			new InAppProduct(InAppProduct.TYPE_COINS, 1000000,
					"com.coins_1000000", "Coins", "$29.92", true),
			new InAppProduct(InAppProduct.TYPE_GEMS, 10, "com.gems_10",
					"Gems", "$0.99", false),
			new InAppProduct(InAppProduct.TYPE_GEMS, 60, "com.gems_60",
					"Gems", "$4.98", false),
			new InAppProduct(InAppProduct.TYPE_GEMS, 150, "com.gems_150",
					"Gems", "$9.97", false),
			new InAppProduct(InAppProduct.TYPE_GEMS, 350, "com.gems_350",
					"Gems", "$19.94", false),
			new InAppProduct(InAppProduct.TYPE_GEMS, 570, "com.gems_570",
					"Gems", "$29.92", false),
			new InAppProduct(InAppProduct.TYPE_GEMS, 2000, "com.gems_2000",
					"Gems", "$99.77", true) };

	/**
	 * A plain inner holder for one store entry. The SKU in productName is what links a row, a
	 * purchase and an inventory entry together.
	 */
	public class InAppProduct {

		public static final int TYPE_COINS = 0;
		public static final int TYPE_GEMS = 1;

		public int productType;
		public int productRewardAmount;
		public String productName;
		public String productDescription;
		public String productPrice;
		public boolean isBest;

		public InAppProduct(int pProductType, int pRewardAmount,
				String pProductName, String pProductDesc, String pProuctPrice,
				boolean pIsBest) {
			productType = pProductType;
			productRewardAmount = pRewardAmount;
			productName = pProductName;
			productDescription = pProductDesc;
			productPrice = pProuctPrice;
			isBest = pIsBest;
		}

	}

	/**
	 * Inflates one row per product, fills in its amount, label, price and best-choice badge, and
	 * wires its buy button. The row is then appended to the container and given a background by
	 * its position. Any exception stops the remaining rows from being added and shows a fatal
	 * error dialog with the exception message.
	 */
	public void showInAppProductsOnScreen() {

		try {
			int count = 0;
			// final so that the buy button's click listener can capture this product.
			for (final InAppProduct inAppProductBO : PRODUCTS_ARRAY) {
				View view = layoutInflater.inflate(R.layout.in_app_list_item,
						null);

				TextView tvProductAmount = (TextView) view
						.findViewById(R.id.tv_product_amount);
				tvProductAmount.setText(String.valueOf(
						inAppProductBO.productRewardAmount));

				TextView tvProductDesc = (TextView) view
						.findViewById(R.id.tv_product_type);
				tvProductDesc
						.setText(String.valueOf(
								inAppProductBO.productDescription));

				TextView tvProductPrice = (TextView) view
						.findViewById(R.id.tv_product_price);
				tvProductPrice.setText(String.valueOf(
						inAppProductBO.productPrice));

				if (inAppProductBO.isBest) {
					view.findViewById(R.id.iv_best_choice).setVisibility(
							View.VISIBLE);
				} else {
					view.findViewById(R.id.iv_best_choice).setVisibility(
							View.GONE);
				}

				view.findViewById(R.id.btn_product_buy).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Starts the purchase of this row's SKU. Its outcome arrives later
								// through onActivityResult, not synchronously here.
								mHelper.launchPurchaseFlow(
										InAppActivity.this,
										inAppProductBO.productName,
										RC_REQUEST,
										mPurchaseFinishedListener);
								KAppsKPI.logClickEvent("InApp Btn Buy Product = "
										+ inAppProductBO.productName);
							}
						});

				linContainer.addView(view, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

				// The background alternates by row index, not by product type. Index 0
				// (com.coins_5000) gets the coins background, index 1 (com.coins_50000) gets the
				// gems background, and so on.
				if (count % 2 == 0) {
					view.findViewById(R.id.rlt_store).setBackgroundResource(
							R.drawable.bg_in_app_list_item_coins);
				} else {
					view.findViewById(R.id.rlt_store).setBackgroundResource(
							R.drawable.bg_in_app_list_item_gems);
				}

				count++;
			}
		} catch (Exception e) {
			TFAPopUps.showFatalErrorDialog(
					InAppActivity.this,
					"Some error occured in displaying InApp Products"
							+ e.getMessage());
		}

	}

	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

		// On failure, shows an alert and clears the wait screen. On success, it matches the SKU
		// against every product ignoring case and starts consumption for each match. Crediting
		// happens only in the consume listener.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: "
					+ purchase);

			if (result.isFailure()) {
				complain("Error purchasing: " + result);
				setWaitScreen(false);
				return;
			}

			Log.d(TAG, "Purchase successful.");

			for (InAppProduct inAppProductBO : PRODUCTS_ARRAY) {
				if (purchase.getSku().equalsIgnoreCase(
						inAppProductBO.productName)) {
					Log.d(TAG, "Purchase is " + inAppProductBO.productName
							+ ". Starting its consumption now.");
					KAppsKPI.logClickEvent("InApp Purchased = "
							+ inAppProductBO.productName);
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				}
			}
		}
	};
}
