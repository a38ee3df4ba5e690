package com.Velnenor.phonegame.UI.menu;

/**
 * Empty class with no members.
 */
public class UpgradeIcon{
}
