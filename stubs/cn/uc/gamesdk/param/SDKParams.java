/*
 * Stand-in for the UC game SDK (sign-in and billing; not served by any registry): named parameters of an SDK call.
 */
package cn.uc.gamesdk.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
