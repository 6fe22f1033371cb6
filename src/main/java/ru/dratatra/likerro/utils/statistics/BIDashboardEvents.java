/*
 * Reports dashboard analytics events. Each method builds a JSONObject of parameters and logs it
 * under a fixed event name through PNDTracker. It then logs the same name, without parameters, to
 * ConversionEventsManager. Both calls come after the puts in the try block, so if a JSONException
 * is thrown while building parameters, it is logged and neither tracker receives the event.
 */
package ru.dratatra.likerro.utils.statistics;

import android.util.Log;

import cloud.pelnevan.api.PNDTracker;

import org.json.JSONException;
import org.json.JSONObject;

import ru.dratatra.likerro.utils.statistics.conversion_events.ConversionEventsManager;

public class BIDashboardEvents {

  // расположение данной идентификация внутри меню;   ap_navigate
  public void sendApNavigate(String fsContId, String fsPlacementId){
    try {
      JSONObject eventParams = new JSONObject();
      // With org.json, putting a null value removes the key instead of storing null, so a null id
      // leaves that parameter out of the event.
      eventParams.put("fs_cont_id", fsContId);
      eventParams.put("fs_placement_id", fsPlacementId);
      PNDTracker.getInstance().logEvent("ap_navigate", eventParams);
      ConversionEventsManager.INSTANCE.logEvent("ap_navigate");
    }catch (JSONException e) {
      Log.e(this.getClass().getCanonicalName(), "JSON Exception on ap_messenger_view");
    }
  }

  // Главный диалог проекта;
  public void sendApMessengerView(String fsPlacementId){
    try {
      JSONObject eventParams = new JSONObject();
      eventParams.put("fs_placement_id", fsPlacementId);
      PNDTracker.getInstance().logEvent("ap_messenger_view", eventParams);
      ConversionEventsManager.INSTANCE.logEvent("ap_messenger_view");
    }catch (JSONException e) {
      Log.e(this.getClass().getCanonicalName(), "JSON Exception on ap_messenger_view");
    }
  }

  // лайк фото;
  public void sendApPhotoLike(String fsPlacementId){
    try {
      JSONObject eventParams = new JSONObject();
      // A null placement is skipped, so the event can go out with an empty parameter object.
      if(fsPlacementId != null){
        eventParams.put("fs_placement_id", fsPlacementId);
      }
      PNDTracker.getInstance().logEvent("ap_photo_like", eventParams);
      ConversionEventsManager.INSTANCE.logEvent("ap_photo_like");
    }catch (JSONException e) {
      Log.e(this.getClass().getCanonicalName(), "JSON Exception on ap_photo_like");
    }


  }

  // событие-отправка сообщения в диалоге  ;
  public void sendApChatSendMessage(String fsPlacementId, String fsContId){
    try {
      JSONObject eventParams = new JSONObject();
      if(fsPlacementId != null){
        eventParams.put("fs_placement_id", fsPlacementId);
      }
      eventParams.put("fs_cont_id", fsContId);
      PNDTracker.getInstance().logEvent("ap_chat_send_message", eventParams);
      ConversionEventsManager.INSTANCE.logEvent("ap_chat_send_message");
    } catch (JSONException e) {
      Log.e(this.getClass().getCanonicalName(), "JSON Exception on ap_chat_send_message");
    }
  }

  // Просмотр чужого профиля
  public void sendApProfileView(BIDashboardProfileSourcesConst sourcesConst){
    try {
      JSONObject eventParams = new JSONObject();
      // The lowercased constant name becomes fs_cont_type; for example, WANT_HERE is sent as
      // "want_here". A null source throws NullPointerException here, and that exception is not
      // caught.
      eventParams.put("fs_cont_type", sourcesConst.name().toLowerCase());
      PNDTracker.getInstance().logEvent("ap_profile_view", eventParams);
      ConversionEventsManager.INSTANCE.logEvent("ap_profile_view");
    } catch (JSONException e) {
      Log.e(this.getClass().getCanonicalName(), "JSON Exception on ap_profile_view");
    }
  }
}
