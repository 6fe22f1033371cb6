// Stand-in for Unity Ads (com.unity3d.ads:unity-ads, not served): show settings.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
