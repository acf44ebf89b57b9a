// Stand-in for the in-app billing inventory (com.inappbilling.ver3.util.Inventory): it holds no purchase.
package com.inappbilling.ver3.util;

public class Inventory {

	public boolean hasPurchase(String sku) {
		return false;
	}

	public Purchase getPurchase(String sku) {
		return null;
	}
}
