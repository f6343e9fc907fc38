/*
 * Shows a loading dialog that the user cannot cancel, and keeps it in one static field so that a
 * later dismissDialog call closes that same dialog.
 */
package infotech.game.tensecondchallenge.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import infotech.game.tensecondchallenge.R;
import infotech.game.tensecondchallenge.constant.ConstantMethod;

public class DialogLoading {

   public static Dialog adDialog;

    /**
     * The context must be an Activity, because the cast before showing throws for any other
     * Context; calling this again replaces the stored reference without dismissing the earlier
     * dialog.
     */
    public static void showLoadingDialog(Context context) {

        adDialog = new Dialog(context, R.style.InvitationDialog);
        adDialog.setContentView(R.layout.row_layour_loading);
        adDialog.setCanceledOnTouchOutside(false);
        adDialog.setCancelable(false);
        // size the dialog to 80% of the visible width
        Rect displayRectangle = new Rect();
        Window window = adDialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // For example, a visible frame 1080 pixels wide gives a dialog width of 864, with height
        // fitting the content.
        window.setLayout((int) (displayRectangle.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);

        RelativeLayout layoutMain = adDialog.findViewById(R.id.layoutMain);

        ConstantMethod.setCornerRadius(layoutMain, Color.WHITE);

        // Showing is skipped while the activity is finishing, since its window is being torn down.
        if (!((Activity) context).isFinishing())
            //show dialog
            adDialog.show();

    }

    public static void dismissDialog() {
        if (adDialog != null) {
            // The reference is cleared only when the dialog was showing, so a dialog that was
            // built but never shown stays referenced.
            if (adDialog.isShowing()) {
                adDialog.dismiss();
                adDialog=null;
            }
        }
    }

}
