/*
 * Declares an empty public class with no fields or methods.
 */
package com.Velnenor.phonegame.UI.menu;

public class UpgradeIcon{
}
