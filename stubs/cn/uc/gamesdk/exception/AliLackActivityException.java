/*
 * Stand-in for the UC game SDK (sign-in and billing; not served by any registry): thrown when a call comes too early or without an activity.
 */
package cn.uc.gamesdk.exception;

public class AliLackActivityException extends Exception {
}
