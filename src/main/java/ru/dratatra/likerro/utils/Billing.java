/*
 * Billing helpers for subclasses and callers. They sort product ids into subscription or one-time
 * purchase, turn currency codes into short labels from string resources, and show an error dialog
 * when billing is unavailable. They also compute CRC32 checksums and turn numeric billing response
 * codes into readable names. All members except getCurrencyShort are instance methods, so a
 * subclass inherits them.
 */
package ru.dratatra.likerro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.interfaces.IClosableActivity;

public class Billing {
    /**
     * Any id containing "subscr" makes the whole list "subs", e.g. ["coins_100",
     * "vip_subscr_month"] gives "subs"; an empty list gives "inapp".
     */
    protected String getTypeBySkuList(@NonNull List<String> productIds)
    {
        for (String productId: productIds)
            if (productId.contains("subscr"))
                return "subs";

        return "inapp";
    }

    public static String getCurrencyShort (@Nullable String currencyCode)
    {
        // Codes other than RUB, USD and EUR are returned unchanged, and null becomes an empty
        // string.
        String currencyShort = currencyCode != null ? currencyCode : "";
        Context context = Likerro.getAppContext();

        if (currencyCode != null) {
            switch (currencyCode) {
                case "RUB" :
                    currencyShort = context.getResources().getString(R.string.currency_short_rub);
                    break;
                case "USD" :
                    currencyShort = context.getResources().getString(R.string.currency_short_usd);
                    break;
                case "EUR" :
                    currencyShort = context.getResources().getString(R.string.currency_short_eur);
                    break;
            }
        }

        return currencyShort;
    }

    public void showUnavailableBillingPopup(Activity context)
    {
        // The dialog is built only for a live activity, because a dialog needs a window that is
        // not being destroyed, finished or recreated for a configuration change; otherwise the
        // call does nothing.
        if (context != null && !context.isDestroyed() && !context.isFinishing() && !context.isChangingConfigurations())
        {
            AlertDialog errorDialog = new MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.error)
                    .setMessage(Likerro.getAppContext().getString(R.string.vip_status_billing_services_unavailable))
                    .setPositiveButton(R.string.ok, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Every dismissal ends here, including the OK button, which has no
                            // listener of its own, so an activity that implements
                            // IClosableActivity closes once the error is dismissed.
                            if (context instanceof IClosableActivity)
                                ((IClosableActivity) context).close();
                        }
                    })
                    .create();

            errorDialog.show();
        }
    }

    protected Long getCrc32(@NonNull String input) {
        CRC32 crc = new CRC32();
        // getBytes() uses the platform default charset, and the result is the unsigned 32-bit
        // checksum boxed in a Long, from 0 to 4294967295.
        crc.update(input.getBytes());
        return crc.getValue();
    }

    protected void log(@NonNull String text) {
    }

    protected String getCodeString(int code)
    {
        // Names follow the inline comments; any unlisted code keeps its number, e.g. -1 gives
        // "unknown:-1".
        switch (code)
        {
            case 2 :
                return "service_unavailable"; //сервис пресекрашен
            case 5 :
                return "developer_error"; //ошибка в запросе
            case 6 :
                return "error"; //ошибка google play
            case 7 :
                return "item_already_owned"; //покупка в play уже ессть, но нет в нашей таблице
            case 8 :
                return "item_not_owned"; //покупка в play не найдена
            case 4 :
                return "item_unavailable"; //товар недоступен в данной версии GP
            case 0 :
                return "ok";
            case -3 :
                return "service_timeout"; //таймаут сервиса
            case 1 :
                return "user_canceled"; //отменено пользователем
            default:
                return String.format(Locale.ENGLISH , "unknown:%d", code);
        }
    }
}
