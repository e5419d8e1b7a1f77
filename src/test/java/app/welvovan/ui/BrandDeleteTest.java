package app.welvovan.ui;

import static app.welvovan.ui.MyBrandsTest.await;
import static app.welvovan.ui.MyBrandsTest.shown;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.alerts2.ConfirmationDialogFragment;
import app.databinding.MyBrandsBinding;

/** Deleting a brand, from the menu tab: My info, Account, My brands, the brand (a start of its own, see MyBrandsTest). */
@RunWith(RobolectricTestRunner.class)
public class BrandDeleteTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** MyBrandsTest's start (signed in, My info, Account) on this test's Compose rule. */
    private final MyBrandsTest start = new MyBrandsTest();

    @After
    public void close() {
        start.close();
    }

    /** A saved brand opened from the list is deleted with its bottom button once its confirmation is accepted. */
    @Test
    public void deletesASavedBrand() throws Exception {
        start.compose = compose;
        HomeActivity activity = start.account("brandgone@example.com", true);
        String image = MyBrandsTest.server("media_api/v1/images", "{}").get("token").getAsString();
        MyBrandsTest.server("api/v1/branding_objects", "{\"label\":\"Gone Studio\",\"image_token\":\"" + image + "\"}");
        start.tap(activity, R.string.label_my_info_my_brands);
        ChangeBrandFragment brands = await(() -> shown(activity.getSupportFragmentManager(), ChangeBrandFragment.class));
        MyBrandsBinding list = brands.binding;
        await(() -> "Gone Studio".contentEquals(list.titleOne.getText()));

        list.titleOne.performClick();
        BrandFragment brand = await(() -> shown(brands.getChildFragmentManager(), BrandFragment.class));
        await(() -> "Gone Studio".contentEquals(brand.binding.nameInput.getText()));
        assertEquals(View.VISIBLE, brand.binding.saveButton.getVisibility());
        brand.binding.saveButton.performClick(); // Delete brand
        ConfirmationDialogFragment confirm = await(() -> shown(brands.getChildFragmentManager(), ConfirmationDialogFragment.class));
        // The binding's negativeButton shows the confirming text (its positiveButton shows Cancel).
        assertEquals(activity.getString(R.string.menu_delete), confirm.getBinding().negativeButton.getText().toString());
        confirm.getBinding().negativeButton.performClick();

        await(() -> list.titleOne.getVisibility() == View.GONE);
        assertEquals(View.GONE, list.titleOne.getVisibility());
        assertEquals(0, MyBrandsTest.serverBrands(activity).size());
    }
}
