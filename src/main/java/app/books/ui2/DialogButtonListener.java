/*
 * Closes a dialog when one of its buttons is pressed, with the type fixed at construction choosing
 * how; the pressed button index is ignored.
 */
package app.books.ui2;

import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final int type;

    public DialogButtonListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                dialog.cancel();
                break;
            case 1: {
                int defaultState = BooksWebPrevActivity.DEFAULT_STATE;
                // Type 1 dismisses without cancelling, so the dialog's cancel listener does not
                // fire, unlike every other type.
                dialog.dismiss();
                break;
            }
            case 2:
                dialog.cancel();
                break;
            default:
                dialog.cancel();
                break;
        }
    }
}
