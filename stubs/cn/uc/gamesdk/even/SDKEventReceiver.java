/*
 * Stand-in for the UC game SDK (sign-in and billing; not served by any registry): the base of the receivers whose @Subscribe methods get the events.
 */
package cn.uc.gamesdk.even;

public abstract class SDKEventReceiver {
}
