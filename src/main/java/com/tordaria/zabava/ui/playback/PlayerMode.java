/*
 * Names the two player modes as enum constants, DEFAULT and AD.
 */
package com.tordaria.zabava.ui.playback;

public enum PlayerMode {
    DEFAULT,
    AD
}
