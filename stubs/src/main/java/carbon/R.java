// Stand-in for the R class of the Carbon library (carbon.*), which no registry serves. Carbon's own
// resources are not in the build: each field holds the id of the app's resource of the same type and
// name, looked up once in the running application (0 where the app has no such resource).
package carbon;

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

    public static final class attr {
        public static final int carbon_state_invalid = resolve("attr", "carbon_state_invalid");
        public static final int carbon_state_indeterminate = resolve("attr", "carbon_state_indeterminate");
        public static final int carbon_colorControlActivated = resolve("attr", "carbon_colorControlActivated");
        public static final int carbon_iconColor = resolve("attr", "carbon_iconColor");
        public static final int carbon_iconColorDisabled = resolve("attr", "carbon_iconColorDisabled");
        public static final int colorError = resolve("attr", "colorError");
        public static final int colorPrimary = resolve("attr", "colorPrimary");
        public static final int colorSecondary = resolve("attr", "colorSecondary");
    }

    public static final class dimen {
        public static final int carbon_margin = resolve("dimen", "carbon_margin");
        public static final int carbon_dropdownMenuItemHeight = resolve("dimen", "carbon_dropdownMenuItemHeight");
        public static final int carbon_paddingHalf = resolve("dimen", "carbon_paddingHalf");
    }

    public static final class id {
        public static final int carbon_popupContainer = resolve("id", "carbon_popupContainer");
        public static final int carbon_fab = resolve("id", "carbon_fab");
        public static final int carbon_tooltip = resolve("id", "carbon_tooltip");
    }

    public static final class layout {
        public static final int carbon_floatingactionmenu_left = resolve("layout", "carbon_floatingactionmenu_left");
        public static final int carbon_floatingactionmenu_right = resolve("layout", "carbon_floatingactionmenu_right");
    }
}
