/*
 * Maps a product category to the plan name shown to the user.
 */
package app.purchase

import android.content.Context
import com.tallatia.tallatia.R
import app.purchase.ui.ProductCategory

/**
 * Any category other than the five listed yields "N/A".
 */
fun planLabel(productCategory: ProductCategory, context: Context): String {
    return when (productCategory) {
        // FREE uses a literal rather than a string resource, so it is the same in every locale.
        ProductCategory.FREE ->
            "Free"

        ProductCategory.BASIC ->
            context.resources.getString(R.string.label_basic_plan)

        ProductCategory.PREMIUM ->
            context.resources.getString(R.string.label_premium_plan)

        ProductCategory.PRO ->
            context.resources.getString(R.string.label_pro_plan)

        ProductCategory.TEAMS ->
            context.resources.getString(R.string.label_teams_plan)

        else ->
            "N/A"
    }
}
