/*
 * Draws a fixed-height banner for one subscription plan: a background colored by the plan's
 * category, that category's image inset inside it, and a bold title laid over the top-left. The
 * title is picked from titles by the index held in selectedIndex, so any code that writes that
 * shared state changes the heading on the next recomposition. Every colour and image is looked up
 * from styles using plan.category.
 */
package app.purchase.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tallatia.tallatia.R

/**
 * titles must hold an entry at selectedIndex.value: with titles ["Basic", "Pro"], an index of 1
 * shows "Pro" and an index of 2 throws an index-out-of-bounds exception.
 */
@Composable
fun PlanCardItem(
    styles: ContentView,
    plan: ProductTab,
    titles: List<String>,
    selectedIndex: MutableState<Int>,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionDp(R.dimen.explore_plans_image_height))
            .background(color = styles.backgroundColor(plan.category), shape = RectangleShape)
    ) {
        // Large screens get a wider horizontal inset around the plan image
        val isTablet = isTablet()
        // The image fills this inner box, so the padding sets where it sits: 26dp from the top and
        // 10dp from the bottom, and 90dp on each side only on tablets.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = if (isTablet) 90.dp else 0.dp,
                    top = 26.dp,
                    end = if (isTablet) 90.dp else 0.dp,
                    bottom = 10.dp
                )
        ) {
            Image(
                painter = painterResource(id = styles.planImage(plan.category)),
                contentDescription = "image description",
                modifier = Modifier.fillMaxSize()
            )
        }
        // Declared after the image box, so the title is drawn on top of the image and anchored to
        // the outer box's top-left corner.
        Text(
            text = titles[selectedIndex.value],
            color = styles.titleColor(plan.category),
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(20.dp),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
