package com.meldelia.levelup.core.model;

/**
 * Represents the state of a delivery.
 */
public enum DeliveryState {

	/**
	 * Constants carry no values of their own, so reordering them changes their ordinal().
	 */
	ANTICIPATED,
	COMMITTED,
	ASSIGNED,
	/** An order is being delivered. */
	IN_TRANSIT,
	/** An order has been delivered. */
	DELIVERED;
}
