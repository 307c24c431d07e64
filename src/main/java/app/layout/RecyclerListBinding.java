/*
 * Holds typed references to the recycler_list layout: an androidx ConstraintLayout root with three
 * AppCompatImageView, an AppCompatTextView and a RecyclerView. The inflate overloads build the
 * tree and pass it to bind. bind looks up each child by id in constructor order, throws on the
 * first absent one, casts the root and calls the constructor.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding implements ViewBinding {

    /**
     * arrowImage, avatarImage and iconImage share the AppCompatImageView type and are passed
     * sixth, second and fourth, so swapping them compiles.
     */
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

    public RecyclerListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView avatarImage, @NonNull AppCompatTextView nameText, @NonNull AppCompatImageView iconImage, @NonNull RecyclerView itemList, @NonNull AppCompatImageView arrowImage) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.iconImage = iconImage;
        this.itemList = itemList;
        this.arrowImage = arrowImage;
    }

    @Override // binding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

  /**
   * Passes a null parent with attachToParent false, so nothing is attached and no parent layout
   * params apply.
   */
  public static RecyclerListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false and addView is called separately, so with
   * attachToParent true the parent must be non-null.
   */
  public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static RecyclerListBinding bind(View view) {
    // The ids avatar_image, name_text, iconImage, item_list and arrowImage are checked in that
    // order. With item_list and arrowImage both absent, the exception names item_list.
    AppCompatImageView avatarImage = ViewBindings.findChildViewById(view, R.id.avatar_image);
    if (avatarImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.avatar_image)));
    }
    AppCompatTextView nameText = ViewBindings.findChildViewById(view, R.id.name_text);
    if (nameText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.name_text)));
    }
    AppCompatImageView iconImage = ViewBindings.findChildViewById(view, R.id.iconImage);
    if (iconImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iconImage)));
    }
    RecyclerView itemList = ViewBindings.findChildViewById(view, R.id.item_list);
    if (itemList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.item_list)));
    }
    AppCompatImageView arrowImage = ViewBindings.findChildViewById(view, R.id.arrowImage);
    if (arrowImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.arrowImage)));
    }
    // The root must be an androidx ConstraintLayout or this cast throws ClassCastException.
    return new RecyclerListBinding((ConstraintLayout) view, avatarImage, nameText, iconImage, itemList, arrowImage);
  }
}
