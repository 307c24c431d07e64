package app.task;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.mylevel.BooksWebPrevActivity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;


import app.showcase.ShowcaseListener;
import app.viewmodel.DataCallback;
import layout.MenuBuilder;
import layout.MenuPresenterCallback;
import cache.RecycleCallback;
import cache.ResourceWrapper;
import text.DirectionAlgorithm;
import text.TextDirections;

import com.google.android.gms.auth.api.signin.internal.zbc;

/**
 * The constructor sets kind, and kind decides what target is and what flag means. Kind 1 holds a
 * main-thread Handler, 2 an activity, 3 a DataCallback and 5 a DirectionAlgorithm. The panel
 * callbacks cast target to PanelHost.
 */
public final class MultiCallback implements MenuPresenterCallback, ShowcaseListener, androidx.lifecycle.Observer {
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

    public boolean flag;

    public MultiCallback(DirectionAlgorithm algorithm, boolean defaultIsRtl) {
        this(5, algorithm);
        this.flag = defaultIsRtl;
    }

    @Override
    public final void onViewLongClick(View view) {
    }

    @Override
    public final void onViewSeen(View view) {
        view.getId();
    }

    @Override
    public final void onChanged(Object obj) {
        // flag is set before the data is forwarded.
        this.flag = true;
        ((DataCallback) this.target).onData(obj);
    }

    /**
     * Only for kind 1. When nothing is recycling and no load is in progress, the request is
     * recycled here. flag is set during the recycle, so a nested call posts message 1 to the
     * handler instead of recycling inline.
     */
    public final synchronized void dispatchAsync(ResourceWrapper imageRequest, boolean isLoadInProgress) {
        if (!flag && !isLoadInProgress) {
            flag = true;
            imageRequest.recycle();
            flag = false;
        } else {
            ((Handler) target).obtainMessage(1, imageRequest).sendToTarget();
        }
    }

    @Override
    public final void onViewClick(View view) {
        BooksWebPrevActivity viewModel = (BooksWebPrevActivity) this.target;
        // For an article, or when flag is false, any click closes the tutorial. Otherwise only the
        // skip button closes it and marks the tutorial as watched.
        if (viewModel.isArticle || !this.flag) {
            viewModel.tutorialDialog.dismiss();
            return;
        }
        if (view.getId() != R.id.btnActionSkip) {
            return;
        }
        viewModel.tutorialDialog.dismiss();
        viewModel.mContext.appPreferences.putBoolean("LBOOK_PREVIEW_TUTORIAL_WATCHED", true);
    }

    @Override
    public final void onPanelClosed(MenuBuilder menuBuilder, boolean z) {
        // flag guards against reentry, because closing the overflow or notifying the callback can
        // call back into this method.
        if (this.flag) {
            return;
        }
        this.flag = true;
        PanelWindowCallback callback = ((PanelHost) this.target).windowCallback;
        // Hides the toolbar's overflow menu and any popup it shows.
        ((PanelHost) this.target).decorToolbar.toolbar.dismissPopupMenus();
        // Uses the same 108 feature id that onPanelOpened passes.
        callback.onPanelClosed(108, menuBuilder);


        this.flag = false;
    }

    public final boolean isFlagSet() {
        return this.flag;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 3:
                return ((DataCallback) this.target).toString();
            default:
                return super.toString();
        }
    }


    public MultiCallback() {
        this.kind = 1;
        this.target = new Handler(Looper.getMainLooper(), new RecycleCallback());
    }

    public MultiCallback(String token, boolean isSignOut) {
        kind = 4;
        this.flag = isSignOut;
        target = token;
    }


    public MultiCallback(zbc config, DataCallback viewModel) {
        this.kind = 3;
        this.flag = false;
        this.target = viewModel;
    }

    public boolean isRightToLeft(CharSequence str, int size) {
        // size must be between 0 and the string's length, otherwise IllegalArgumentException. A
        // null algorithm falls back to flag.
        if (str != null && size >= 0 && str.length() - size >= 0) {
            if (((DirectionAlgorithm) this.target) == null) {
                return isFlagSet();
            }

            // 0 = right-to-left, 1 = left-to-right, 2 = no strong character yet
            int state = 2;
            // Only the first size characters are scanned, stopping at the first strong one. 0, 14
            // and 15 are the Character left-to-right, LRE and LRO codes. 1, 2, 16 and 17 are R,
            // AL, RLE and RLO.
            for (int i = 0; i < size && state == 2; i++) {
                byte directionality = Character.getDirectionality(str.charAt(i));
                MultiCallback shared = TextDirections.defaultHeuristic;
                switch (directionality) {
                    case 0:
                    case 14:
                    case 15:
                        state = 1;
                        break;
                    case 1:
                    case 2:
                    case 16:
                    case 17:
                        state = 0;
                        break;
                    default:
                        state = 2;
                        break;
                }
            }

            switch (state) {
                case 0:
                    return true;
                case 1:
                    return false;
            }

            // With no strong character found, flag is the default direction.
            return isFlagSet();
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public boolean onPanelOpened(MenuBuilder menuBuilder) {
        PanelWindowCallback callback = ((PanelHost) this.target).windowCallback;
        callback.onMenuOpened(108, menuBuilder);
        return true;
    }
}
