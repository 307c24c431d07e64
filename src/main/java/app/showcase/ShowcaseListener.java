package app.showcase;

import android.view.View;

import callbacks.GuideListener;

/**
 * Told what the user does with a view that a tutorial guide points at: a click, a long click, or
 * that the view has been shown. As a {@link GuideListener}, every tap on the guide is a click.
 */
public interface ShowcaseListener extends GuideListener {
    void onViewClick(View view);

    void onViewLongClick(View view);

    void onViewSeen(View view);

    @Override
    default void onDismiss(View view) {
        onViewClick(view);
    }

    @Override
    default void onTargetClick(View view) {
        onViewClick(view);
    }

    @Override
    default void onOutsideClick(View view) {
        onViewClick(view);
    }
}
