/*
 * Binds the profile2 layout. Its ConstraintLayout root holds many custom text views, three
 * RecyclerViews, three custom buttons, an image and a scroll view, plus two included sections
 * wrapped as ButtonPanelBinding and HeaderRowBinding. Both inflate overloads end in bind. bind
 * resolves every child in declaration order, converts the two included views into nested bindings
 * along the way, and builds the object only when nothing is missing. The first absent ID ends
 * binding with a NullPointerException that names it.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileBinding2 implements ViewBinding {
    /**
     * Set by casting the view given to bind, so the profile2 top element must be an androidx
     * ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final CustomTextView titleText;
    public final CustomTextView subtitleText;
    public final CustomTextView descriptionText;
    public final ImageView avatar;
    public final NestedScrollView scrollView;
    /**
     * A nested binding built from the view with R.id.header. Its own children are reached through
     * this object, not through fields of this class.
     */
    public final ButtonPanelBinding header;
    public final CustomTextView countText;
    /**
     * listView, gridView and listThree are all RecyclerView instances, found by R.id.list_view,
     * R.id.grid_view and R.id.listThree.
     */
    public final RecyclerView listView;
    public final CustomTextView nameText;
    /**
     * Built from the view with R.id.footer, though its type is HeaderRowBinding.
     */
    public final HeaderRowBinding footer;
    /**
     * actionButton, buttonOne and buttonTwo share the CustomButton type and differ only by the IDs
     * they were found under.
     */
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

  /**
   * Passes a null parent and false. The root gets no parent layout parameters and stays detached
   * until the caller adds it.
   */
  public static ProfileBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. addView runs only when attachToParent is true, and then
   * parent must not be null.
   */
  public static ProfileBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.profile2, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * There are 21 lookups, from titleText to text_three, run in field order. For example, if
   * everything up to avatar is present but scrollView is missing, the message names
   * R.id.scrollView and the header is never searched or bound.
   */
  public static ProfileBinding2 bind(View view) {
    CustomTextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.titleText)));
    }
    CustomTextView subtitleText = ViewBindings.findChildViewById(view, R.id.subtitleText);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.subtitleText)));
    }
    // Several IDs are snake_case, such as description_text, list_view and name_text, while the
    // fields are camelCase. Each lookup and its error message must use the same ID.
    CustomTextView descriptionText = ViewBindings.findChildViewById(view, R.id.description_text);
    if (descriptionText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.description_text)));
    }
    ImageView avatar = ViewBindings.findChildViewById(view, R.id.avatar);
    if (avatar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.avatar)));
    }
    NestedScrollView scrollView = ViewBindings.findChildViewById(view, R.id.scrollView);
    if (scrollView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.scrollView)));
    }
    // The header is found as a plain View because it is wrapped by ButtonPanelBinding.bind rather
    // than used directly, so no type is required of it here.
    View headerView = ViewBindings.findChildViewById(view, R.id.header);
    if (headerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header)));
    }
    // This runs before countText and the later lookups. Anything thrown while binding the header
    // surfaces before those IDs are checked.
    ButtonPanelBinding header = ButtonPanelBinding.bind(headerView);
    CustomTextView countText = ViewBindings.findChildViewById(view, R.id.countText);
    if (countText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.countText)));
    }
    RecyclerView listView = ViewBindings.findChildViewById(view, R.id.list_view);
    if (listView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.list_view)));
    }
    CustomTextView nameText = ViewBindings.findChildViewById(view, R.id.name_text);
    if (nameText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.name_text)));
    }
    // The footer follows the same pattern as the header: it is found as a plain View, checked for
    // null, then wrapped by HeaderRowBinding.bind before actionButton is looked up.
    View footerView = ViewBindings.findChildViewById(view, R.id.footer);
    if (footerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer)));
    }
    HeaderRowBinding footer = HeaderRowBinding.bind(footerView);
    CustomButton actionButton = ViewBindings.findChildViewById(view, R.id.actionButton);
    if (actionButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.actionButton)));
    }
    CustomTextView captionText = ViewBindings.findChildViewById(view, R.id.captionText);
    if (captionText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.captionText)));
    }
    RecyclerView gridView = ViewBindings.findChildViewById(view, R.id.grid_view);
    if (gridView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.grid_view)));
    }
    CustomTextView labelOne = ViewBindings.findChildViewById(view, R.id.label_one);
    if (labelOne == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_one)));
    }
    CustomTextView labelTwo = ViewBindings.findChildViewById(view, R.id.label_two);
    if (labelTwo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label_two)));
    }
    CustomButton buttonOne = ViewBindings.findChildViewById(view, R.id.button_one);
    if (buttonOne == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.button_one)));
    }
    CustomButton buttonTwo = ViewBindings.findChildViewById(view, R.id.button_two);
    if (buttonTwo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.button_two)));
    }
    RecyclerView listThree = ViewBindings.findChildViewById(view, R.id.listThree);
    if (listThree == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.listThree)));
    }
    CustomTextView textOne = ViewBindings.findChildViewById(view, R.id.text_one);
    if (textOne == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text_one)));
    }
    CustomTextView textTwo = ViewBindings.findChildViewById(view, R.id.text_two);
    if (textTwo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text_two)));
    }
    CustomTextView textThree = ViewBindings.findChildViewById(view, R.id.text_three);
    if (textThree == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text_three)));
    }
    // The 21 arguments must follow the constructor's order exactly. Many share CustomTextView,
    // CustomButton or RecyclerView, so a misordered call still compiles and stores views under the
    // wrong fields.
    return new ProfileBinding2((ConstraintLayout) view, titleText, subtitleText, descriptionText, avatar, scrollView, header, countText, listView, nameText, footer, actionButton, captionText, gridView, labelOne, labelTwo, buttonOne, buttonTwo, listThree, textOne, textTwo, textThree);
  }
}
