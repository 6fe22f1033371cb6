/*
 * Lets the user file a complaint about another user's photo, motto, name or chat message. The
 * caller passes the user, a complaint type and optionally an object id and message text. getTypes
 * picks the matching array of claim codes, and getComplaintName turns each code into a row label.
 * The tapped row's code is posted with support.sendClaim before the screen closes with RESULT_OK.
 * The list position is the only link between a row and its code, so labels and clicks both read
 * the same array.
 */
package ru.dratatra.likerro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.HashMap;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;

public class ComplainActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public static final int REQUEST_CODE = 12894;

    // complain caller params
    public static final String PARAM_USER = "ComplainActivity.PARAM_USER";
    /**
     * PARAM_USER is required. PARAM_COMPLAIN_TYPE defaults to TYPE_PHOTO and PARAM_OBJECT_ID to 0
     * when absent.
     */
    public static final String PARAM_FROM_PROFILE = "ComplainActivity.PARAM_FROM_PROFILE";
    public static final String PARAM_OBJECT_ID = "ComplainActivity.PARAM_OBJECT_ID";
    public static final String PARAM_COMPLAIN_TYPE = "ComplainActivity.PARAM_COMPLAIN_TYPE";
    public static final String PARAM_MESSAGE_TEXT = "ComplainActivity.PARAM_MESSAGE_TEXT";


    // types
    public static final int TYPE_PHOTO = 0;
    /**
     * TYPE_MSG has no code array in getTypes, so it opens an empty list.
     */
    public static final int TYPE_MOTTO = 1;
    public static final int TYPE_NAME = 2;
    public static final int TYPE_MSG = 3;
    public static final int TYPE_CHAT_MSG = 4;

    // complaint constants for PHOTO
    private static final int[] complaintPhoto = {
            ComplainActivity.COMPLAINT_PHOTO_PORN,
            ComplainActivity.COMPLAINT_PHOTO_SPAM,
            ComplainActivity.COMPLAINT_PHOTO_DRUGS_SUIC,
            ComplainActivity.COMPLAINT_PHOTO_LAW_VIOL,
            ComplainActivity.COMPLAINT_PHOTO_OBSCENE
    };

    /**
     * The arrays above refer to these constants before they are declared. The ComplainActivity.
     * prefix permits the forward reference, and because these are compile-time constants their
     * values are inlined, so the photo array holds 0 to 4. Array order is row order.
     */
    private static final int COMPLAINT_PHOTO_PORN = 0;
    private static final int COMPLAINT_PHOTO_SPAM = 1;
    private static final int COMPLAINT_PHOTO_DRUGS_SUIC = 2;
    private static final int COMPLAINT_PHOTO_LAW_VIOL = 3;
    private static final int COMPLAINT_PHOTO_OBSCENE = 4;


    // complaint constants for MOTTO
    private static final int[] complaintMotto = {
            ComplainActivity.COMPLAINT_MOTTO_SPAM,
            ComplainActivity.COMPLAINT_MOTTO_DRUGS_SUIC,
            ComplainActivity.COMPLAINT_MOTTO_LAW_VIOL,
            ComplainActivity.COMPLAINT_MOTTO_OBSCENE
    };

    /**
     * Motto codes run from 5 to 8 and have no porn entry. Their labels reuse the same strings as
     * the photo codes.
     */
    private static final int COMPLAINT_MOTTO_SPAM = 5;
    private static final int COMPLAINT_MOTTO_DRUGS_SUIC = 6;
    private static final int COMPLAINT_MOTTO_LAW_VIOL = 7;
    private static final int COMPLAINT_MOTTO_OBSCENE = 8;


    // complaint constants for NAME
    private static final int[] complaintName = {
            ComplainActivity.COMPLAINT_NAME_SPAM,
            ComplainActivity.COMPLAINT_NAME_DRUGS_SUIC,
            ComplainActivity.COMPLAINT_NAME_LAW_VIOL,
            ComplainActivity.COMPLAINT_NAME_OBSCENE
    };

    /**
     * Name codes 9 to 12 mirror the motto set.
     */
    private static final int COMPLAINT_NAME_SPAM = 9;
    private static final int COMPLAINT_NAME_DRUGS_SUIC = 10;
    private static final int COMPLAINT_NAME_LAW_VIOL = 11;
    private static final int COMPLAINT_NAME_OBSCENE = 12;


    // complaint constants for CHAT_MSG
    private static final int[] complaintChatMsg = {
            ComplainActivity.COMPLAINT_CHAT_MSG_OFFENCE,
            ComplainActivity.COMPLAINT_CHAT_MSG_SPAM,
            ComplainActivity.COMPLAINT_CHAT_MSG_PORN,
            ComplainActivity.COMPLAINT_CHAT_MSG_FRAUD,
            ComplainActivity.COMPLAINT_CHAT_MSG_LAW_VIOL,
            ComplainActivity.COMPLAINT_CHAT_MSG_ETHNIC_HAT,
            ComplainActivity.COMPLAINT_CHAT_MSG_DRUGS_SUIC,
            ComplainActivity.COMPLAINT_CHAT_MSG_TERROR
    };

    /**
     * Chat message codes run from 17 to 24 but are declared out of numeric order. Rows follow the
     * array order, so the first row is offence (21) and the last is terror (24).
     */
    private static final int COMPLAINT_CHAT_MSG_OFFENCE = 21;
    private static final int COMPLAINT_CHAT_MSG_SPAM = 17;
    private static final int COMPLAINT_CHAT_MSG_PORN = 22;
    private static final int COMPLAINT_CHAT_MSG_FRAUD = 18;
    private static final int COMPLAINT_CHAT_MSG_LAW_VIOL = 19;
    private static final int COMPLAINT_CHAT_MSG_ETHNIC_HAT = 20;
    private static final int COMPLAINT_CHAT_MSG_DRUGS_SUIC = 23;
    private static final int COMPLAINT_CHAT_MSG_TERROR = 24;

    private int mComplaintType;
    private boolean mFromProfile;
    public long mObjectId;
    public String mMessageText;
    private UserModel mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUser = getIntent().getParcelableExtra(PARAM_USER);
        // A missing extra falls back to TYPE_PHOTO.
        mComplaintType = getIntent().getIntExtra(PARAM_COMPLAIN_TYPE, TYPE_PHOTO);
        mFromProfile = getIntent().getBooleanExtra(PARAM_FROM_PROFILE, false);
        mObjectId = getIntent().getLongExtra(PARAM_OBJECT_ID, 0);

        mMessageText = getIntent().getStringExtra(PARAM_MESSAGE_TEXT);

        // mUser must be non-null. When a message text is given, it is appended after ": " to form
        // the subtitle.
        String userNameSubtitle = mUser.getName();
        if (mMessageText != null) {
            userNameSubtitle += ": " + mMessageText;
        }
        getToolbar().setSubtitle(userNameSubtitle);

        mDrawerToggle.setDrawerIndicatorEnabled(false);

        final ListView listView = findViewById(R.id.listComplainTypes);

        int[] types = getTypes();

        // names[i] is the label for types[i], and onItemClick relies on that pairing.
        String[] names = new String[types.length];
        for (int i = 0, typesLength = types.length; i < typesLength; i++) {
            names[i] = getComplaintName(types[i]);
        }

        listView.setAdapter(new ArrayAdapter<>(this, R.layout.adapter_item_complaint, names));
        listView.setOnItemClickListener(this);
    }

    private int[] getTypes() {
        int[] toReturn;
        // Returns the shared static arrays themselves, so callers must not modify them. TYPE_MSG
        // and unknown types get an empty array.
        switch (mComplaintType) {
            case TYPE_CHAT_MSG:
                toReturn = complaintChatMsg;
                break;
            case TYPE_MOTTO:
                toReturn = complaintMotto;
                break;
            case TYPE_PHOTO:
                toReturn = complaintPhoto;
                break;
            case TYPE_NAME:
                toReturn = complaintName;
                break;
            default:
                toReturn = new int[]{};
                break;
        }

        return toReturn;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // i is the row position and indexes the same array the list was built from. This works
        // because mComplaintType does not change after onCreate. For example, with TYPE_CHAT_MSG,
        // row 0 sends type 21.
        final int type = getTypes()[i];

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("uid", mUser.getId());
        params.put("type", type);
        // object_id is sent only for positive ids, so the default 0 leaves it out.
        if (mObjectId > 0) {
            params.put("object_id", mObjectId);
        }

        OapiRequest request = new OapiRequest("support.sendClaim", params);
        // The toast, result and finish follow at once; no response to the request is checked here.
        request.send();

        Toast.makeText(this, R.string.complain_sended, Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_complain;
    }

    /**
     * The lookup map is rebuilt on every call, and a code with no entry yields an empty label.
     * Several codes share one string; for example, 1, 5, 9 and 17 all map to complaint_type_spam.
     */
    private String getComplaintName(int type) {
        String toReturn = "";
        HashMap<Integer, Integer> complaintName = new HashMap<Integer, Integer>();

        complaintName.put(COMPLAINT_PHOTO_PORN, R.string.complaint_type_porn);
        complaintName.put(COMPLAINT_PHOTO_SPAM, R.string.complaint_type_spam);
        complaintName.put(COMPLAINT_PHOTO_DRUGS_SUIC, R.string.complaint_type_drugs_suic);
        complaintName.put(COMPLAINT_PHOTO_LAW_VIOL, R.string.complaint_type_law_viol);
        complaintName.put(COMPLAINT_PHOTO_OBSCENE, R.string.complaint_type_obscene);

        complaintName.put(COMPLAINT_MOTTO_SPAM, R.string.complaint_type_spam);
        complaintName.put(COMPLAINT_MOTTO_DRUGS_SUIC, R.string.complaint_type_drugs_suic);
        complaintName.put(COMPLAINT_MOTTO_LAW_VIOL, R.string.complaint_type_law_viol);
        complaintName.put(COMPLAINT_MOTTO_OBSCENE, R.string.complaint_type_obscene);

        complaintName.put(COMPLAINT_NAME_SPAM, R.string.complaint_type_spam);
        complaintName.put(COMPLAINT_NAME_DRUGS_SUIC, R.string.complaint_type_drugs_suic);
        complaintName.put(COMPLAINT_NAME_LAW_VIOL, R.string.complaint_type_law_viol);
        complaintName.put(COMPLAINT_NAME_OBSCENE, R.string.complaint_type_obscene);

        complaintName.put(COMPLAINT_CHAT_MSG_SPAM, R.string.complaint_type_spam);
        complaintName.put(COMPLAINT_CHAT_MSG_FRAUD, R.string.complaint_type_fraud);
        complaintName.put(COMPLAINT_CHAT_MSG_LAW_VIOL, R.string.complaint_type_law_viol);
        complaintName.put(COMPLAINT_CHAT_MSG_ETHNIC_HAT, R.string.complaint_type_ethnic);
        complaintName.put(COMPLAINT_CHAT_MSG_OFFENCE, R.string.complaint_type_offence);
        complaintName.put(COMPLAINT_CHAT_MSG_PORN, R.string.complaint_type_porn);
        complaintName.put(COMPLAINT_CHAT_MSG_DRUGS_SUIC, R.string.complaint_type_drugs_suic);
        complaintName.put(COMPLAINT_CHAT_MSG_TERROR, R.string.complaint_type_terror);

        if (complaintName.containsKey(type)) {
            toReturn = getResources().getString(complaintName.get(type));
        }
        return toReturn;
    }
}
