package listeners;

import android.view.View;

import com.rey.material.widget.Spinner;

/**
 * Told when an item of a spinner is selected; returns whether the selection was handled. Set on a
 * Spinner as its item click listener.
 */
public interface SpinnerItemSelectedListener extends Spinner.OnItemClickListener {
    boolean onItemSelected(Spinner parent, View view, int position);

    @Override
    default boolean onItemClick(Spinner parent, View view, int position, long id) {
        return onItemSelected(parent, view, position);
    }
}
