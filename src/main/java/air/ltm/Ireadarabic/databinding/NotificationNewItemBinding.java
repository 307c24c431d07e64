/*
 * Builds one notification row and keeps its views. inflate creates the row, looks up the title,
 * message, date, the audio block, siOption and siCorrectAnswer by id, and hands them straight to
 * the constructor in one step. There is no separate bind method, so a row can only be wrapped by
 * inflating it here.
 */
package air.ltm.Ireadarabic.databinding;

import air.ltm.Ireadarabic.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

/**
 * One notification row (layout notification_new_item): its title, message and date, and for a
 * voice message the play button and the bar of the recording.
 */
public final class NotificationNewItemBinding implements ViewBinding {
    public final View root;
    public final TextView title;
    public final TextView message;
    public final TextView date;
    public final View audioLayout;
    public final View siOption;
    public final Slider siCorrectAnswer;

    public NotificationNewItemBinding(View root, TextView title, TextView message, TextView date, View audioLayout,
                                      View siOption, Slider siCorrectAnswer) {
        this.root = root;
        this.title = title;
        this.message = message;
        this.date = date;
        this.audioLayout = audioLayout;
        this.siOption = siOption;
        this.siCorrectAnswer = siCorrectAnswer;
    }

    /**
     * Inflates without attaching and adds the row itself when attachToParent is true, so the root
     * kept is the row and not the parent.
     */
    public static NotificationNewItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.notification_new_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each lookup's type is inferred from the matching constructor parameter, so a view of the
        // wrong class throws ClassCastException. A layout without one of these ids passes null for
        // that field, with no exception here.
        return new NotificationNewItemBinding(root, root.findViewById(R.id.notificationTitle),
                root.findViewById(R.id.notificationMessage), root.findViewById(R.id.notificationDate),
                root.findViewById(R.id.notificationAudio), root.findViewById(R.id.siOption),
                root.findViewById(R.id.siCorrectAnswer));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
