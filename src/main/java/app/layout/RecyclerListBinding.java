package app.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * There are three AppCompatImageView fields, and only argument position tells avatar, icon and
 * arrow apart.
 */
public final class RecyclerListBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView arrowImage;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final RecyclerView itemList;

    /**
     * The order is avatar, name, icon, list, arrow. Swapping any two image arguments compiles and
     * leaves fields on the wrong images.
     */
    public RecyclerListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatImageView appCompatImageView2, @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView appCompatImageView3) {
        this.rootView = constraintLayout;
        this.avatarImage = appCompatImageView;
        this.nameText = appCompatTextView;
        this.iconImage = appCompatImageView2;
        this.itemList = recyclerView;
        this.arrowImage = appCompatImageView3;
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() {
        // The root is the androidx ConstraintLayout.
        return this.rootView;
    }
}
