/*
 * Holds one TextView that the constructor leaves unset, so callers must assign it before use.
 */
package app.callbacks2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextHolder extends RecyclerView.ViewHolder {
    public TextView text;

    public TextHolder(View view) {
        super(view);
    }
}
