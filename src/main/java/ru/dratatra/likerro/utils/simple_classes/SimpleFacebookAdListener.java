package ru.dratatra.likerro.utils.simple_classes;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * No-op AdListener, so a subclass overrides only the callbacks it needs.
 */
public class SimpleFacebookAdListener implements AdListener {

  @Override
  public void onError(Ad ad, AdError adError) {//ошибка в показе рекламы

  }

  @Override
  public void onAdLoaded(Ad ad) {
    //реклама загружается, пока не используем
  }

  @Override
  public void onLoggingImpression(Ad ad) {
  }

  @Override
  public void onAdClicked(Ad ad) {
    //какие нибудь клики по рекламе
  }
}
