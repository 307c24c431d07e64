package app.guide;

import android.view.View;

import callbacks.GuideListener;

/**
 * Hears the buttons of a tutorial step: next, back and skip. As a {@link GuideListener} of a
 * {@link GuideView}, a dismissal or a tap on the target is "next" and the skip button is "skip".
 */
public interface TutorialListener extends GuideListener {
    void onNextClicked(View view);

    void onBackClicked(View view);

    void onSkipClicked(View view);

    @Override
    default void onDismiss(View view) {
        onNextClicked(view);
    }

    @Override
    default void onTargetClick(View view) {
        onNextClicked(view);
    }

    @Override
    default void onOutsideClick(View view) {
        onSkipClicked(view);
    }
}
