/*
 * Flags that mark a furnace's current burn as catalyst or pearlforge fuel.
 */
package com.talvitor.libertygear.access;

public interface FurnaceFuelAccess {
	boolean libertyGear$isCatalystBurn();

	void libertyGear$setCatalystBurn(boolean value);

	boolean libertyGear$isPearlforgeBurn();

	void libertyGear$setPearlforgeBurn(boolean value);
}
