/*
 * Runs the in-game store screen, where coins buy stepwise upgrades and gems buy consumable items.
 * setBasicConents binds the views and fills each of the five upgrade rows from stored levels: a
 * label naming the next level, a price or "Full", and a progress bar. Every buy button reports to
 * onClick, which passes a choice code from 0 to 7 to VerifyAndPurchase. That method checks the
 * balance against a price from getNextUpdatePrice, deducts it, saves the new level or count, and
 * redraws the row with the same formulas setBasicConents uses. onResume re-reads both balances
 * whenever the screen comes back to the front.
 */
package com.selteren.angrychickens.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tortemex.GetFreeCoinsActivity;
import com.quarolin.chickensonfire.R;
import com.selteren.angrychickens.managers.TFASharedPreferencesManager;
import com.selteren.angrychickens.thirdparty.KAppsKPI;
import com.selteren.angrychickens.utils.TFACommonUtils;
import com.selteren.angrychickens.utils.TFALog;
import com.selteren.angrychickens.utils.TFAPopUps;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The activity registers itself as the one click listener for every button, so every purchase runs
 * inside onClick on the UI thread.
 */
public class Store extends Activity implements View.OnClickListener {
	/**
	 * Shared by every method here. Coin and gem balances go through its XOR read and write pair,
	 * while upgrade levels and item counts use the plain int and float getters and
	 * setSharedPreference; each key is read and written through the same pair.
	 */
	TFASharedPreferencesManager mSharedPrefManager;
	/**
	 * Each upgrade has a "ToX" label naming the next level and an "Upgrade" label holding the
	 * price or "Full". Both are set in setBasicConents and rewritten after each successful
	 * purchase.
	 */
	TextView txt_No_Of_User_Coins, txt_No_Of_User_Gems, tvIncNoOfFiresToX,
			tvIncNoOfFiresUpgrade, tvIncNoOfRocketsCapToX,
			tvIncNoOfRocketsCapUpgrade, tvIncBulletsVelocityToX,
			tvIncBulletsVelocityUpgrade, tvIncBulletsRateOfFireToX,
			tvIncBulletsRateOfFireUpgrade, tvIncDamageToX,
			tvIncDamagesUpgrade, txtShieldCount, txtShieldPrice,
			txtMegaBCount, txtMegaBPrice, txtMegaBCount10, txtMegaBPrice10;

	Button btnBuyMore, btnGetFree;
	ImageView ivShield, ivMegaBomb, ivMegaBomb10;
	LinearLayout linNoOfFires, linDamageFactor, linBulletsVelocity,
			linBulletsRateOfFire, linNoOfRocketsCap;

	/**
	 * Pulse animation loaded once and reused. It plays on the Get Free button three seconds after
	 * the screen opens, and again after every purchase refused for lack of coins or gems.
	 */
	Animation animBtnBuy;

	/**
	 * Each bar maps an upgrade's stored level onto 0 to 100, using the same low and high bounds
	 * that limit its price index.
	 */
	ProgressBar pbIncNoOfFires, pbIncBulletsRateOfFire,
			pbIncBulletsVelocity, pbIncDamage, pbIncNoOfRocketsCap;
	
