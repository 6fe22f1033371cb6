/*
 * Shows a modal loading dialog. The message is given at construction and applied when the dialog
 * is created. A null message hides the text view entirely.
 */
package ru.dratatra.likerro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import ru.dratatra.likerro.databinding.ProgressLoadingBinding;

/**
 * The screens' modal progress dialog (layout progress_loading), with an optional message.
 */
public class CustomProgressDialog extends Dialog {

    private final String mMessage;

    public CustomProgressDialog(Context context, String message) {
        super(context);
        mMessage = message;
        // The back key cannot dismiss the dialog; the screen that showed it must dismiss it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressLoadingBinding binding = ProgressLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only null hides the text; an empty string keeps the view visible with no text.
        if (mMessage != null) {
            binding.progressText.setText(mMessage);
        } else {
            binding.progressText.setVisibility(View.GONE);
        }
    }
}
