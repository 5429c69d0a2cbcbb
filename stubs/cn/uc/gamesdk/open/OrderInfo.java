/*
 * Stand-in for the UC game SDK (sign-in and billing; not served by any registry): the order handed to the pay events.
 */
package cn.uc.gamesdk.open;

public class OrderInfo {
}
