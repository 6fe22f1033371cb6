/*
 * Builds a list-picker dialog in single- or multi-choice mode, with an optional "default" row
 * shown above the items. Selection is kept in mSelectedArray, indexed by displayed row, so it is
 * shifted by one when the default row exists. Callers see 1-based item ids, with 0 or null meaning
 * nothing picked. Setters must run before the dialog is built, and setItems must come before
 * setSelectedIds, which sizes its array from the items. Row clicks update mSelectedArray, and the
 * activity listener reads getSelectedIds when Save is pressed.
 */
package ru.dratatra.likerro.fragment.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.referrer.ReferrerDialogFragment;

public class SelectDialogFragment extends ReferrerDialogFragment {
    /**
     * Set only when the hosting activity implements NoticeDialogListener; otherwise the buttons
     * just close the dialog.
     */
    private NoticeDialogListener mNoticeDialogListener;

    /**
     * The ids as passed by the caller, 1-based. They still drive the initial checked rows after
     * setDefaultItem shifts the row array.
     */
    private int[] mSelectedIdArray;
    /**
     * One flag per displayed row. When a default item exists it has items+1 entries and entry 0 is
     * the default row.
     */
    private boolean[] mSelectedArray;

    private String mTitleText;
    private String mPositiveButtonText;
    private String mNegativeButtonText;
    private String[] mItemsArray;

    private boolean mIsMultiSelect;
    private String mDefaultItemText;

    public interface NoticeDialogListener {
        void onDialogPositiveClick(SelectDialogFragment dialog);
        void onDialogNegativeClick(SelectDialogFragment dialog);
    }

