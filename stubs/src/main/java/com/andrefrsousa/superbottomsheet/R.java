// Stand-in for the R class of SuperBottomSheet (not served): each field holds the id of the app's
// resource of the same type and name, looked up once in the running application (0 where the app
// has no such resource).
package com.andrefrsousa.superbottomsheet;

import android.content.Context;

public final class R {
    private R() {
    }

    static int resolve(String type, String name) {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app == null ? 0 : app.getResources().getIdentifier(name, type, app.getPackageName());
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public static final class bool {
        /** True on tablets (the library's values-sw600dp). */
        public static final int super_bottom_sheet_isTablet = resolve("bool", "super_bottom_sheet_isTablet");
    }
}
