package air.ltm.Ireadarabic.databinding;

import air.ltm.Ireadarabic.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

/**
 * One voice message notification: the play button and the bar of the recording.
 */
public final class NotificationNewItemBinding implements ViewBinding {
    public final View root;
    public final View siOption;
    public final Slider siCorrectAnswer;

    public NotificationNewItemBinding(View root, View siOption, Slider siCorrectAnswer) {
        this.root = root;
        this.siOption = siOption;
        this.siCorrectAnswer = siCorrectAnswer;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
