/*
 * Fills a pager page with processed avatars of users returned by the "meeting.getWhoWannaMeet"
 * request, plus a "+N" counter for the rest. On the first prepareView the page is hidden and the
 * request is sent. Its success callback stores the list and newCount, then calls updateView, which
 * later prepares reuse without a new request. Avatar slots beyond the returned list get
 * placeholder drawables chosen by the current user's gender. releaseView drops the cached data, so
 * the next prepare loads again.
 */
package ru.dratatra.likerro.adapter.viewholder.buy_vip.buy_vip_header;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.VipPagerAdapter;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.BluringAndPixelationPostprocessor;

public class PageWWM extends VipPagerAdapter.Page {

    /**
     * Holds two slots in id order, and updateView iterates this list, so its size caps how many
     * avatars appear.
     */
    @BindViews({R.id.wwm_avatar_1, R.id.wwm_avatar_2})
    List<SimpleDraweeView> mAvatarList;

    @BindView(R.id.wwm_counter)
    TextView mCounterTextView;

    /**
     * Null means not loaded yet; prepareView uses this to choose between sending the request and
     * redrawing.
     */
    private JsonArray mDataArray;
    /**
     * Read from the response's "newCount" field, and decides how many slots show and what the
     * counter reads.
     */
    private int newCount;

    /**
     * Placeholder images, used in order when the response has fewer entries than there are visible
     * slots.
     */
    private int[] mFakeMenList = {R.drawable.fake_m_1, R.drawable.fake_m_2};
    private int[] mFakeWomanList = {R.drawable.fake_w_1, R.drawable.fake_w_2};

    public PageWWM(Context context, int viewResId) {
        super(context, viewResId);
    }

    @Override
    protected void prepareView(View view) {
        super.prepareView(view);

        if(mDataArray == null) {
            loadData(view);
        } else {
            updateView(view);
        }
    }

    /**
     * Hides the page, every avatar and the counter so nothing half-filled shows before the
     * response arrives; updateView fades them back in.
     */
    private void loadData(View view) {
        // hide views until data is loaded
        view.setAlpha(0f);
        for(SimpleDraweeView avatarImageView: mAvatarList) {
            avatarImageView.setAlpha(0f);
        }
        mCounterTextView.setVisibility(View.GONE);

        // load photos
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("offset", 0);
        // On error nothing changes, so the page stays at alpha 0 until a later prepareView, still
        // seeing null data, sends the request again.
        new OapiRequest("meeting.getWhoWannaMeet", parameters, 2)
                .send(new OapiRequest.OapiCallbackObject() {
                    @Override
                    public void onSuccess(JsonObject object) {
                        // Storing the data before updateView lets a later prepareView redraw
                        // without a new request.
                        mDataArray = object.getAsJsonArray("list");
                        newCount = object.get("newCount").getAsInt();
                        updateView(view);
                    }

                    @Override
                    public void onError(OapiRequest.OapiError error) {
                        // do nothing
                    }
                });
    }

    private void updateView(View view) {
        // Returns early once the binding has cleared mAvatarList, for example when the response
        // arrives after unbinding.
        if(mAvatarList == null) return;

        // number of visible avatars and of the rest shown in the counter
        int countVisibleAvatars = 3;
        int hiddenCount = 0;
        // With newCount 5, two slots show and the counter reads "+3". With newCount 3 or less no
        // counter is shown, and both bound slots are filled.
        if(newCount > 3) {
            countVisibleAvatars = 2;
            hiddenCount = newCount - countVisibleAvatars;
        }

        // fill avatar items
        int[] currentFakeArray;
        // Female users get images from mFakeMenList, and all other users get images from
        // mFakeWomanList.
        if(CurrentUserManager.getInstance().get().isFemale()) {
            currentFakeArray = mFakeMenList;
        } else {
            currentFakeArray = mFakeWomanList;
        }
        // Advances only on placeholder slots and wraps modulo the array length, so placeholders
        // cycle without running past the end.
        int fakeAvatarIndex = 0;
        for (int i = 0; i < mAvatarList.size(); i++) {
            SimpleDraweeView simpleDraweeView = mAvatarList.get(i);
            simpleDraweeView.setVisibility(View.VISIBLE);
            // Each slot starts transparent and fades in over 200 ms once its controller is set.
            simpleDraweeView.setAlpha(0f);

            // set focus point
            simpleDraweeView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));

            // Network and placeholder requests share this postprocessor, so every slot is rendered
            // through the same processing.
            BluringAndPixelationPostprocessor vipStatusAvatarProcessor = new BluringAndPixelationPostprocessor("vipStatusAvatarProcessor", 5, 0.1f);

            if (i < countVisibleAvatars) {

                // Slots past the end of the returned list fall back to placeholders; a list with
                // one entry gives one real avatar and one placeholder.
                if (i < mDataArray.size()) {
                    // Reads the "xs" value of entry i's "avatar" object; an entry lacking either
                    // fails here with an exception.
                    String url = mDataArray.get(i).getAsJsonObject().getAsJsonObject("avatar").get("xs").getAsString();
                    ImageRequest request = ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(url))
                            .setPostprocessor(vipStatusAvatarProcessor)
                            .build();

                    // Passing the old controller lets Fresco reuse it rather than build a new one
                    // on each redraw.
                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setImageRequest(request)
                            .setOldController(simpleDraweeView.getController())
                            .build();

                    simpleDraweeView.setController(controller);

                } else {
                    ImageRequest request = ImageRequestBuilder
                            .newBuilderWithResourceId(currentFakeArray[fakeAvatarIndex])
                            .setPostprocessor(vipStatusAvatarProcessor)
                            .build();

                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setImageRequest(request)
                            .setOldController(simpleDraweeView.getController())
                            .build();

                    simpleDraweeView.setController(controller);

                    fakeAvatarIndex++;
                    fakeAvatarIndex %= currentFakeArray.length;
                }
                simpleDraweeView.animate().setDuration(200).alpha(1.0f);

            } else {
                // Slots at or beyond the visible count are removed from the layout.
                simpleDraweeView.setVisibility(View.GONE);
            }
        }

        // The counter appears only when newCount is above 3.
        if(hiddenCount > 0) {
            mCounterTextView.setText(String.format("+%d", hiddenCount));
            mCounterTextView.setVisibility(View.VISIBLE);
        } else {
            mCounterTextView.setVisibility(View.GONE);
        }

        // Fades the whole page back in from the alpha 0 that loadData set.
        view.animate().alpha(1f);
    }

    @Override
    public void releaseView() {
        super.releaseView();
        // Clearing the cache makes the next prepareView send a fresh request instead of showing
        // old data.
        mDataArray = null;
        newCount = 0;
    }
}
