/*
 * Holds app-wide string constants: the key handed to IabHelper, an argument key, the preferences
 * name, and the ads SKU that also serves as its preference key.
 */
package com.zaldetia.mind.tricks.constant;

public class Globals {

    public static String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    public static class Arguments {
        public static String QUOTE_POSITION = "quote_position";
    }


    public static class PreConstants {
        public static String APP_PREFS = "APP_PREFS";
        public static String PREF_SKU_ADS = "pref_sku_ads";
    }
}
