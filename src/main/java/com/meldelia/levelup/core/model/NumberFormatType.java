package com.meldelia.levelup.core.model;

/**
 * The type of number formatting to use when displaying numbers.
 */
public enum NumberFormatType {
	/** Drop cents field if zero. */
	DROP_CENTS_IF_ZERO,
	/** Display full cents field. */
	FULL_CENTS;
}
