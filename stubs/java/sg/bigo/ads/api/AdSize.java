// Stand-in for the Bigo Ads SDK (com.bigossp:bigo-ads, not served): a banner size.
package sg.bigo.ads.api;

public class AdSize {

    public static final AdSize LARGE_BANNER = new AdSize();

    private AdSize() {
    }
}
