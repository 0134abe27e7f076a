/*
 * Static helpers that build and show AlertDialogs with configurable title, message and buttons.
 * The showDialog overloads can finish the given Activity when the positive button is pressed. The
 * showAlert variants report button presses to an OnDialogButtonClickListener. They pass back the
 * caller's requestCode so a single listener can tell which dialog was answered.
 */
package com.zaldetia.mind.tricks.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class DialogUtil {
    /**
     * The Boolean parameters are auto-unboxed, so each must be non-null. The negative button only
     * dismisses the dialog. Finishing the activity happens only if shouldCloseOnOkay is true.
     */
    public static void showDialog(final String message, String title, final Activity mContext, Boolean showPositiveButton, Boolean showNegativeButton, String positiveText, String negativeText, final Boolean shouldCloseOnOkay) {
        final Activity activityContext = mContext;
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setTitle(title);
        alert.setMessage(message);
        if (showPositiveButton) {
            alert.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    if (shouldCloseOnOkay) {
                        activityContext.finish();
                    }
                }
            });
        }
        if (showNegativeButton) {
            alert.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }
        alert.show();
    }
    /**
     * Same as the overload above, but after the optional finish it also calls listener with a null
     * View. The listener must be non-null whenever the positive button is shown.
     */
    public static void showDialog(final String message, String title, final Activity mContext, Boolean showPositiveButton, Boolean showNegativeButton, String positiveText, String negativeText, final Boolean shouldCloseOnOkay,final View.OnClickListener listener) {
        final Activity activityContext = mContext;
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setTitle(title);
        alert.setMessage(message);
        if (showPositiveButton) {
            alert.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    if (shouldCloseOnOkay) {
                        activityContext.finish();
                    }
                    // Runs after finish(), so the listener must not rely on the activity still
                    // being in the foreground.
                    listener.onClick(null);
                }
            });
        }
        if (showNegativeButton) {
            alert.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }
        alert.show();
    }
    /**
     * Single-button dialog that can also be cancelled with back or an outside tap, and in that
     * case no callback fires. On OK the listener receives requestCode, then the dialog is
     * dismissed.
     */
    public static void showAlertWithOk(Context context, String msg, String title,
                                       String positiveText, final OnDialogButtonClickListener dialogListener, final int requestCode) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setCancelable(true).setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogListener.onDialogPositiveButtonClick(requestCode);
                        dialogInterface.dismiss();
                    }
                }).show();
    }


    /**
     * Two-button dialog: each button forwards requestCode to the matching listener method.
     * Cancelling without a button press calls neither.
     */
    public static void showAlertWithTwo(Context context, String title, String msg,
                                        String positiveText, String negativeText, final OnDialogButtonClickListener dialogListener, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogListener.onDialogPositiveButtonClick(requestCode);
            }
        });
        builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogListener.onDialogNegativeButtonClick(requestCode);
            }
        });
        builder.show();
    }

    public interface OnDialogButtonClickListener {

        void onDialogPositiveButtonClick(int requestCode);

        void onDialogNegativeButtonClick(int requestCode);

    }
}
