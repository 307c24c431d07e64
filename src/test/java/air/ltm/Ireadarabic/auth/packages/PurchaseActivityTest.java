package air.ltm.Ireadarabic.auth.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import air.ltm.Ireadarabic.R;
import air.ltm.Ireadarabic.TestSession;
import air.ltm.Ireadarabic.activities.MainActivity;
import air.ltm.Ireadarabic.activities.SplashActivity;
import air.ltm.Ireadarabic.utilities.AppPreferences;
import air.ltm.Ireadarabic.entities.models.subPack.PlanList;
import app.callbacks2.PlanListAdapter;
import app.callbacks2.PlanViewHolder;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An expired account: its sign-in leads to the packages screen, which lists the store's products; buying stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {
    @Rule
    public final TestSession.Server server = new TestSession.Server();

    /** Lina signs in, is sent to the packages screen, and it opens; the store offers the server's packages' products. */
    private PurchaseActivity openPackagesScreen() throws Exception {
        BillingClient.setCatalogue(
                new SkuDetails("{\"productId\":\"ira_one_months_free7days\",\"type\":\"subs\",\"price\":\"$4.99\",\"price_amount_micros\":4990000}"),
                new SkuDetails("{\"productId\":\"ira_one_year_free7days\",\"type\":\"subs\",\"price\":\"$39.99\",\"price_amount_micros\":39990000}"));
        TestSession.signIn("lina", "lina123");
        List<Intent> started = TestSession.started();
        assertEquals(1, started.size());
        Intent next = started.get(0);
        assertEquals(PurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("student_expired", next.getStringExtra("statusType"));
        PurchaseActivity screen = Robolectric.buildActivity(PurchaseActivity.class, next).setup().get();
        TestSession.run(3);
        return screen;
    }

    @Test
    public void expiredAccountIsSentToThePackagesScreenWhichListsTheStoreProductsAndStaysUnpaid() throws Exception {
        PurchaseActivity screen = openPackagesScreen();
        // The screen shows the published purchase texts and lists both plans with the store's prices.
        assertEquals("اشترك", ((TextView) screen.findViewById(R.id.button_two)).getText().toString());
        RecyclerView grid = screen.findViewById(R.id.grid_view);
        List<PlanList> plans = ((PlanListAdapter) grid.getAdapter()).getPlans();
        assertEquals(2, plans.size());
        assertEquals("ira_one_months_free7days", plans.get(0).getAndroid_product_name());
        assertEquals("39.99 $", ((PlanViewHolder) grid.findViewHolderForAdapterPosition(1)).descriptionView.getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.name_text)).getText().toString().contains(" 4.99 $ "));

        // Buying the selected plan: the store's purchase flow ends without a purchase.
        screen.findViewById(R.id.button_two).performClick();
        TestSession.run(2);
        assertFalse(AppPreferences.getInstance(screen).getBoolean("PURCHASE_LOG_IS_TAKEN"));
        assertTrue(TestSession.started().isEmpty());

        // Starting the program again does not open the main screen for her.
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestSession.run(3);
        for (Intent in : TestSession.started()) assertFalse(MainActivity.class.getName().equals(in.getComponent().getClassName()));
    }

    /** The store holds a purchase of the selected plan (set here, by the test); buying reports it owned and the app takes it. */
    private static void buy(PurchaseActivity screen, String token) throws Exception {
        Purchase owned = new Purchase("{\"productIds\":[\"ira_one_months_free7days\"],\"purchaseToken\":\"" + token + "\",\"purchaseState\":2}", "");
        BillingClient.setPurchases(owned);
        screen.findViewById(R.id.button_two).performClick();
        TestSession.run(3);
        assertTrue(owned.isAcknowledged());
    }

    @Test
    public void aPurchaseTheServerDoesNotKnowOrThatIsAnotherAccountsLeavesHerExpired() throws Exception {
        // An unknown purchase token, then the one of sara's own purchase.
        for (String token : new String[] {"t-1", "gp-yearly-1"}) {
            buy(openPackagesScreen(), token);
            assertTrue(TestSession.started().isEmpty());
        }
        TestSession.signIn("lina", "lina123");
        assertEquals(PurchaseActivity.class.getName(), TestSession.started().get(0).getComponent().getClassName());
    }

    @Test
    public void aPurchaseTheServerKnowsReactivatesHerAndOpensTheMainScreen() throws Exception {
        buy(openPackagesScreen(), "gp-monthly-1");
        // The app signs her in again by itself (reLoginAfterSuccess) and opens the main screen.
        TestSession.run(3);
        assertEquals(MainActivity.class.getName(), TestSession.lastStarted().getComponent().getClassName());
    }
}
