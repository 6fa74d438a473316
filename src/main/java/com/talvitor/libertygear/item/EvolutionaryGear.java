/*
 * Exposes which GearType an evolutionary item represents.
 */
package com.talvitor.libertygear.item;

public interface EvolutionaryGear {
    GearType libertyGear$type();
}
