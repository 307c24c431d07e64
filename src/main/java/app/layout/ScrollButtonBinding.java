/*
 * Holds a NestedScrollView root containing a RecyclerView and a button, all supplied through the
 * constructor. getRoot returns the scroll view, so that scroll view is the view to attach.
 */
package app.layout;

import air.ltm.Ireadarabic.customViews.CustomButton;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The root is the scroll view itself, so any parent receives a NestedScrollView rather than a
 * plain layout.
 */
public final class ScrollButtonBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomButton actionButton;

  public ScrollButtonBinding(@NonNull NestedScrollView scrollView,
      @NonNull RecyclerView recyclerView, @NonNull CustomButton actionButton) {
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return scrollView;
  }

}
