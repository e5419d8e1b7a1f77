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
import modifiers.noRippleClickable
import app.ui.theme.AppTheme
import app.ui.theme.ColorPalette

/**
 * Draws every category as a clickable chip, highlighting the one whose key matches the current
 * selection.
 */
@Composable
fun PromptListContent(viewModel: AICreatorViewModel)
{

  // Runs on each recomposition; an empty category list draws nothing.
  viewModel.categories.forEach { category ->
    val isSelected = viewModel.selectedCategory.value?.key.equals(category.key)
    // The selected chip uses a faint primary tint and the selected text color; the others use a
    // faint text-coloured tint with text-coloured text.
    Text(category.name,
	 modifier = Modifier
          .noRippleClickable { viewModel.selectCategory(category) }
          .background(
            if (isSelected) AppTheme.currentColors().material.primary.copy(alpha = 0.1f)
            else AppTheme.currentColors().text.copy(alpha = 0.05f),
            RoundedCornerShape(40))
          .padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
	 color = if (isSelected)
	 ColorPalette.primary
	 else AppTheme.currentColors().text, fontSize = 14.sp)
  }

}