    public static SelectDialogFragment newInstance() {
        SelectDialogFragment fragment = new SelectDialogFragment();

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof NoticeDialogListener) {
            mNoticeDialogListener = (NoticeDialogListener) activity;
        }
    }

    public void setTitle(String title) {
        mTitleText = title;
    }

    /**
     * Resolving through the application context means the resource overloads work before the
     * fragment is attached.
     */
    public void setTitle(int title) {
        setTitle(Likerro.getAppContext().getResources().getString(title));
    }

    public void setPositiveButton(String text) {
        mPositiveButtonText = text;
    }

    public void setPositiveButton(int text) {
        setPositiveButton(Likerro.getAppContext().getResources().getString(text));
    }

    public void setNegativeButton(String text) {
        mNegativeButtonText = text;
    }

    public void setNegativeButton(int text) {
        setNegativeButton(Likerro.getAppContext().getResources().getString(text));
    }

    public void setItems(String[] items) {
        mItemsArray = items;
    }

    public void setItems(int itemsResId) {
        setItems(Likerro.getAppContext().getResources().getStringArray(itemsResId));
    }

    /**
     * With a default item, the default text is prepended. For example, items ["A","B"] and default
     * "Any" give ["Any","A","B"]; otherwise the caller's array is returned as is.
     */
    private String[] getItems() {
        String[] items = mItemsArray;
        if (haveDefaultItem()) {
            items = new String[mItemsArray.length + 1];
            items[0] = mDefaultItemText;
            System.arraycopy(mItemsArray, 0, items, 1, mItemsArray.length);
        }

        return items;
    }

    public void setDefaultItem(String defaultText) {
        // Only the first setDefaultItem call reshapes an existing selection; later calls just
        // replace the text. With ids set, rows shift right, for example [F,T,F] becomes [F,F,T,F],
        // so each id keeps pointing at the same item. With no ids, only the new default row is
        // checked.
        if (mDefaultItemText == null && mSelectedArray != null) {
            boolean[] newSelected = new boolean[mSelectedArray.length + 1];

            if (isSetSelected()) {
                newSelected[0] = false;
                System.arraycopy(mSelectedArray, 0, newSelected, 1, mSelectedArray.length);
            } else {
                Arrays.fill(newSelected, false);
                newSelected[0] = true;
            }

            mSelectedArray = newSelected;
        }

        mDefaultItemText = defaultText;
    }

    private boolean haveDefaultItem() {
        return mDefaultItemText != null;
    }

    /**
     * A null or empty array clears both the ids and the row flags.
     */
    public void setSelectedIds(int[] selectedIds) {
        if (selectedIds == null || selectedIds.length <= 0) {
            mSelectedIdArray = null;
            mSelectedArray = null;
        } else {
            mSelectedIdArray = selectedIds;

            int startIndex = 0;
            if (haveDefaultItem()) {
                ++startIndex;
            }

            mSelectedArray = new boolean[mItemsArray.length + startIndex];
            Arrays.fill(mSelectedArray, false);

            for (int selectedId : mSelectedIdArray) {
                // Converts a 1-based id to its row. Id 2 maps to row 1 without a default item and
                // to row 2 with one. An id outside 1..items.length throws ArrayIndexOutOfBounds.
                mSelectedArray[startIndex + selectedId - 1] = true;
            }
        }
    }

    /**
     * Id 0 is treated as "no selection".
     */
    public void setSelectedId(int selectedId) {
        setSelectedIds(selectedId == 0 ? null : new int[]{selectedId});
    }

    /**
     * With a default item, a fresh array is built: row 0 is checked only when no ids were set, and
     * item rows are copied from mSelectedArray starting at 1. Without a default item, the stored
     * array (possibly null) is passed straight to the dialog.
     */
    private boolean[] getMultiSelected() {
        if (haveDefaultItem()) {
            boolean[] newSelected = new boolean[mItemsArray.length + 1];

            if (isSetSelected()) {
                newSelected[0] = false;
                System.arraycopy(mSelectedArray, 1, newSelected, 1, mSelectedArray.length - 1);
            } else {
                Arrays.fill(newSelected, false);
                newSelected[0] = true;
            }

            return newSelected;
        } else {
            return mSelectedArray;
        }
    }

    /**
     * Returns the row to pre-check from the first id only. With no default item, id 3 gives row 2
     * and no ids give -1, meaning no row is checked. With a default item, id 3 gives row 3 and no
     * ids give 0, the default row.
     */
    private int getSingleSelected() {
        int singleSelectedIndex = -1;
        if (haveDefaultItem()) {
            ++singleSelectedIndex;
        }

        if (isSetSelected()) {
            singleSelectedIndex += mSelectedIdArray[0];
        }

        return singleSelectedIndex;
    }

    private boolean isSetSelected() {
        return mSelectedIdArray != null && mSelectedIdArray.length > 0;
    }

    /**
     * Turns row flags back into 1-based ids. The default row 0 is skipped, so choosing it yields
     * null. For example, flags [F,T,F,T] with a default item give {1,3}, and the same flags
     * without one give {2,4}.
     */
    public int[] getSelectedIds() {
        if (mSelectedArray == null || mSelectedArray.length <= 0) {
            return null;
        }

        int indShift = 0;

        if (!haveDefaultItem()) {
            indShift += 1;
        }

        List<Integer> tmpSelectedIds = new ArrayList<>();
        for (int i = haveDefaultItem() ? 1 : 0; i < mSelectedArray.length; i++) {
            if (mSelectedArray[i]) {
                tmpSelectedIds.add(i + indShift);
            }
        }

        // An array with no checked item rows returns null, not an empty array.
        if (tmpSelectedIds.size() > 0) {
            int[] result = new int[tmpSelectedIds.size()];

            for (int i = 0; i < tmpSelectedIds.size(); i++) {
                result[i] = tmpSelectedIds.get(i);
            }

            return result;
        }

        return null;
    }

    /**
     * Returns the first selected id, or 0 when nothing (or only the default row) is selected.
     */
    public int getSelectedId() {
        int[] selectedIds = getSelectedIds();
        if (selectedIds == null || selectedIds.length <= 0) {
            return 0;
        } else {
            return selectedIds[0];
        }
    }

    /**
     * Allocates the row array lazily when a click arrives before any selection was set. In
     * single-choice mode, checking a row clears all the others, so at most one flag stays true.
     */
    private void setSelected(int ind, boolean have) {
        if (mSelectedArray == null || mSelectedArray.length == 0) {
            int newLength = haveDefaultItem() ? mItemsArray.length + 1 : mItemsArray.length;

            mSelectedArray = new boolean[newLength];
        }

        if (!mIsMultiSelect && have) {
            Arrays.fill(mSelectedArray, false);
        }

        mSelectedArray[ind] = have;
    }

    private void setSelected(int ind) {
        setSelected(ind, true);
    }

    public void setMultiSelect(boolean multiSelect) {
        mIsMultiSelect = multiSelect;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = Utils.getBuilder(getActivity());
        builder.setTitle(mTitleText);
        if (mIsMultiSelect) {
            // Multi-choice clicks pass the new checked state; single-choice clicks always mean
            // "select this row".
            builder.setMultiChoiceItems(getItems(), getMultiSelected(), new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    setSelected(which, isChecked);
                }
            });
        } else {
            builder.setSingleChoiceItems(getItems(), getSingleSelected(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setSelected(which);
                }
            });
        }
        builder.setPositiveButton(mPositiveButtonText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (mNoticeDialogListener != null) {
                    mNoticeDialogListener.onDialogPositiveClick(SelectDialogFragment.this);
                }
            }
        });
        builder.setNegativeButton(mNegativeButtonText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (mNoticeDialogListener != null) {
                    mNoticeDialogListener.onDialogNegativeClick(SelectDialogFragment.this);
                }
            }
        });

        return builder.create();
    }
}
