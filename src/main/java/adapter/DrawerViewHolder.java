package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the view holders of the drawer's rows.
 */
public class DrawerViewHolder extends RecyclerView.ViewHolder {
    public DrawerViewHolder(View itemView) {
        super(itemView);
    }
}
