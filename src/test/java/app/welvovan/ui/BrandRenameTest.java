package app.welvovan.ui;

import static app.welvovan.ui.MyBrandsTest.await;
import static app.welvovan.ui.MyBrandsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import app.databinding.MyBrandsBinding;

/** Renaming a brand, from the menu tab: My info, Account, My brands, the brand (a start of its own, see MyBrandsTest). */
@RunWith(RobolectricTestRunner.class)
public class BrandRenameTest {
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

    /** A saved brand opened from the list takes a new name with Save: the list and the server show it. */
    @Test
    public void renamesASavedBrand() throws Exception {
        start.compose = compose;
        HomeActivity activity = start.account("brandname@example.com", true);
        String image = MyBrandsTest.server("media_api/v1/images", "{}").get("token").getAsString();
        MyBrandsTest.server("api/v1/branding_objects", "{\"label\":\"Old Studio\",\"image_token\":\"" + image + "\"}");
        start.tap(activity, R.string.label_my_info_my_brands);
        ChangeBrandFragment brands = await(() -> shown(activity.getSupportFragmentManager(), ChangeBrandFragment.class));
        MyBrandsBinding list = brands.binding;
        await(() -> "Old Studio".contentEquals(list.titleOne.getText()));

        list.titleOne.performClick();
        BrandFragment brand = await(() -> shown(brands.getChildFragmentManager(), BrandFragment.class));
        await(() -> "Old Studio".contentEquals(brand.binding.nameInput.getText()));
        brand.binding.nameInput.setText("New Studio");
        assertTrue(await(() -> brand.binding.toolbar.getMenu().findItem(R.id.action_save).isEnabled()));
        brand.binding.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);

        await(() -> "New Studio".contentEquals(list.titleOne.getText()));
        assertEquals("New Studio", list.titleOne.getText().toString());
        assertEquals("New Studio", MyBrandsTest.serverBrands(activity).get(0).getAsJsonObject().get("label").getAsString());
    }
}
