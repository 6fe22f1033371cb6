// Stand-in for the Bigo Ads SDK (com.bigossp:bigo-ads, not served): the kinds of user consent.
package sg.bigo.ads;

public enum ConsentOptions {
    GDPR
}
