/*
 * Getter and setter for an integer bow visual level on the implementing object.
 */
package com.talvitor.libertygear.client;

public interface IceArrowRenderStateAccess {
    int libertyGear$getBowVisualLevel();

    void libertyGear$setBowVisualLevel(int bowVisualLevel);
}
