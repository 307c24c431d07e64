/*
 * Copies the avatar head from a response's first data entry into the first stored student info
 * record inside a Realm transaction. It then posts a RefreshAvatarEvent so subscribers reload the
 * avatar.
 */
package air.ltm.Ireadarabic.base;

import air.ltm.Ireadarabic.entities.models.avatar.AvatarStudentInfoResp;
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB;

import io.realm.Realm;
import org.greenrobot.eventbus.EventBus;

/**
 * A Realm transaction that stores the avatar of an AvatarStudentInfoResp value; any other value
 * makes the cast throw.
 */
public final class AvatarUpdater implements Realm.Transaction {
    public final Object value;

    public AvatarUpdater(Object obj) {
        this.value = obj;
    }

    @Override // io.realm.Realm.Transaction
    public void execute(Realm realm) {
        // A stored IRAStudentInfoDB record is required; findFirst gives null when the table is
        // empty.
        IRAStudentInfoDB iRAStudentInfoDB = (IRAStudentInfoDB) realm.where(IRAStudentInfoDB.class).findFirst();
        AvatarStudentInfoResp avatarStudentInfoResp = (AvatarStudentInfoResp) this.value;
        // An empty or null data list, or a null first entry, leaves the record unchanged and posts
        // no event.
        if (avatarStudentInfoResp.getData() != null && !avatarStudentInfoResp.getData().isEmpty() && avatarStudentInfoResp.getData().get(0) != null) {
            String student_avatar = avatarStudentInfoResp.getData().get(0).getStudent_avatar();
            iRAStudentInfoDB.setNew_avatar_head(student_avatar);
            EventBus.getDefault().post(new app.avatar2.RefreshAvatarEvent());
        }
    }
}
