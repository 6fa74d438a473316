/*
 * Declares an int bow visual level getter and a matching setter.
 */
package com.talvitor.libertygear.system;

public interface EvolutionArrowVisualAccess {
   int libertyGear$getBowVisualLevel();

   void libertyGear$setBowVisualLevel(int visualLevel);
}
