/*
 * One static method that turns the raw service data bytes into URL text, dropping unknown bytes
 * instead of failing.
 */
package com.zensadex.beaconstac.scanner;

/**
 * Decodes the URL of an Eddystone-URL frame: byte 0 frame type, 1 tx power, 2 scheme prefix, then
 * the encoded URL where bytes 0x00-0x0d stand for the spec's expansions.
 */
public class EddyStoneUrlUtils {

    private static final String[] SCHEMES = {"http://www.", "https://www.", "http://", "https://"};
    private static final String[] EXPANSIONS = {".com/", ".org/", ".edu/", ".net/", ".info/", ".biz/",
            ".gov/", ".com", ".org", ".edu", ".net", ".info", ".biz", ".gov"};

    public static String decodeUrl(byte[] serviceData) {
        // Fewer than three bytes cannot hold a scheme, so null is returned.
        if (serviceData == null || serviceData.length < 3) {
            return null;
        }
        StringBuilder url = new StringBuilder();
        // Masking with 0xff makes the byte unsigned; a scheme byte of 4 or more adds no prefix.
        int scheme = serviceData[2] & 0xff;
        if (scheme < SCHEMES.length) {
            url.append(SCHEMES[scheme]);
        }
        for (int i = 3; i < serviceData.length; i++) {
            int b = serviceData[i] & 0xff;
            if (b < EXPANSIONS.length) {
                url.append(EXPANSIONS[b]);
            } else if (b > 0x20 && b < 0x7f) {
                url.append((char) b);
            }
        }
        return url.toString();
    }
}
