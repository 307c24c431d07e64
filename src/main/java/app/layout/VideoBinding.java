/*
 * Inflates the video layout and binds its VideoView under a Carbon RelativeLayout root. Both
 * inflate forms end in bind, which requires the video_view child before wrapping it.
 */
package app.layout;

import air.ltm.Ireadarabic.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.VideoView;

import androidx.viewbinding.ViewBindings;
import carbon.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class VideoBinding implements ViewBinding {

    public final RelativeLayout root;

    public final VideoView videoView;

    public VideoBinding(RelativeLayout root, VideoView videoView) {
        this.root = root;
        this.videoView = videoView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

  public static VideoBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the view comes back detached and the root's XML layout params are
    // not generated against any parent.
    return inflate(inflater, null, false);
  }

  public static VideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.video, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static VideoBinding bind(View view) {
    VideoView videoView = ViewBindings.findChildViewById(view, R.id.video_view);
    if (videoView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.video_view)));
    }
    // The root must be a Carbon RelativeLayout or this cast throws ClassCastException.
    return new VideoBinding((RelativeLayout) view, videoView);
  }
}
