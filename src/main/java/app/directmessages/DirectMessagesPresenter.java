package app.directmessages;

import air.ltm.Ireadarabic.directmessages.DirectMessagesActivity;

/**
 * Holds the messages screen; the message requests are sent on its behalf and their answers go
 * back to it.
 */
public final class DirectMessagesPresenter {
    public DirectMessagesActivity activity;

    public void setActivity(DirectMessagesActivity activity) {
        this.activity = activity;
    }
}
