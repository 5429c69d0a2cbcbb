/*
 * Builds the device description the SDK sends with its requests, as one eagerly created singleton
 * whose @Key-tagged fields carry the SDK version, OS, a framework string, a saved session value
 * and an "ex" string. The "ex" value comes from the nested NetworkParams, which gathers phone
 * identifiers, model, utdid and the current APN. It then flattens them with its inherited
 * toJsonObject() into one "key:value|key:value" string. Everything is read once, when DeviceParams
 * is first loaded. So the preferences, device helpers and SdkContext must be ready before any code
 * touches this class.
 */
package cn.uc.gamesdk.network.params;

import android.os.Build;
import android.util.Pair;

import cn.uc.gamesdk.util.DeviceInfo;
import cn.uc.gamesdk.util.PrefUtils;
import cn.uc.gamesdk.SdkInfo;

import com.ta.utdid2.device.UTUtdid;

import java.util.Iterator;

import org.json.JSONObject;

public class DeviceParams extends Params {

    public static final String siKey = "cn.uc.gamesdk.si";

    /**
     * Created during class initialisation, so the constructor and every field initializer run the
     * first time DeviceParams is referenced.
     */
    public static final DeviceParams instance = new DeviceParams();

    private DeviceParams() {
        // Falls back to an empty string when nothing has been stored under siKey.
        sessionInfo = PrefUtils.getString(siKey, "");

        // Flattens all network fields into a single string, because "ex" is one value rather than
        // a nested object.
        extra = new NetworkParams().joinParams();
    }

    @Key("ve")
    private final String sdkVersion = SdkInfo.getVersion();
    @Key("os")
    private final String os = "android";
    @Key("fr")
    private final String framework = "API Level-"+ Build.VERSION.SDK + " - " + Build.MANUFACTURER + " " + Build.MODEL + "-" + Build.VERSION.RELEASE;
    @Key("si")
    private String sessionInfo;
    @Key("ex")
    private String extra;

    private static class NetworkParams extends Params {
        @Key("imei")
        final String imei = DeviceInfo.getImei();

        @Key("imsi")
        final String imsi = DeviceInfo.getImsi();

        @Key("mac")
        final String mac = DeviceInfo.getMac();

        @Key("model")
        final String model = Build.MODEL;

        @Key("utdid")
        final String utdid = loadUtdid();

        @Key("netType")
        final String netType;

        @Key("net")
        final String net;

        /**
         * Both values come from one currentNetwork() call, so the code and the name always
         * describe the same APN reading.
         */
        NetworkParams() {
            Pair<Integer, String> network = currentNetwork();
            netType = String.valueOf(network.first);
            net = network.second;
        }

        /**
         * Returns (0, "unknown") when NetworkUtils.getApn() gives null; otherwise it returns the
         * APN's code and name.
         */
        Pair<Integer, String> currentNetwork() {
            cn.uc.gamesdk.util.NetworkUtils.Apn nwt = cn.uc.gamesdk.util.NetworkUtils.getApn();
            String apnName = "unknown";
            int apnCode = 0;

            if (nwt != null) {
                apnName = nwt.getName();
                apnCode = nwt.getCode();
            }

            return new Pair<>(apnCode, apnName);
        }

        /**
         * Joins pairs in the order json.keys() yields them. Only entries after the first get a "|"
         * before them, so there is no leading or trailing separator. With imei "1" and model "X"
         * the result reads like "imei:1|model:X". optString turns an absent value into an empty
         * string after the colon.
         */
        String joinParams() {
            JSONObject json = toJsonObject();
            Iterator<String> iterator = json.keys();
            StringBuilder sb = new StringBuilder();
            while (iterator.hasNext()) {
                if (sb.length() > 0) {
                    sb.append("|");
                }

                String key = iterator.next();
                String value = json.optString(key);
                sb.append(key);
                sb.append(":");
                sb.append(value);
            }
            return sb.toString();
        }

        private String loadUtdid() {
            // Needs SdkContext.getContext() to be set already, because it runs from a field
            // initializer during construction.
            String utdid = UTUtdid.instance(cn.uc.gamesdk.SdkContext.getContext()).getValue();
            return utdid;
        }
    }
}
