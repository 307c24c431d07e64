/*
 * Long-click listener that returns true for every kind, which marks each long click as handled so
 * no further long-click handling runs.
 */
package app.books.ui2;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    public final int kind;

    public ConsumeLongClickListener(int i) {
        this.kind = i;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
            default:
                return true;
        }
    }
}
