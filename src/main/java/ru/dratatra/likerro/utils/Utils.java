/*
 * Utility class adding a factory for alert dialog builders styled with the app's dialog theme.
 */
package ru.dratatra.likerro.utils;

import android.app.AlertDialog;
import android.content.Context;

import ru.dratatra.likerro.R;

public final class Utils extends BaseUtils {

	public static AlertDialog.Builder getBuilder(Context context) {
		return new AlertDialog.Builder(context,
				R.style.AppTheme_AlertDialogStyle);
	}

}