    // Fixed '.' separator so the formatted value can be parsed back with Float.valueOf
    final DecimalFormat decimalFormat = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));


	/**
	 * The layout must be set before setBasicConents runs, because every findViewById call there
	 * depends on it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store4);
		KAppsKPI.logView("Store");
		// Created before setBasicConents, which reads every balance, level and count through it.
		mSharedPrefManager = new TFASharedPreferencesManager(this);


		
		setBasicConents();
	}

	/**
	 * Binds every view and listener and fills each row from storage. The per-upgrade formulas here
	 * are repeated in VerifyAndPurchase, so a change to a range, step or price index has to be
	 * made in both places or the shown price will differ from the charged one.
	 */
	public void setBasicConents() {
		btnBuyMore = (Button) findViewById(R.id.btn_buy_more_coins_diamonds);
		btnBuyMore.setOnClickListener(this);
		btnGetFree = (Button) findViewById(R.id.btn_get_free);
		btnGetFree.setOnClickListener(this);
		animBtnBuy = AnimationUtils.loadAnimation(Store.this,
				R.anim.scale_in_out);
		
		 // This thread only waits. Keeping the three-second sleep off the UI thread leaves the
		 // screen responsive while the delay runs.
		 Thread animate = new Thread()
         {

                 @Override
                 public void run()
                 { 
                	         try
                             {
                                     // An interrupt is ignored, so the animation then starts at
                                     // once instead of after the full delay.
                                     sleep(3000);
                             }
                             catch (InterruptedException e)
                             {
                             }

                             // Views may only be animated from the UI thread, so the start is
                             // posted back there.
                             runOnUiThread(new Runnable()
                             {
                                 
                                 @Override
                                 public void run()
                                 {
                                	 
                                	btnGetFree.startAnimation(animBtnBuy);

                                 }
                             });
                 }

         };
         animate.start();
		
		// Loaded from assets once and applied to the balance labels and the static captions.
		Typeface customTypeface = Typeface.createFromAsset(getAssets(), "fonts/CHEESEBU.TTF");

		txt_No_Of_User_Coins = (TextView) findViewById(R.id.tv_no_of_user_coins);
		txt_No_Of_User_Coins.setTypeface(customTypeface);
		txt_No_Of_User_Gems = (TextView) findViewById(R.id.tv_no_of_user_diamonds);
		txt_No_Of_User_Gems.setTypeface(customTypeface);
		((TextView) findViewById(R.id.tv_consumeable_1)).setTypeface(customTypeface);
		((TextView) findViewById(R.id.tv_consumeable_2)).setTypeface(customTypeface);
		((TextView) findViewById(R.id.tv_consumeable_3)).setTypeface(customTypeface);
		((TextView) findViewById(R.id.tv_you_have)).setTypeface(customTypeface);
		((TextView) findViewById(R.id.tv_and)).setTypeface(customTypeface);

		// No Of Fires
		
		linNoOfFires = (LinearLayout) findViewById(R.id.lin_list_item_inc_no_of_fires_capacity);
		findViewById(R.id.iv_buy_inc_no_of_fires_capacity).setOnClickListener(
				this);
		tvIncNoOfFiresToX = (TextView) findViewById(R.id.tv_desc_inc_no_of_fires_capacity);
		tvIncNoOfFiresUpgrade = (TextView) findViewById(R.id.tv_coins_req_inc_no_of_fires_capacity);

		// Balances are read through the XOR-decoding getter, the same one VerifyAndPurchase uses
		// when it checks and deducts.
		txt_No_Of_User_Coins.setText(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS") + " Coins");
		txt_No_Of_User_Gems.setText(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_DIAMONDS") + " Gems");
		// Fire capacity runs from 3 to 8 in single steps. Below 8 the row shows the next level and
		// its price; at 8 or above it shows "Full".
		if (mSharedPrefManager.getSharedPreferenceInt("currentNoOfFiresCapicity") < 8) {
			int nextUpgradableValue = mSharedPrefManager.getSharedPreferenceInt("currentNoOfFiresCapicity") + 1;
			tvIncNoOfFiresToX.setText("Increase No. Of Fires Capacity to " + nextUpgradableValue);
			
			// The price index is the number of upgrades already bought. For example, capacity 5
			// gives index 2, which costs 10000 coins.
			int firesCapacityUpgradeNo = (mSharedPrefManager.getSharedPreferenceInt("currentNoOfFiresCapicity") - 3) / 1;
			int firesCapacityUpgradePrice = getNextUpdatePrice(firesCapacityUpgradeNo);
			tvIncNoOfFiresUpgrade.setText(firesCapacityUpgradePrice + "\nCoins");
		} else {
			tvIncNoOfFiresToX.setText("Increase No. Of Fires Capacity.");
			tvIncNoOfFiresUpgrade.setText("Full");
		}
		pbIncNoOfFires = (ProgressBar) findViewById(R.id.pb_inc_no_of_fires_capacity);
		// Integer math over the five-step span: 3 gives 0, 5 gives 40 and 8 gives 100.
		int prog = (mSharedPrefManager.getSharedPreferenceInt("currentNoOfFiresCapicity") - 3)
				* 100 / 5;
		pbIncNoOfFires.setProgress(prog);

		// Inc Damage Factor
		linDamageFactor = (LinearLayout) findViewById(R.id.lin_list_item_inc_damage_factor);
		findViewById(R.id.iv_buy_inc_damage_factor).setOnClickListener(this);
		tvIncDamageToX = (TextView) findViewById(R.id.tv_desc_inc_damage_factor);
		
		pbIncDamage = (ProgressBar) findViewById(R.id.pb_inc_damage_factor);
		// Damage spans 1.0 to 2.5, so 1.6 gives 40 and 2.5 gives 100. The cast truncates, while
		// the purchase path rounds the same quotient.
		prog = (int) ((mSharedPrefManager.getSharedPreferenceFloat("currentDamageFactor") - 1) * 100 / 1.5f);
		pbIncDamage.setProgress(prog);
		tvIncDamagesUpgrade = (TextView) findViewById(R.id.tv_coins_req_inc_damage_factor);
		// Below the 2.5 cap, the next level is the current one plus 0.3. It is formatted to at
		// most two decimals, so float drift never reaches the label.
		if (mSharedPrefManager.getSharedPreferenceFloat("currentDamageFactor") < 2.5f) {
			float nextUpgradableValue = mSharedPrefManager.getSharedPreferenceFloat("currentDamageFactor") + 0.3f;
			tvIncDamageToX.setText("Increase Fire Damage to " + decimalFormat.format(nextUpgradableValue));
			// This uses the same rounded index as case 1 of VerifyAndPurchase, so the price shown
			// matches the price charged.
			int firesDamageUpgradeNo = Math.round((mSharedPrefManager.getSharedPreferenceFloat("currentDamageFactor") - 1) / 0.3f);
			int firesDamageUpgradePrice = getNextUpdatePrice(firesDamageUpgradeNo);
			tvIncDamagesUpgrade.setText(firesDamageUpgradePrice + "\nCoins");
		} else {
			tvIncDamageToX.setText("Increase Fire Damage.");
			tvIncDamagesUpgrade.setText("Full");
		}
		
		

		
		
		// Buy Inc Velocity
		linBulletsVelocity = (LinearLayout) findViewById(R.id.lin_list_item_inc_bullets_velocity);
		findViewById(R.id.iv_buy_inc_bullets_velocity).setOnClickListener(this);
		tvIncBulletsVelocityToX = (TextView) findViewById(R.id.tv_desc_inc_bullets_velocity);
		pbIncBulletsVelocity = (ProgressBar) findViewById(R.id.pb_inc_bullets_velocity);
		// Velocity spans 500 to 900. For example, 650 gives 150 * 100 / 400 = 37.5, which the cast
		// cuts to 37.
		prog = (int) ((mSharedPrefManager.getSharedPreferenceFloat("currentFireVelocity") - 500) * 100 / 400);
		pbIncBulletsVelocity.setProgress(prog);
		tvIncBulletsVelocityUpgrade = (TextView) findViewById(R.id.tv_coins_req_inc_bullets_velocity);
		// Velocity runs from 500 to 900 in steps of 50, which is eight upgrades. The truncated
		// index (v - 500) / 50 turns 650 into 3 (30000 coins) and 850 into 7 (150000 coins).
		if (mSharedPrefManager.getSharedPreferenceFloat("currentFireVelocity") < 900) {
			// Cast to int so the label shows a whole speed such as 700, not 700.0.
			int nextUpgradableValue = (int) (mSharedPrefManager.getSharedPreferenceFloat("currentFireVelocity") + 50);
			tvIncBulletsVelocityToX.setText("Increase Fire Speed to " + nextUpgradableValue);
			int firesVelocityUpgradeNo = (int) ((mSharedPrefManager.getSharedPreferenceFloat("currentFireVelocity") - 500) / 50);
			
			int firesVelocityUpgradePrice = getNextUpdatePrice(firesVelocityUpgradeNo);
			tvIncBulletsVelocityUpgrade.setText(firesVelocityUpgradePrice + "\nCoins");
		} else {
			tvIncBulletsVelocityToX.setText("Increase Fire Speed.");
			tvIncBulletsVelocityUpgrade.setText("Full");
		}

		

		// Buy RateOfFire
		linBulletsRateOfFire = (LinearLayout) findViewById(R.id.lin_list_item_inc_bullets_rate_of_fire);
		findViewById(R.id.iv_buy_inc_bullets_rate_of_fire)
				.setOnClickListener(this);
		tvIncBulletsRateOfFireToX = (TextView) findViewById(R.id.tv_desc_inc_bullets_rate_of_fire);
		tvIncBulletsRateOfFireUpgrade = (TextView) findViewById(R.id.tv_coins_req_inc_bullets_rate_of_fire);
		// The cap check is done in float against 4.9f, the same literal used in case 3 of
		// VerifyAndPurchase.
		if (mSharedPrefManager.getSharedPreferenceFloat("CURRENT_RATE_OF_FIRE") < 4.9f) {
			float nextUpgradableValue = mSharedPrefManager.getSharedPreferenceFloat("CURRENT_RATE_OF_FIRE") + 0.1f;
			tvIncBulletsRateOfFireToX.setText("Increase Rate Of Fires to "+ decimalFormat.format(nextUpgradableValue));

			int firesRateCapacityUpgradeNo = Math.round((mSharedPrefManager.getSharedPreferenceFloat("CURRENT_RATE_OF_FIRE") - 4.3f) / 0.1f);
			int firesRateCapacityUpgradePrice = getNextUpdatePrice(firesRateCapacityUpgradeNo);
			tvIncBulletsRateOfFireUpgrade.setText(firesRateCapacityUpgradePrice + "\nCoins");
		} else {
			tvIncBulletsRateOfFireToX.setText("Increase Rate Of Fires.");
			tvIncBulletsRateOfFireUpgrade.setText("Full");
		}
		pbIncBulletsRateOfFire = (ProgressBar) findViewById(R.id.pb_inc_bullets_rate_of_fire);
		// The divisor subtracts the same two float literals as the numerator does at the cap. So a
		// stored 4.3 gives 0 and a stored 4.9 gives exactly 100, and the cast truncates any value
		// in between.
		int progRateOfFire = (int) ((mSharedPrefManager.getSharedPreferenceFloat("CURRENT_RATE_OF_FIRE") - 4.3f) * 100 / (4.9f - 4.3f));
		pbIncBulletsRateOfFire.setProgress(progRateOfFire);

		// Inc Rocket Capacity
		linNoOfRocketsCap = (LinearLayout) findViewById(R.id.lin_list_item_inc_no_of_rockets_capacity);
		findViewById(R.id.iv_buy_inc_no_of_rockets_capacity)
				.setOnClickListener(this);
		tvIncNoOfRocketsCapToX = (TextView) findViewById(R.id.tv_desc_inc_no_of_rockets_capacity);
		tvIncNoOfRocketsCapUpgrade = (TextView) findViewById(R.id.tv_coins_req_inc_no_of_rockets_capacity);
		// Rocket capacity runs from 2 to 12 in steps of 2. The index (c - 2) / 2 turns 6 into 2,
		// which costs 10000 coins.
		if (mSharedPrefManager.getSharedPreferenceInt("currentNoOfRocketsCapicity")	< 12) {
			int nextUpgradableValue = mSharedPrefManager.getSharedPreferenceInt("currentNoOfRocketsCapicity") + 2;
			tvIncNoOfRocketsCapToX.setText("Increase No. Of Rockets Capacity to "	+ nextUpgradableValue);
			
			int rocketsCapacityUpgradeNo = (mSharedPrefManager.getSharedPreferenceInt("currentNoOfRocketsCapicity") - 2) / 2;
			int rocketsCapacityUpgradePrice = getNextUpdatePrice(rocketsCapacityUpgradeNo);
			tvIncNoOfRocketsCapUpgrade.setText(rocketsCapacityUpgradePrice	+ "\nCoins");
		} else {
			tvIncNoOfRocketsCapToX.setText("Increase No. Of Rockets Capacity.");
			tvIncNoOfRocketsCapUpgrade.setText("Full");
		}
		pbIncNoOfRocketsCap = (ProgressBar) findViewById(R.id.pb_inc_no_of_rockets_capacity);
		// 2 gives 0, 6 gives 40 and 12 gives 100.
		int rocketsCapProg = (mSharedPrefManager.getSharedPreferenceInt("currentNoOfRocketsCapicity") - 2) * 100 / 10;
		pbIncNoOfRocketsCap.setProgress(rocketsCapProg);

		// Shield
		ivShield = (ImageView) findViewById(R.id.iv_buy_buy_shield);
		ivShield.setOnClickListener(this);
		txtShieldCount = (TextView) findViewById(R.id.tv_current_count_buy_shield);
		txtShieldPrice = (TextView) findViewById(R.id.tv_price_buy_shield);
		// The count is a plain stored int. The price text is fixed here and must agree with the
		// 10-gem check in case 5 of VerifyAndPurchase.
		txtShieldCount.setText("Count: " + mSharedPrefManager.getSharedPreferenceInt("CURRENT_SHIELD_COUNT"));
		txtShieldPrice.setText("10\nGems");
		ivShield.setOnClickListener(this);

		// MegaB
		ivMegaBomb = (ImageView) findViewById(R.id.iv_buy_buy_mega_bomb);
		ivMegaBomb.setOnClickListener(this);
		txtMegaBCount = (TextView) findViewById(R.id.tv_current_count_buy_mega_bomb);
		txtMegaBPrice = (TextView) findViewById(R.id.tv_price_buy_mega_bomb);
		// Both mega bomb rows show the same stored count, because both purchases add to
		// CURRENT_MEGAB_COUNT.
		txtMegaBCount.setText("Count: "+ mSharedPrefManager.getSharedPreferenceInt("CURRENT_MEGAB_COUNT"));
		txtMegaBPrice.setText("10\nGems");

		// MegaB x10
		ivMegaBomb10 = (ImageView) findViewById(R.id.iv_buy_buy_mega_bomb_10);
		ivMegaBomb10.setOnClickListener(this);
		txtMegaBCount10 = (TextView) findViewById(R.id.tv_current_count_buy_mega_bomb_10);
		txtMegaBPrice10 = (TextView) findViewById(R.id.tv_price_buy_mega_bomb_10);
		txtMegaBCount10.setText("Count: " + mSharedPrefManager.getSharedPreferenceInt("CURRENT_MEGAB_COUNT"));
		// Ten bombs for 100 gems, matching the 100-gem check and the +10 in case 7.
		txtMegaBPrice10.setText("100\nGems");
		
		// Handled in onClick, which finishes the activity; onDestroy then releases its drawables.
		findViewById(R.id.btn_close).setOnClickListener(this);

	}

	/**
	 * Maps each view id to a VerifyAndPurchase choice code: fire capacity 0, damage 1, velocity 2,
	 * rate of fire 3, rockets 4, shield 5, mega bomb 6, mega bomb x10 7. The analytics event is
	 * logged after the attempt, whether or not the purchase went through.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_close:
			finish();
			break;
		
		case R.id.btn_get_free:
		    // After the free coins screen closes, onResume redraws the balances with whatever is
		    // stored then.
		    Intent intent = new Intent(Store.this,GetFreeCoinsActivity.class);		    
			startActivity(intent);		
			KAppsKPI.logClickEvent("Store-Btn Get Free");
			break;
		case R.id.btn_buy_more_coins_diamonds:
			// Same as the Get Free case: the balance labels are refreshed by onResume when this
			// screen returns.
			Intent intent1 = new Intent(Store.this,InAppActivity.class);		    
			startActivity(intent1);
			KAppsKPI.logClickEvent("Store-Btn Buy More");

			break;

		// MegaB
			
			
		case R.id.iv_buy_buy_mega_bomb:
			VerifyAndPurchase(6);
			KAppsKPI.logClickEvent("Store-Btn Buy Mega Bomb");

			break;
		case R.id.iv_buy_buy_mega_bomb_10:
			VerifyAndPurchase(7);
			KAppsKPI.logClickEvent("Store-Btn Buy Mega Bomb 10");

			break;
		case R.id.iv_buy_buy_shield:
			VerifyAndPurchase(5);
			KAppsKPI.logClickEvent("Store-Btn Buy Shield");

			break;

		case R.id.iv_buy_inc_bullets_velocity:
			VerifyAndPurchase(2);
			KAppsKPI.logClickEvent("Store-Btn Inc Bullets Velocity");

			break;

		case R.id.iv_buy_inc_bullets_rate_of_fire:
			VerifyAndPurchase(3);
			KAppsKPI.logClickEvent("Store-Btn Inc Rate Of Fire");

			break;

		case R.id.iv_buy_inc_no_of_fires_capacity:
			VerifyAndPurchase(0);
			KAppsKPI.logClickEvent("Store-Btn Inc No Of Fires Capacity");

			break;

		case R.id.iv_buy_inc_damage_factor:
			VerifyAndPurchase(1);
			KAppsKPI.logClickEvent("Store-Btn Inc Damage Factor");

			break;

		case R.id.iv_buy_inc_no_of_rockets_capacity:
			VerifyAndPurchase(4);
			KAppsKPI.logClickEvent("Store-Btn Inc No Of Rockets Capacity");

			break;

		default:
			break;
		}
	}

	/**
	 * For an upgrade, it reads the stored level and stops silently at the cap, with no toast.
	 * Otherwise it prices the current index, compares it with the coin balance, deducts, saves the
	 * next level and redraws that row. Items cost a fixed number of gems and add to a stored
	 * count. Any code outside 0 to 7 does nothing.
	 */
	private void VerifyAndPurchase(int choice) {
		int currentValue;
		// Switch
		switch (choice) {
		case 0:
			// No Of Fires
			currentValue = mSharedPrefManager.getSharedPreferenceInt("currentNoOfFiresCapicity");
			// At capacity 8 or above, a click changes nothing and shows nothing.
			if (currentValue < 8) {
				int firesCapacityUpgradeNo = (currentValue - 3) / 1;
				int firesCapacityUpgradePrice = getNextUpdatePrice(firesCapacityUpgradeNo);
				
				// The check is greater-or-equal, so an exact balance is enough: 500 coins buys the
				// first step and leaves 0.
				if (mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS") >= firesCapacityUpgradePrice) {							
					// Read, subtract, write back encoded, then re-read for the label, so the label
					// always shows the stored value.
					mSharedPrefManager.setXOREncryptedSharedPreferenceInt("USER_TOTAL_NO_OF_COINS",mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS") - firesCapacityUpgradePrice);
					txt_No_Of_User_Coins.setText(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS")+ " Coins");
					
					// The new level is saved before the label block, because that block reads the
					// level back from preferences to work out the next price.
					currentValue++;
					mSharedPrefManager.setSharedPreference("currentNoOfFiresCapicity",currentValue);
					// Progress
					int prog = (currentValue - 3) * 100 / 5;
					pbIncNoOfFires.setProgress(prog);
					if (mSharedPrefManager.getSharedPreferenceInt("currentNoOfFiresCapicity") < 8) {
						int nextUpgradableValue = mSharedPrefManager.getSharedPreferenceInt("currentNoOfFiresCapicity") + 1;
						tvIncNoOfFiresToX.setText("Increase No. Of Fires Capacity to "+ nextUpgradableValue);
						
						int NextFiresCapacityUpgradeNo = (mSharedPrefManager.getSharedPreferenceInt("currentNoOfFiresCapicity") - 3) / 1;
						int NextFiresCapacityUpgradePrice = getNextUpdatePrice(NextFiresCapacityUpgradeNo);
						tvIncNoOfFiresUpgrade.setText(NextFiresCapacityUpgradePrice + "\nCoins");
					} else {
						tvIncNoOfFiresToX.setText("Increase No. Of Fires Capacity.");
						tvIncNoOfFiresUpgrade.setText("Full");
					}
				} else {
					// A refusal only shows a toast and replays the Get Free pulse. The balance and
					// the level stay untouched.
					TFAPopUps.showToastLong(this, "Not Enough Coins");
					btnGetFree.startAnimation(animBtnBuy);
				}
			}
			break;

		case 1:
			// Buy Fire Damage
			float currentDamage = mSharedPrefManager.getSharedPreferenceFloat("currentDamageFactor");
			// Compared as a double, but 2.5 is exact in float, so the cap is the same one
			// setBasicConents checks.
			if (currentDamage < 2.5) {
				// The damage level runs from 1.0 to 2.5 in steps of 0.3, which is five upgrades.
				// The index is rounded, so 1.6 gives (0.6 / 0.3) = 2, which costs 10000, and a
				// stored value a hair below a step still lands on its own index.
				int currentfiresDamageUpgradeNo = Math.round((currentDamage - 1) / 0.3f);
				int currentfiresDamageUpgradePrice = getNextUpdatePrice(currentfiresDamageUpgradeNo);
				
				if (mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS") >= currentfiresDamageUpgradePrice) {
					mSharedPrefManager.setXOREncryptedSharedPreferenceInt("USER_TOTAL_NO_OF_COINS",mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS") - currentfiresDamageUpgradePrice);
					txt_No_Of_User_Coins.setText(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS") + " Coins");
					
					currentDamage += 0.3f;
					// A round trip through the two-decimal formatter snaps the sum back onto a
					// step value. A result a hair off 1.6 is stored as 1.6, which keeps the cap
					// check and the rounded index on whole steps.
					currentDamage = Float.valueOf(decimalFormat.format(currentDamage));
					mSharedPrefManager.setSharedPreference("currentDamageFactor",currentDamage);
					// Progress is rounded here, so 1.6 gives 40 and 2.5 gives 100.
					float progInFloat = (currentDamage - 1) * 100 / 1.5f;

					// Progress
					int prog = Math.round(progInFloat);
					pbIncDamage.setProgress(prog);
					if (mSharedPrefManager.getSharedPreferenceFloat("currentDamageFactor") < 2.5f) {
						float nextUpgradableValue = mSharedPrefManager.getSharedPreferenceFloat("currentDamageFactor") + 0.3f;
						tvIncDamageToX.setText("Increase Fire Damage to "+ decimalFormat.format(nextUpgradableValue));
						
						int firesDamageUpgradeNo = Math.round((mSharedPrefManager.getSharedPreferenceFloat("currentDamageFactor") - 1) / 0.3f);
						int firesDamageUpgradePrice = getNextUpdatePrice(firesDamageUpgradeNo);
						tvIncDamagesUpgrade.setText(firesDamageUpgradePrice + "\nCoins");
					} else {
						tvIncDamageToX.setText("Increase Fire Damage.");
						tvIncDamagesUpgrade.setText("Full");
					}
				} else {
					TFAPopUps.showToastLong(this, "Not Enough Coins");
					btnGetFree.startAnimation(animBtnBuy);
				}
			}
			break;

		// Increase Bullets Velocity
		case 2:
			float currentVelocity = mSharedPrefManager .getSharedPreferenceFloat("currentFireVelocity");
			if (currentVelocity < 900) {
				// Velocity only moves by whole steps of 50, which float holds exactly, so
				// truncation is exact: 500 gives index 0, priced at 500 coins.
				int currentFiresVelocityUpgradeNo = (int) ((currentVelocity - 500) / 50);
				int currentFireVelocityUpgradePrice = getNextUpdatePrice(currentFiresVelocityUpgradeNo);

				if (mSharedPrefManager .getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS") >= currentFireVelocityUpgradePrice) {
					mSharedPrefManager .setXOREncryptedSharedPreferenceInt("USER_TOTAL_NO_OF_COINS",mSharedPrefManager .getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS") - currentFireVelocityUpgradePrice);
					txt_No_Of_User_Coins.setText(mSharedPrefManager .getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS") + " Coins");

					// No two-decimal rounding is needed here, because adding 50 to a whole-number
					// float stays exact.
					currentVelocity += 50;
					mSharedPrefManager .setSharedPreference(
							"currentFireVelocity", currentVelocity);
					// For example, 550 gives 50 * 100 / 400 = 12.5, which the cast turns into 12.
					int prog = (int) ((currentVelocity - 500) * 100 / 400);

					// Progress
					pbIncBulletsVelocity.setProgress(prog);
					if (mSharedPrefManager.getSharedPreferenceFloat("currentFireVelocity") < 900) {
						int nextUpgradableValue = (int) (mSharedPrefManager.getSharedPreferenceFloat("currentFireVelocity") + 50);
						tvIncBulletsVelocityToX.setText("Increase Fire Speed to "+ nextUpgradableValue);
						
						int firesVelocityUpgradeNo = (int) ((mSharedPrefManager.getSharedPreferenceFloat("currentFireVelocity") - 500) / 50);
						int firesVelocityUpgradePrice = getNextUpdatePrice(firesVelocityUpgradeNo);
						tvIncBulletsVelocityUpgrade.setText(firesVelocityUpgradePrice + "\nCoins");
					} else {
						tvIncBulletsVelocityToX.setText("Increase Fire Speed.");
						tvIncBulletsVelocityUpgrade.setText("Full");
					}
				} else {
					TFAPopUps.showToastLong(this, "Not Enough Coins");
					btnGetFree.startAnimation(animBtnBuy);
				}
			}
			break;

		// Increase Bullets Rate Of Fire
		case 3:
			float currentRateOfFire = mSharedPrefManager
					.getSharedPreferenceFloat("CURRENT_RATE_OF_FIRE");
			// The float cap matches the one in setBasicConents, so a row shown as "Full" never
			// reaches a purchase.
			if (currentRateOfFire < 4.9f) {
				// The rate of fire runs from 4.3 to 4.9 in steps of 0.1, which is six upgrades.
				// The index is rounded, so 4.5 gives 2 and costs 10000. As with damage, the
				// value is stored rounded to two decimals, so the cap of 4.9 is met exactly.
				int currentRateOfFiresUpgradeNo = Math.round((currentRateOfFire - 4.3f) / 0.1f);
				int currentRateOfFireUpgradePrice = getNextUpdatePrice(currentRateOfFiresUpgradeNo);

				if (mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS") >= currentRateOfFireUpgradePrice) {
					mSharedPrefManager.setXOREncryptedSharedPreferenceInt("USER_TOTAL_NO_OF_COINS",mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS") - currentRateOfFireUpgradePrice);
					txt_No_Of_User_Coins.setText(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS") + " Coins");

					currentRateOfFire += 0.1f;
					// The same two-decimal round trip as damage keeps stored values at 4.4, 4.5
					// and so on, so the final step lands exactly on 4.9.
					currentRateOfFire = Float.valueOf(decimalFormat.format(currentRateOfFire));
					mSharedPrefManager.setSharedPreference("CURRENT_RATE_OF_FIRE",currentRateOfFire);
					// Rounding absorbs float error, so a stored 4.6 gives about 49.99996, which
					// rounds to 50.
					float progInFloat = (currentRateOfFire - 4.3f) * 100 / (4.9f - 4.3f);
					int prog = Math.round(progInFloat);

					// Progress
					pbIncBulletsRateOfFire.setProgress(prog);
					if (mSharedPrefManager.getSharedPreferenceFloat("CURRENT_RATE_OF_FIRE") < 4.9f) {
						float nextUpgradableValue = mSharedPrefManager.getSharedPreferenceFloat("CURRENT_RATE_OF_FIRE") + 0.1f;
						tvIncBulletsRateOfFireToX.setText("Increase Fire Rate to "+ decimalFormat.format(nextUpgradableValue));
						
						int rateOffiresUpgradeNo = Math.round((mSharedPrefManager.getSharedPreferenceFloat("CURRENT_RATE_OF_FIRE") - 4.3f) / 0.1f);
						int rateOfFiresUpgradePrice = getNextUpdatePrice(rateOffiresUpgradeNo);
						tvIncBulletsRateOfFireUpgrade.setText(rateOfFiresUpgradePrice + "\nCoins");
					} else {
						tvIncBulletsRateOfFireToX.setText("Increase Fire Rate.");
						tvIncBulletsRateOfFireUpgrade.setText("Full");
					}
				} else {
					TFAPopUps.showToastLong(this, "Not Enough Coins");
					btnGetFree.startAnimation(animBtnBuy);
				}
			}
			break;

		// Increase No of Rockets Capicity
		case 4:
			// No Of Rockets Capacity
			currentValue = mSharedPrefManager.getSharedPreferenceInt("currentNoOfRocketsCapicity");
			// At 12 or above nothing happens, matching the "Full" label.
			if (currentValue < 12) {
				int rocketsCapacityUpgradeNo = (currentValue - 2) / 2;
				int rocketsCapacityUpgradePrice = getNextUpdatePrice(rocketsCapacityUpgradeNo);

				if (mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS") >= rocketsCapacityUpgradePrice) {
					mSharedPrefManager.setXOREncryptedSharedPreferenceInt("USER_TOTAL_NO_OF_COINS",mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS") - rocketsCapacityUpgradePrice);
					txt_No_Of_User_Coins.setText(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS") + " Coins");

					// Going from 10 to 12 reaches the cap, so the label block below switches the
					// row to "Full".
					currentValue += 2;
					mSharedPrefManager.setSharedPreference("currentNoOfRocketsCapicity",currentValue);
					
					// Progress
					int prog = (currentValue - 2) * 100 / 10;
					pbIncNoOfRocketsCap.setProgress(prog);
					if (mSharedPrefManager.getSharedPreferenceInt("currentNoOfRocketsCapicity") < 12) {
						int nextUpgradableValue = mSharedPrefManager.getSharedPreferenceInt("currentNoOfRocketsCapicity") + 2;
						tvIncNoOfRocketsCapToX.setText("Increase No. Of Rockets Capacity to "+ nextUpgradableValue);
						
						int NextRocketsCapacityUpgradeNo = (mSharedPrefManager.getSharedPreferenceInt("currentNoOfRocketsCapicity") - 2) / 2;
						int NextRocketsCapacityUpgradePrice = getNextUpdatePrice(NextRocketsCapacityUpgradeNo);
						tvIncNoOfRocketsCapUpgrade.setText(NextRocketsCapacityUpgradePrice + "\nCoins");
					} else {
						tvIncNoOfRocketsCapToX.setText("Increase No. Of Rockets Capacity");
						tvIncNoOfRocketsCapUpgrade.setText("Full");
					}
				} else {
					TFAPopUps.showToastLong(this, "Not Enough Coins");
					btnGetFree.startAnimation(animBtnBuy);
				}
			}

			break;

		// Buy Shield
		case 5:
			// The shield costs 10 gems, checked and deducted through the same XOR pair as coins.
			if (mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_DIAMONDS") >= 10) {
				mSharedPrefManager.setXOREncryptedSharedPreferenceInt("USER_TOTAL_NO_OF_DIAMONDS",mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_DIAMONDS") - 10);
				txt_No_Of_User_Gems.setText(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_DIAMONDS")	+ " Gems");
				// The count is read, raised by one and saved; the label is then taken from the
				// stored value.
				int currentCount = mSharedPrefManager.getSharedPreferenceInt("CURRENT_SHIELD_COUNT");
				currentCount++;
				mSharedPrefManager.setSharedPreference("CURRENT_SHIELD_COUNT",currentCount);
				txtShieldCount.setText("Count: "+ mSharedPrefManager.getSharedPreferenceInt("CURRENT_SHIELD_COUNT"));

			} else {
				TFAPopUps.showToastLong(this, "Not Enough Gems");
				btnGetFree.startAnimation(animBtnBuy);
			}
			break;

		// Buy Mega
		case 6:
			if (mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_DIAMONDS") >= 10) {
				mSharedPrefManager.setXOREncryptedSharedPreferenceInt("USER_TOTAL_NO_OF_DIAMONDS",mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_DIAMONDS") - 10);
				txt_No_Of_User_Gems.setText(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_DIAMONDS") + " Gems");
				
				// A single bomb adds one to the count shared by both mega bomb rows.
				int currentCount = mSharedPrefManager.getSharedPreferenceInt("CURRENT_MEGAB_COUNT");
				currentCount++;
				mSharedPrefManager.setSharedPreference("CURRENT_MEGAB_COUNT",currentCount);
				txtMegaBCount.setText("Count: "	+ mSharedPrefManager.getSharedPreferenceInt("CURRENT_MEGAB_COUNT"));
				// Both rows are rewritten because they display the same stored count.
				txtMegaBCount10.setText("Count: " + mSharedPrefManager.getSharedPreferenceInt("CURRENT_MEGAB_COUNT"));

			} else {
				TFAPopUps.showToastLong(this, "Not Enough Gems");
				btnGetFree.startAnimation(animBtnBuy);

			}
			break;

			
		// Buy Mega 10
		case 7:
			// The ten-pack checks for and deducts 100 gems, then adds 10 to the shared count.
			if (mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_DIAMONDS") >= 100) {
				mSharedPrefManager.setXOREncryptedSharedPreferenceInt("USER_TOTAL_NO_OF_DIAMONDS",mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_DIAMONDS") - 100);
				txt_No_Of_User_Gems.setText(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_DIAMONDS") + " Gems");
				
				int currentCount = mSharedPrefManager.getSharedPreferenceInt("CURRENT_MEGAB_COUNT");
				currentCount = currentCount + 10;
				mSharedPrefManager.setSharedPreference("CURRENT_MEGAB_COUNT",currentCount);
				txtMegaBCount.setText("Count: "	+ mSharedPrefManager.getSharedPreferenceInt("CURRENT_MEGAB_COUNT"));
				txtMegaBCount10.setText("Count: " + mSharedPrefManager.getSharedPreferenceInt("CURRENT_MEGAB_COUNT"));

			} else {
				TFAPopUps.showToastLong(this, "Not Enough Gems");
				btnGetFree.startAnimation(animBtnBuy);

			}
			break;
			
		default:
			break;
		}
	}

	/**
	 * Looks up the coin price of the step after a given upgrade index. Every caller passes the
	 * number of steps already bought, so index 0 prices the first upgrade. Indexes 0 to 11 map to
	 * the table, rising from 500 to 240000.
	 */
	private int getNextUpdatePrice(int updateNo) {
		int price;
		switch (updateNo) {
		case 0:
			price = 500;
			break;
		case 1:
			price = 2500;
			break;
		case 2:
			price = 10000;
			break;
		case 3:
			price = 30000;
			break;
		case 4:
			price = 60000;
			break;
		case 5:
			price = 90000;
			break;
		case 6:
			price = 120000;
			break;
		case 7:
			price = 150000;
			break;
		case 8:
			price = 180000;
			break;
		case 9:
			price = 200000;
			break;
		case 10:
			price = 220000;
			break;
		case 11:
			price = 240000;
			break;
		default:
			// Any index below 0 or above 11 falls through to -1.
			price = -1;
			break;
		}
		return price;
	}
	
	/**
	 * Unbinds the drawables under the root layout and asks the runtime for a collection. Any
	 * exception is logged with the class name instead of being thrown.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
		      TFACommonUtils.unbindDrawables(findViewById(R.id.rlt_main));
		      System.gc();
		} catch(Exception e) {
			TFALog.e("Some Exception occured in unbinding drawables in onDestroy()->"+getClass());
		}
	}

    /**
     * Re-reads both balances every time the screen returns to the front, including after the Get
     * Free and Buy More screens close. An exception here is swallowed, which leaves the previous
     * label text.
     */
    @Override
    protected void onResume() {
	    super.onResume();
        try {
              txt_No_Of_User_Coins.setText(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS")	+ " Coins");
              txt_No_Of_User_Gems.setText(mSharedPrefManager.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_DIAMONDS")	+ " Gems");
        } catch (Exception e) {
        }
    }
	
}
