/*
 * Draws one clickable text chip per category in the view model. Clicking a chip selects that
 * category, and the selected chip gets a primary tint and the selected text color.
 */
package ai.job

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tallatia.tallatia.app.presentation.features.aicreator.AICreatorViewModel
import modifiers.appClickable
import app.ui.theme.AppTheme
import app.ui.theme.ColorPalette

@Composable
fun PromptListContent(viewModel: AICreatorViewModel)
{

  viewModel.categories.forEach { category ->
    val isSelected = viewModel.selectedCategory.value?.key.equals(category.key)
    Text(category.name,
	 modifier = Modifier
          .appClickable { viewModel.selectCategory(category) }
          .background(
            if (isSelected) AppTheme.colors().palette.primary.copy(alpha = 0.1f)
            else AppTheme.colors().surface.copy(alpha = 0.05f),
            RoundedCornerShape(40))
          .padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
	 color = if (isSelected)
	 ColorPalette.selected
	 else AppTheme.colors().surface, fontSize = 14.sp)
  }

}
