/*
 * Holds the views of the doc-creation layout: a name field, a toolbar and six labels, each
 * assigned once by the constructor. It also has a nullable view model slot that a subclass fills
 * through setViewModel. inflate hands fragment_create_doc to DataBindingUtil, which returns that
 * layout's binding cast to this type, and three getters expose labels under option names.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.mystuff.docs.CreateGoogleDocViewModel;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class CreateGoogleDocBinding extends ViewDataBinding {

	public static final int DEFAULT_FLAGS;
	@Nullable
	public CreateGoogleDocViewModel viewModel;
	@NonNull
	public final AppCompatEditText nameField;
	@NonNull
	public final MaterialToolbar toolbar;
	@NonNull
	public final AppCompatTextView labelOne;
	@NonNull
	public final AppCompatTextView labelTwo;
	@NonNull
	public final AppCompatTextView labelThree;
	@NonNull
	public final AppCompatTextView labelFour;
	@NonNull
	public final AppCompatTextView labelFive;
	@NonNull
	public final AppCompatTextView labelSix;

	static {
		DEFAULT_FLAGS = 0;
	}

	public CreateGoogleDocBinding(Object remote, View root,
			AppCompatEditText name, MaterialToolbar tool,
			AppCompatTextView label1, AppCompatTextView label2,
			AppCompatTextView label3, AppCompatTextView label4,
			AppCompatTextView label5, AppCompatTextView label6) {
		super(0, root, remote);
		// Labels are stored in constructor order, label1 to labelOne through label6 to labelSix,
		// and the getters below depend on that order.
		nameField = name;
		toolbar = tool;
		labelOne = label1;
		labelTwo = label2;
		labelThree = label3;
		labelFour = label4;
		labelFive = label5;
		labelSix = label6;
	}

	public abstract void setViewModel(@Nullable final CreateGoogleDocViewModel viewModel);

	/** The Google Docs (word) option, id google_doc_word. */
	@NonNull
	public final AppCompatTextView getGoogleDocWord() {
		// Returns labelSix, the sixth label argument, not labelOne.
		return labelSix;
	}

	/** The Google Sheets option, id google_doc_sheets. */
	@NonNull
	public final AppCompatTextView getGoogleDocSheets() {
		return labelThree;
	}

	/** The Google Slides option, id google_doc_slides. */
	@NonNull
	public final AppCompatTextView getGoogleDocSlides() {
		return labelFour;
	}

	@NonNull
	public static CreateGoogleDocBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup root, boolean attachToRoot) {
		// With attachToRoot false, root only supplies layout parameters and the view is not added
		// to it.
		return androidx.databinding.DataBindingUtil.inflate(inflater, com.tallatia.tallatia.R.layout.fragment_create_doc, root, attachToRoot);
	}
}
