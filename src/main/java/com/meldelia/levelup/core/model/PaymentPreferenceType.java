package com.meldelia.levelup.core.model;

/**
 * A simple representation of payment preferences.
 */
public enum PaymentPreferenceType {
	/** Bill instantly. */
	INSTANT_BILLING,
	/** Bill on a monthly basis. */
	MONTHLY_BILLING,
	/**
	 * Constants carry no values of their own, so reordering them changes their ordinal().
	 */
	PRELOAD;
}
