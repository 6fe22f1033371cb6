/*
 * Shows the congratulations screen after a correct guess. It reads the guessed user's model and a
 * position from the starting intent, then fills both avatars, the name-and-age line and the city.
 * The back control returns RESULT_OK with the position as the result's data URI, and the guess
 * screen forwards that to its own caller. The send-message button instead opens the main activity
 * on a chat with that user and closes this screen without setting a result.
 */
package ru.dratatra.likerro.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import java.util.Locale;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

/**
 * Поздравительное окошко при успешном отгадывании.
 */
public class GuessWhoSuccessActivity extends BaseActivity {
  public static final String PARAM_USER_MODEL = "param.user_model";
  /**
   * Defaults to -1 when the intent has no "position" extra, and is then returned as "-1".
   */
  int position;

  @BindView(R.id.guess_success_city) TextView mCityView;
  @BindView(R.id.guess_success_username) TextView mUsernameView;
  @BindView(R.id.guess_success_my_avatar) ImageView mMyAvatarView;
  @BindView(R.id.guess_success_guess_avatar) ImageView mOtherAvatar;
  @BindView(R.id.guess_success_send_message) Button mSendButton;
  @BindView(R.id.guess_success_back) TextView mBack;

  private UserModel mUser;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The user model is required: every view fill in viewInit dereferences it, so a missing extra
    // throws there.
    mUser = (UserModel) getIntent().getParcelableExtra(PARAM_USER_MODEL);
    position = getIntent().getIntExtra("position", -1);

    viewInit();

    // guess_who_success_on_start
    StatisticsManager.getInstance().send("ACTIVITY_GUESS_WHO_SUCCESS", "activity_guess_who_success_on_start");
  }

  @Override
  public int getLayoutResource() {
    return R.layout.activity_guess_success;
  }

  private void viewInit() {

    if (mBack != null) {
      mBack.setOnClickListener(view -> {

        // возвращаем позицию в результате и закрываем экран
        Intent returnIntent = new Intent();
        // The position travels as the data URI's string; for example, position 3 becomes the URI
        // "3".
        returnIntent.setData(Uri.parse(String.valueOf(position)));
        setResult(Activity.RESULT_OK, returnIntent);

        // guess_who_success_guess_continue
        StatisticsManager.getInstance().send("ACTIVITY_GUESS_WHO_SUCCESS", "activity_guess_who_success_guess_continue");

        finish();
      });
    }

    // If PhotoManager reports no avatar, the own-avatar view keeps whatever the layout gives it.
    if (PhotoManager.getInstance().hasAvatar()) {
      // Both avatars are center-cropped, fitted, and rounded with radius 20 and margin 5.
      Picasso.get().load(PhotoManager.getInstance().getAvatarUrl()).centerCrop().fit().transform(new RoundedCornersTransformation(20, 5)).into(mMyAvatarView);
    }

    if (mOtherAvatar != null) {
      Picasso.get().load(mUser.getAvatar().getMedium()).centerCrop().fit().transform(new RoundedCornersTransformation(20, 5)).into(mOtherAvatar);
    }

    if (mUsernameView != null) {
      // Name and age are joined by a comma; for example, a 25-year-old user named X shows "X, 25".
      String userTitle = String.format(Locale.getDefault(), "%s, %d", mUser.getName(), mUser.getAge());

      mUsernameView.setText(userTitle);
    }

    if (mCityView != null) {
      mCityView.setText(mUser.getCity());
    }

    if (mSendButton != null) {
      mSendButton.setOnClickListener(view -> {
        Intent intentMessage = new Intent(this, LikerroMainActivity.class);
        intentMessage.putExtra("navigate", "chat");
        intentMessage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The chat target is passed twice, as the whole model and as its id, under these two
        // string keys.
        intentMessage.putExtra("ChatFragment.PARAM_USER_MODEL", mUser);
        intentMessage.putExtra("ChatFragment.PARAM_USER_ID", mUser.getId());

        // guess_who_success_send_message
        StatisticsManager.getInstance().send("ACTIVITY_GUESS_WHO_SUCCESS", "activity_guess_who_success_send_message");

        startActivityWithReferrer(intentMessage);
        // No result is set before finishing, so the guess screen gets RESULT_CANCELED and does not
        // close itself from onActivityResult.
        finish();
      });
    }
  }

  @Override
  protected void onDestroy() {
    // guess_who_success_exit
    StatisticsManager.getInstance().send("ACTIVITY_GUESS_WHO_SUCCESS", "activity_guess_who_success_exit");

    super.onDestroy();
  }
}
