package listeners;

import android.view.View;

import com.rey.material.widget.Spinner;

/**
 * Told when an item of a spinner is selected; returns whether the selection was handled.
 */
public interface SpinnerItemSelectedListener {
    boolean onItemSelected(Spinner parent, View view, int position);
}
