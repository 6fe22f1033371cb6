// Stand-in for the Bigo Ads SDK (com.bigossp:bigo-ads, not served):
package sg.bigo.ads.api;

public interface AdLoadListener<T> {
    void onAdLoaded(T ad);

    void onError(AdError error);
}
