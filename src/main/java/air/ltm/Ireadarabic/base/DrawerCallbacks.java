package air.ltm.Ireadarabic.base;

public final class DrawerCallbacks implements D4.a_2 {
    public final BaseActivity activity;

    public DrawerCallbacks(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override // D4.a_2
    public final void a(boolean z) {
        // Main frame visibility follows the flag passed to a(boolean).
        this.activity.setMainFrameVisibility(z);
    }

    @Override // D4.a_2
    public final void b() {
    }
}
