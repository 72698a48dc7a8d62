/*
 * Turns an ad event's numeric type and platform codes into readable names, then joins them with
 * the ad id and eCPM into one log line.
 */
package ad.listener;

import ad.bean.AdEvent;

public class AdInfoFormatter {

    /**
     * For type 33 and platform 3 this yields 'ADTYPE = Banner ;ADPLatform = CSJ ;ADID = x ;MPCE =
     * y', where x and y are the event's id and eCPM; any unmatched code prints as unknow.
     */
    public static String describe(AdEvent ade) {
        StringBuffer sAdInfo = new StringBuffer();
        sAdInfo.append("ADTYPE = " + adTypeName(ade.getAdType()));
        sAdInfo.append(" ;ADPLatform = " + platformName(ade.getPlatform()));
        sAdInfo.append(" ;ADID = " + ade.getAdId());
        sAdInfo.append(" ;MPCE = " + ade.getEcpm());
        return sAdInfo.toString();
    }

    /**
     * Any code not listed gives unknow, including 10, which PangleAdManager.toPlatformCode returns
     * for empty or unrecognised network names.
     */
    public static String platformName(int pfc) {
        if (pfc == 3) {
            return "CSJ";
        } else if (pfc == 4) {
            return "GDT";
        } else if (pfc == 6) {
            return "KS";
        } else if (pfc == 9) {
            return "Baidu";
        } else if (pfc == 11) {
            return "ToponAd";
        } else if (pfc == 13) {
            return "Sigbol";
        } else if (pfc == 12) {
            return "Gromore";
        } else {
            return "unknow";
        }
    }

    /**
     * Only the five listed type codes have names; any other code, such as 0, gives unknow.
     */
    public static String adTypeName(int adt) {
        if (adt == 1) {
            return "Interaction";
        } else if (adt == 4) {
            return "Splash";
        } else if (adt == 5) {
            return "RewardVideo";
        } else if (adt == 12) {
            return "NativeAD";
        }  else if (adt == 33) {
            return "Banner";
        } else {
            return "unknow";
        }
    }
}
