// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): the ids an event is about.
package com.mbridge.msdk.out;

public class MBridgeIds {
}
