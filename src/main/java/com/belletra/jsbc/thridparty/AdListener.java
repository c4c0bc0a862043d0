package com.belletra.jsbc.thridparty;

/**
 * Result of an ad or a payment.
 */
public interface AdListener {
	void AdSucceed();

	void AdFailed();
}
