package listeners;

import air.ltm.Ireadarabic.entities.models.video.VideoItem;

/**
 * Hears a tap on a video of a list. The screens name the callback ItemHolderOnClick, openVideo or
 * onVideoClick; each hands the tap on to the next, so a screen overrides the one it names.
 */
public interface ApiResponseListener {

    default void ItemHolderOnClick(VideoItem item, int position) {
        openVideo(item, position);
    }

    default void openVideo(VideoItem item, int position) {
        onVideoClick(item, position);
    }

    default void onVideoClick(VideoItem item, int position) {
    }
}
