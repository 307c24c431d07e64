package app.avatar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.avatar.AvatarWebViewActivity;
import air.ltm.Ireadarabic.landingpage.LandingPageFragment;
import air.ltm.Ireadarabic.stories.MiStoryView;
import app.settings.SettingsFragment;
import avatarbridge.AvatarJsInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** A student without an avatar is offered the avatar onboarding once, as the server's check says. */
@RunWith(RobolectricTestRunner.class)
public class AvatarOnboardingFragmentTest {
    private static final String TAG = "AvatarOnBoardingPopupDialog";
    /** The colour of the sample avatar 2's picture (files/avatar-2.png, a red circle). */
    private static final int RED = 0xffe53935;
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    @Test
    public void theOfferOpensTheAvatarEditorWhosePickTheServerKeeps() throws Exception {
        TestSession.signIn("omar", "omar123");
        Intent toMain = TestSession.lastStarted();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        TestSession.run(2);
        AvatarOnboardingFragment offer = (AvatarOnboardingFragment) main.getSupportFragmentManager().findFragmentByTag(TAG);
        TestSession.started();
        offer.requireView().findViewById(R.id.actionButton).performClick();
        Intent toEditor = TestSession.started().get(0);
        assertEquals(AvatarWebViewActivity.class.getName(), toEditor.getComponent().getClassName());

        // The editor page loads the previewer script from this machine's server.
        ActivityController<AvatarWebViewActivity> editor = Robolectric.buildActivity(AvatarWebViewActivity.class, toEditor).setup();
        WebView web = editor.get().binding.webView;
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        assertEquals(server.baseUrl() + "files/", page.baseUrl);
        assertTrue(page.data, page.data.contains("<script src=\"" + server.baseUrl() + "files/preview-sdk.js\">"));

        // As the page does: keep the picked avatar on the server as the bridge's student, then tell the app.
        AvatarJsInterface bridge = (AvatarJsInterface) shadowOf(web).getJavascriptInterface("app");
        server.call("POST", "Registration/updateAvatarStudent?avatar_id=2", bridge.getToken());
        bridge.complete();
        TestSession.run(0.5);
        assertTrue(editor.get().isFinishing());
        editor.pause().stop().destroy();
        TestSession.run(2);
        String picked = server.baseUrl() + "files/avatar-2.png";
        assertEquals(picked, main.getIraStudentInfoDB().getNew_avatar_head());
        assertTrue(server.call("GET", "Student/getStudentInformation", bridge.getToken()).contains("\"student_avatar\":\"2\""));
        // The main screen's story strip shows the student's own circle with the picked avatar.
        RecyclerView strip = ((LandingPageFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).getBinding().listThree;
        MiStoryView mine = strip.getChildAt(0).findViewById(R.id.story_view);
        assertTrue(mine.getStoryList().get(0).isMine());
        assertEquals(picked, mine.getStoryList().get(0).getProfileImageUrl());
        assertEquals(RED, mine.getCurrentBitmap().getPixel(32, 32));
        // The profile, opened from the settings menu, shows the picked avatar.
        main.replaceFragment(SettingsFragment.newInstance("Settings"), "mainSettingsFragment", false);
        TestSession.run(0.5);
        main.findViewById(R.id.profileLayout).performClick();
        TestSession.run(3);
        Bitmap shown = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.iv_profile_image)).getDrawable()).getBitmap();
        assertEquals(RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        // The server kept that the offer was made, so the main screen's next start does not make it again.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        TestSession.run(2);
        assertNull(again.getSupportFragmentManager().findFragmentByTag(TAG));
    }
}
