package app.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

/**
 * The only referenced child is one CircleImageView; the root is the androidx ConstraintLayout.
 */
public final class CircleAvatarBinding implements ViewBinding {

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ConstraintLayout rootView;

    public CircleAvatarBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CircleImageView circleImageView) {
        this.rootView = constraintLayout;
        this.avatarImage = circleImageView;
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
