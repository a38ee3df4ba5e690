/*
 * Per-scene rate, column and condition settings read by WuJinSceneDataMgr.
 */
package com.Velnenor.phonegame.data;

public class WuJinData {

    public int sceneId;

    public double equalRate;

    public int bowShowCol;

    public int bowFloatCol;

    public int condition;
}
