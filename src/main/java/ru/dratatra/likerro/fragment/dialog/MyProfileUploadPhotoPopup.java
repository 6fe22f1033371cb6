/*
 * Shows a full-screen popup with no title that loads the current user's profile and lays out six
 * gallery tiles in a three-column grid, with every tap leading to MultipickerWrapper's photo
 * picker. onCreateView finds the grid and buttons, then requests user.getMyInfo; the success
 * callback parses the profile structure and fills the grid. Tile clicks, the gallery click and the
 * profile button all end in onAddPhotoClick, which opens the picker with this popup as its
 * listener. Picked files come back through onPhotosSelected, each one is handed to PhotoManager
 * for upload, and the popup then dismisses.
 */
package ru.dratatra.likerro.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.userprofile.UserProfileSubDelegateAdapter;
import ru.dratatra.likerro.adapter.userprofile.viewholders.subviewholders.MyProfileSubItemAvatarDelegate;
import ru.dratatra.likerro.adapter.userprofile.viewholders.subviewholders.MyProfileSubItemMoreDelegate;
import ru.dratatra.likerro.adapter.userprofile.viewholders.subviewholders.MyProfileSubItemPhotoDelegate;
import ru.dratatra.likerro.adapter.userprofile.viewholders.subviewholders.MyProfileSubItemPlaceholderDelegate;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.userprofile.OnPhotoClickListener;
import ru.dratatra.likerro.models.userprofile.UserProfileProvider;
import ru.dratatra.likerro.models.userprofile.pojo.ISubUserProfileViewType;
import ru.dratatra.likerro.models.userprofile.pojo.MyProfileAvatar;
import ru.dratatra.likerro.models.userprofile.pojo.MyProfileItemGalleryEditable;
import ru.dratatra.likerro.models.userprofile.pojo.MyProfileMorePhoto;
import ru.dratatra.likerro.models.userprofile.pojo.MyProfilePhoto;
import ru.dratatra.likerro.models.userprofile.pojo.MyProfilePlaceHolder;
import ru.dratatra.likerro.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.MultipickerWrapper;
import ru.dratatra.likerro.utils.SMLogger;
import ru.dratatra.likerro.utils.referrer.ReferrerDialogFragment;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class MyProfileUploadPhotoPopup extends ReferrerDialogFragment implements OnPhotoClickListener, MultipickerWrapper.OnPhotoSelectedListener {

    /**
     * Assigned in viewInit and read later by the request callback in getData.
     */
    private RecyclerView uploadPhotoRv;

    private int uploadPhotoCount = 0;

    /**
     * Set by the getMyInfo success callback. setupRv and the gallery lookup read it, so neither
     * can run before the response arrives.
     */
    private List<UserProfileItem> profileStructure;

    private UserProfileProvider provider;

    public MyProfileUploadPhotoPopup() {

    }

    public static MyProfileUploadPhotoPopup newInstance() {
        return new MyProfileUploadPhotoPopup();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    /**
     * The same state-loss-tolerant add as the other popups: the commit may happen after state is
     * saved, and an IllegalStateException leaves the popup unshown.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {

        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException ex) {
            return;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // Sets the already created window to MATCH_PARENT in both directions, so the full-screen
        // layout is not wrapped to its content.
        if (dialog != null && dialog.getWindow() != null){
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    private void getData(){
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        OapiRequest request = new OapiRequest("user.getMyInfo", params, 2);
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(JsonElement response) {
                // A fresh provider parses the response's raw JSON text into the list of profile
                // items.
                provider = new UserProfileProvider();
                profileStructure = provider.getMyProfileStructure(response.toString());
                // If viewInit found no grid, setupRv dismisses the popup instead of filling it.
                setupRv(uploadPhotoRv);
            }

            @Override
            public void onError(OapiRequest.OapiError error) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fullscreen_my_profile_upload_photo, container, false);
        readArgs(getArguments());
        // viewInit must come before getData, so uploadPhotoRv is assigned before the response
        // callback uses it.
        viewInit(view);
        getData();
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Logged from onCreateDialog, which runs once per dialog creation before the view is
        // built.
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_MEETING", "my_profile_upload_dialog_show");

        return super.onCreateDialog(savedInstanceState);
    }

    private void viewInit(View view){
        uploadPhotoRv = view.findViewById(R.id.upload_photo_rv);
        ImageView ivCancel = view.findViewById(R.id.close);
        Button profileBtn = view.findViewById(R.id.profile_btn);

        // Close only logs and dismisses; no picker or upload is started.
        if (ivCancel != null){
            ivCancel.setOnClickListener((b) -> {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_MEETING", "my_profile_upload_dialog_close_click");

                dismissAllowingStateLoss();
            });
        }

        if (profileBtn != null){
            // The profile button logs its own event, and then onAddPhotoClick logs the photo-click
            // event too, so one tap sends two events.
            profileBtn.setOnClickListener((b)->{
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_MEETING", "my_profile_upload_dialog_upload_click");

                onAddPhotoClick();
            });
        }
    }

    private void readArgs(Bundle args){

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
    private void setupRv(RecyclerView rvUserProfile) {
        // With no grid there is nothing to show, so the popup closes at once.
        if (rvUserProfile == null) {
            dismiss();
            return;
        }

        // The first gallery item found in the profile structure, or null. All three delegates that
        // take it, and getList, share this one instance.
        final MyProfileItemGalleryEditable galleryEditable =  getMyProfileGalleryEditableItem();

        // Three columns, so the six tiles from getList fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3,  GridLayoutManager.VERTICAL, false);
        rvUserProfile.setLayoutManager(layoutManager);
        rvUserProfile.setHasFixedSize(true);
        // Each tile type gets its own delegate, and every delegate reports clicks back to this
        // popup as its OnPhotoClickListener.
        rvUserProfile.setAdapter(
                new UserProfileSubDelegateAdapter<ISubUserProfileViewType>()
                        .addDelegate(ISubUserProfileViewType.TYPE.AVATAR, new MyProfileSubItemAvatarDelegate(galleryEditable, this))
                        .addDelegate(ISubUserProfileViewType.TYPE.PHOTO, new MyProfileSubItemPhotoDelegate(galleryEditable, this))
                        .addDelegate(ISubUserProfileViewType.TYPE.MOCK, new MyProfileSubItemPlaceholderDelegate(this))
                        .addDelegate(ISubUserProfileViewType.TYPE.MORE, new MyProfileSubItemMoreDelegate(galleryEditable, this))
                        .setItems(getList(galleryEditable))
        );
    }

    private MyProfileItemGalleryEditable getMyProfileGalleryEditableItem() {
        // Scans in order and returns the first match, ignoring any later gallery items.
        for (UserProfileItem item : profileStructure) {
            if (item instanceof MyProfileItemGalleryEditable)
                return (MyProfileItemGalleryEditable) item;
        }
        return null;
    }

    /**
     * Always returns exactly six tiles built from the gallery photos, using placeholders where
     * photos run out.
     */
    private List<ISubUserProfileViewType> getList(MyProfileItemGalleryEditable galleryEditable) {
        List<MyProfileItemGalleryEditable.GalleryItem> myProfileGalleryEditablePhotos = galleryEditable.getList();
        List<ISubUserProfileViewType> galleryEditables = new ArrayList<>();

        // An empty gallery yields six placeholders, and only the first is created with true.
        if (myProfileGalleryEditablePhotos.size() == 0) {
            for (int i = 0; i < 6; i++) {
                MyProfilePlaceHolder placeHolder = new MyProfilePlaceHolder(i == 0);
                galleryEditables.add(placeHolder);
            }
            return galleryEditables;
        }

        for (int i = 0; i < myProfileGalleryEditablePhotos.size(); i++) {
            // Once six tiles exist, the remaining photos are skipped; the source list is left as
            // it is.
            if (galleryEditables.size() == 6)
                continue;

            MyProfileItemGalleryEditable.GalleryItem galleryItem = myProfileGalleryEditablePhotos.get(i);

            // Avatar photos keep their own tile type wherever they appear in the list.
            if (galleryItem.isAvatar())
                galleryEditables.add(new MyProfileAvatar(galleryItem.getId(), galleryItem.getUrl()));
            else if (i < 5 ||  myProfileGalleryEditablePhotos.size() == 6)
                galleryEditables.add(new MyProfilePhoto(galleryItem.getId(), galleryItem.getUrl()));
            else
                galleryEditables.add(new MyProfileMorePhoto(galleryItem.getId(), galleryItem.getUrl(), String.format(galleryEditable.getPhotoCounterText(), myProfileGalleryEditablePhotos.size() - 6)));
        }
        // Fewer than six tiles are padded with placeholders, and only the first padding
        // placeholder gets true. Example: three photos leave 6 - 3 = 3 placeholders.
        if (galleryEditables.size() < 6) {
            int missing = 6 - galleryEditables.size();
            for (int i = 0; i < missing; i++) {
                galleryEditables.add(new MyProfilePlaceHolder(i == 0));
            }
        }

        return galleryEditables;
    }

    @Override
    public void onPhotoClick(UserProfileItem item, String eventMsg) {
        // Every tile click, whatever its item, opens the picker instead of acting on that photo.
        onAddPhotoClick();
    }

    @Override
    public void onGalleryClick(UserProfileItem item) {
        onAddPhotoClick();
    }

    @Override
    public void onAddPhotoClick() {

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_MEETING", "my_profile_upload_dialog_photo_click");


        // Without an activity the click only logs. Otherwise the picker result comes back through
        // onPhotosSelected, because this popup is passed as the picker's listener.
        if (getActivity() != null)
            MultipickerWrapper.goToPickPhotoActivity(getActivity(), MyProfileUploadPhotoPopup.this);
    }


    @Override
    public void onPhotosSelected(List<Uri> files) {
        SMLogger.getInstance().sendLog("smPhotoUpload", "MyProfileUploadPhotoPopup#onFileSelected|enter");

        uploadPhotos(files, new MultipickerWrapper.UploadImagesListener() {});
    }

    private void uploadPhotos(final List<Uri> files, final MultipickerWrapper.UploadImagesListener listener) {

        // endUpload runs as soon as startUpload has handed each file to PhotoManager; nothing here
        // waits for the upload results.
        startUpload(files);
        endUpload();
    }

    private void startUpload(final List<Uri> files) {
        for (int i = 0; i < files.size(); i++) {
            // Only the first selected file is marked main, and only when no avatar exists yet.
            // Example: three files with no avatar give true, false, false; if an avatar exists,
            // all three are false.
            uploadPhoto(files.get(i), i==0 && !PhotoManager.getInstance().hasAvatar());
        }
    }

    private void uploadPhoto(final Uri uri, final boolean isMain) {
        // Logged once per file, before that file's upload call.
        StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "start_photo_upload");
        PhotoManager.getInstance().uploadPhoto(uri, isMain)
                .subscribe(photo -> {

                }, throwable -> {
                });
    }

    private void endUpload(){
        dismiss();
    }
}
