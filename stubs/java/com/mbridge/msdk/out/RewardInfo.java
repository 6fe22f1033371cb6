// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): what a closed video rewards (none plays here).
package com.mbridge.msdk.out;

public class RewardInfo {
}
