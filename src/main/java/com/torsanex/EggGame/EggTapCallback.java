/*
 * Callback that TestView1 fires once per drag reaching its threshold.
 */
package com.torsanex.EggGame;

public interface EggTapCallback {
    void onEggCracked();
}
