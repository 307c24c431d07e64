/*
 * Shows a gate screen for maintenance or a required update, driven by a FireBaseSettings object
 * passed in the launching intent. onResume reads the settings and checks maintenance first, then
 * upgrade. If neither applies it routes the user to the main or login screen. The action button
 * closes the screen during maintenance and otherwise opens the Play Store.
 */
package air.ltm.Ireadarabic;

import air.ltm.Ireadarabic.base.BaseActivity;
import air.ltm.Ireadarabic.customViews.CustomButton;
import air.ltm.Ireadarabic.customViews.CustomTextView;
import air.ltm.Ireadarabic.entities.firebaseModels.FireBaseSettings;
import air.ltm.Ireadarabic.utilities.AppUtils;

import android.os.Bundle;
import android.view.View;

import de.hdodenhof.circleimageview.CircleImageView;

public class UpgradeActivity extends BaseActivity implements View.OnClickListener {
    public CircleImageView logoImage;
    public CustomTextView messageText;
    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.action_bt)
            return;
        // During maintenance the button only closes this screen. In every other case it opens the
        // store listing.
        if(settings != null && settings.getMaintenance().needMaintenance()) finish();
        else AppUtils.openPlayStore(this);
    }

    public CustomButton actionButton;
    public FireBaseSettings settings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_upgrade);
    }

    @Override
    public final void onResume() {
        super.onResume();
        setContext(this);
        logoImage = this.findViewById(R.id.logo_image);
        messageText = this.findViewById(R.id.message_text);
        actionButton = this.findViewById(R.id.action_bt);
        actionButton.setOnClickListener(this);
        // Settings and views are bound in onResume rather than onCreate, so they are read again
        // each time the activity comes back to the foreground.
        settings = getIntent().getParcelableExtra("settings");
        String language = appPreferences.getString("language");

        try {
            if (settings != null) {
                final String message;
                // Maintenance takes priority when both maintenance and an upgrade are flagged.
                if(settings.getMaintenance().needMaintenance()) {
                    logoImage.setImageResource(R.drawable.under_maintenance);
                    message = settings.getMaintenance().getMessage(language);
                    actionButton.setText(getResources().getString(R.string.err_ok));
                }
                else if (settings.getUpgrade().needsUpdate(this)) {
                    actionButton.setText(getResources().getString(R.string.update));
                    message = settings.getUpgrade().getMessage(language);
                }
                else{
                    message = "";
                    if (isLoggedIn()) {
                        goToMain();
                    } else {
                        goToLogin();
                    }
                }
                messageText.setText(message);
            } else {
                if (isLoggedIn()) {
                    goToMain();
                } else {
                    goToLogin();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isLoggedIn()) {
                goToMain();
            } else {
                goToLogin();
            }
        }
    }
}
