package app.layout;

import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds twenty-one fields besides root: text views, buttons, three lists, an avatar, a scroll
 * view, and header and footer bindings. The constructor's parameter order is the only link between
 * each argument and its field.
 */
public final class ProfileBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    public final CustomTextView titleText;
    public final CustomTextView subtitleText;
    public final CustomTextView descriptionText;
    public final ImageView avatar;
    public final NestedScrollView scrollView;
    public final ButtonPanelBinding header;
    public final CustomTextView countText;
    public final RecyclerView listView;
    public final CustomTextView nameText;
    public final HeaderRowBinding footer;
    public final CustomButton actionButton;
    public final CustomTextView captionText;
    public final RecyclerView gridView;
    public final CustomTextView labelOne;
    public final CustomTextView labelTwo;
    public final CustomButton buttonOne;
    public final CustomButton buttonTwo;
    public final RecyclerView listThree;
    public final CustomTextView textOne;
    public final CustomTextView textTwo;
    public final CustomTextView textThree;

    /**
     * Arguments must follow field order. Eleven are CustomTextView, three are RecyclerView and
     * three are CustomButton, so a swapped pair of the same type compiles and binds the wrong
     * view.
     */
    public ProfileBinding2(ConstraintLayout root,
                           CustomTextView titleText,
                           CustomTextView subtitleText,
                           CustomTextView descriptionText,
                           ImageView avatar,
                           NestedScrollView scrollView,
                           ButtonPanelBinding header,
                           CustomTextView countText,
                           RecyclerView listView,
                           CustomTextView nameText,
                           HeaderRowBinding footer,
                           CustomButton actionButton,
                           CustomTextView captionText,
                           RecyclerView gridView,
                           CustomTextView labelOne,
                           CustomTextView labelTwo,
                           CustomButton buttonOne,
                           CustomButton buttonTwo,
                           RecyclerView listThree,
                           CustomTextView textOne,
                           CustomTextView textTwo,
                           CustomTextView textThree) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.avatar = avatar;
        this.scrollView = scrollView;
        this.header = header;
        this.countText = countText;
        this.listView = listView;
        this.nameText = nameText;
        this.footer = footer;
        this.actionButton = actionButton;
        this.captionText = captionText;
        this.gridView = gridView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.listThree = listThree;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
