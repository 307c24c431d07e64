package air.ltm.Ireadarabic.base;

import air.ltm.Ireadarabic.entities.models.avatar.AvatarStudentInfoResp;
import air.ltm.Ireadarabic.entities.models.userinfo.IRAStudentInfoDB;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import io.realm.Realm;
import org.greenrobot.eventbus.EventBus;

/**
 * Holds one value in two roles. As a component factory it returns the value as-is. As a Realm
 * transaction the value must be an AvatarStudentInfoResp, or the cast throws.
 */
public final class AvatarUpdater implements Realm.Transaction, ComponentFactory {
    public final Object value;

    public AvatarUpdater(Object obj) {
        this.value = obj;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer componentContainer) {
        return this.value;
    }

    @Override // io.realm.Realm.Transaction
    public void execute(Realm realm) {
        IRAStudentInfoDB iRAStudentInfoDB = (IRAStudentInfoDB) realm.where(IRAStudentInfoDB.class).findFirst();
        AvatarStudentInfoResp avatarStudentInfoResp = (AvatarStudentInfoResp) this.value;
        // Requires a stored IRAStudentInfoDB row. Only the first data entry's avatar is used.
        if (avatarStudentInfoResp.getData() != null && avatarStudentInfoResp.getData().get(0) != null) {
            String student_avatar = avatarStudentInfoResp.getData().get(0).getStudent_avatar();
            iRAStudentInfoDB.setNew_avatar_head(student_avatar);
            // The refresh event is posted only after the new avatar is set.
            EventBus.getDefault().post(new app.avatar2.RefreshAvatarEvent());
        }
    }
}
