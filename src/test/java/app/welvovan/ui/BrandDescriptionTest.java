package app.welvovan.ui;

import static app.welvovan.ui.MyBrandsTest.await;
import static app.welvovan.ui.MyBrandsTest.shown;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new brand's description, from the menu tab: My info, Account, My brands, Create (a start of its own, see MyBrandsTest). */
@RunWith(RobolectricTestRunner.class)
public class BrandDescriptionTest {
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

    /** A new brand's typed description is still there when the app, killed in the background, is restored. */
    @Test
    public void newBrandKeepsItsDescriptionThroughARestore() throws Exception {
        start.compose = compose;
        HomeActivity activity = start.account("branddesc@example.com", true);
        start.tap(activity, R.string.label_my_info_my_brands);
        ChangeBrandFragment brands = await(() -> shown(activity.getSupportFragmentManager(), ChangeBrandFragment.class));
        await(() -> brands.binding.viewModel != null && brands.binding.titleFour.getVisibility() == View.VISIBLE);
        brands.binding.titleFour.performClick(); // Create a custom brand
        BrandFragment brand = await(() -> shown(brands.getChildFragmentManager(), BrandFragment.class));
        brand.binding.descriptionInput.setText("Prints and posters");
        await(() -> "Prints and posters".equals(brand.viewModel.brand.getDescription()));

        // Android keeps the saved state as a parcel while the process is gone.
        Bundle state = new Bundle();
        start.controller.pause().saveInstanceState(state).stop().destroy();
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restoredState = parcel.readBundle(getClass().getClassLoader());
        start.controller = Robolectric.buildActivity(HomeActivity.class).setup(restoredState);
        BrandFragment restored = await(() -> shown(start.controller.get().getSupportFragmentManager(), BrandFragment.class));
        assertEquals("Prints and posters", restored.binding.descriptionInput.getText().toString());
    }
}
