// Stand-in for an in-app billing purchase (com.inappbilling.ver3.util.Purchase): a product id only.
package com.inappbilling.ver3.util;

public class Purchase {
	private final String mSku;

	public Purchase(String sku) {
		mSku = sku;
	}

	public String getSku() {
		return mSku;
	}

	@Override
	public String toString() {
		return "Purchase: " + mSku;
	}
}
