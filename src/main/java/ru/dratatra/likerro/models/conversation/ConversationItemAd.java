/*
 * Conversation list row holding a native ad from the com.facebook.ads library; it always reports
 * the AD type, and the ad can be replaced later through the setter.
 */
package ru.dratatra.likerro.models.conversation;

import com.facebook.ads.NativeAd;

public class ConversationItemAd extends ConversationItem
{
    private NativeAd mFacebookNativeAd;


    public ConversationItemAd(NativeAd ad)
    {
        mFacebookNativeAd = ad;
    }

    public NativeAd getFacebookNativeAd()
    {
        return mFacebookNativeAd;
    }

    public void  setFacebookNativeAd(NativeAd ad)
    {
        mFacebookNativeAd = ad;
    }

    @Override
    public ConversationItemType getType()
    {
        return ConversationItemType.AD;
    }
}
