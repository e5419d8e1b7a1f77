package app.referrals.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;

import app.databinding.ContentItemBinding;
import app.sharing.RoleEditView;
import util.AppUtils;

/**
 * One row of the "my referrals" list: the referred person's name, the referral date and an icon
 * for the reward state (credit awarded, credit pending, storage, no reward).
 */
public final class ReferralViewHolder extends RecyclerView.ViewHolder implements RoleEditView.RoleMenu {

    public final ContentItemBinding binding;

    public ReferralViewHolder(@NonNull ContentItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }

    @Override
    public void setName(String name) {
        binding.titleText.setText(name);
    }

    @Override
    public void showNameError(@NonNull String createdAt) {
        binding.subtitleText.setText(AppUtils.formatDate(createdAt, false));
    }

    @Override
    public void onMakeViewer() {
        binding.iconImage.setImageResource(R.drawable.circle_check_standard);
    }

    @Override
    public void onRemove() {
        binding.iconImage.setImageResource(R.drawable.clock_standard);
    }

    @Override
    public void onMakeEditor() {
        binding.iconImage.setImageResource(R.drawable.database_standard);
    }

    @Override
    public void onMakeOwner() {
        binding.iconImage.setImageResource(R.drawable.minus_standard);
    }
}
