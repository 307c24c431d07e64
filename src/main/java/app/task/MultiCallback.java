/*
 * Acts as a showcase listener whose kind, target and flag are set by the constructor. Only
 * onViewClick has an effect, and it closes the activity's tutorial dialog, sometimes also saving a
 * preference that the tutorial was watched. The long-click and seen callbacks change nothing.
 */
package app.task;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity;

import android.view.View;

import app.showcase.ShowcaseListener;

/**
 * The constructor sets kind, and kind decides what target is and what flag means. Kind 2 holds an
 * activity and kind 4 a token.
 */
public final class MultiCallback implements ShowcaseListener {
    public int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public MultiCallback(BooksWebPrevActivity prevActivity, boolean disableArticle) {
        this.kind = 2;
        this.target = prevActivity;
        this.flag = disableArticle;
    }

    /**
     * Set by the kind 2 constructor from disableArticle and by the kind 4 constructor from
     * isSignOut.
     */
    public boolean flag;

    @Override
    public final void onViewLongClick(View view) {
    }

    @Override
    public final void onViewSeen(View view) {
        view.getId();
    }

    @Override
    public final void onViewClick(View view) {
        // The target must be a BooksWebPrevActivity here, or the cast throws ClassCastException.
        BooksWebPrevActivity activity = (BooksWebPrevActivity) this.target;
        // An article or a false flag lets any click close the dialog. Otherwise only the skip
        // button closes it and saves the watched preference. For example, with flag true, no
        // article and a click on another view, nothing happens.
        if (activity.isArticle() || !this.flag) {
            activity.tutorialDialog.dismiss();
            return;
        }
        if (view.getId() != R.id.btn_skip_tutorial) {
            return;
        }
        activity.tutorialDialog.dismiss();
        activity.mContext.appPreferences.putBoolean("LBOOK_PREVIEW_TUTORIAL_WATCHED", true);
    }

    public final boolean isFlagSet() {
        return this.flag;
    }

    @Override
    public final String toString() {
        // Every kind reaches default, so this gives the same result as Object.toString.
        switch (this.kind) {
            default:
                return super.toString();
        }
    }


    public MultiCallback(String token, boolean isSignOut) {
        kind = 4;
        this.flag = isSignOut;
        target = token;
    }
}
