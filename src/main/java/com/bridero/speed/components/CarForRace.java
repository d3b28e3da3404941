package com.bridero.speed.components;

import com.threed.jpct.Object3D;

/** The player's car; its transformed center is where it was moved to. */
public class CarForRace extends Object3D {
}
