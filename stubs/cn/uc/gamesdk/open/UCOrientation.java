/*
 * Stand-in for the UC game SDK (sign-in and billing; not served by any registry): screen orientation of the SDK's views.
 */
package cn.uc.gamesdk.open;

public enum UCOrientation {
    LANDSCAPE, PORTRAIT
}
