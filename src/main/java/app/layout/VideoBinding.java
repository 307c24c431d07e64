package app.layout;

import android.view.View;
import android.widget.VideoView;

import carbon.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * A Carbon RelativeLayout root wrapping a single VideoView. The binding holds references only.
 */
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
}
