/*
 * Binds the story_text layout, a ConstraintLayout root holding a MiStoryView and a text label.
 * inflate builds the tree and passes its root to bind. bind finds both children by ID and returns
 * them with the root. A missing child throws a NullPointerException naming its ID.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomTextView;
import air.ltm.Ireadarabic.stories.MiStoryView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoryTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MiStoryView storyView;

  @NonNull
  public final CustomTextView textView;

  public StoryTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull MiStoryView storyView,
      @NonNull CustomTextView textView) {
    this.rootLayout = rootLayout;
    this.storyView = storyView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * The only inflate form here; pass a null parent and false for a detached view. Inflating with
   * attachToRoot false returns the layout root, and attaching by hand requires a non-null parent.
   */
  public static StoryTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.story_text, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * story_view is checked before textView, so if both are missing the message names only
   * story_view.
   */
  public static StoryTextBinding bind(View view) {
    MiStoryView storyView = ViewBindings.findChildViewById(view, R.id.story_view);
    if (storyView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.story_view)));
    }
    CustomTextView textView = ViewBindings.findChildViewById(view, R.id.textView);
    if (textView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.textView)));
    }
    // The view must be a ConstraintLayout; any other root fails this cast with ClassCastException.
    return new StoryTextBinding((ConstraintLayout) view, storyView, textView);
  }
}
