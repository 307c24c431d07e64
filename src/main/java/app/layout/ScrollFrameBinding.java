package app.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * footer, emptyState and toolbar are nested bindings rather than views, so their views are reached
 * through them.
 */
public final class ScrollFrameBinding implements ViewBinding {

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RowBinding footer;

    @NonNull
    public final HeaderRowBinding emptyState;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ButtonPanelBinding toolbar;

    /**
     * Both FrameLayout arguments share a type, so swapping root and content frame compiles yet
     * makes getRoot return the content frame.
     */
    public ScrollFrameBinding(@NonNull FrameLayout frameLayout, @NonNull NestedScrollView nestedScrollView, @NonNull ButtonPanelBinding buttonPanelBinding, @NonNull HeaderRowBinding headerRowBinding, @NonNull FrameLayout frameLayout2, @NonNull RowBinding rowBinding) {
        this.root = frameLayout;
        this.scrollView = nestedScrollView;
        this.toolbar = buttonPanelBinding;
        this.emptyState = headerRowBinding;
        this.contentFrame = frameLayout2;
        this.footer = rowBinding;
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
