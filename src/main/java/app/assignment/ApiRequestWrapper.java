package app.assignment;

import app.databinding.ItemAssignmentBinding;

/**
 * Adds nothing to BindingViewHolder except fixing the binding type to ItemAssignmentBinding.
 */
public final class ApiRequestWrapper extends BindingViewHolder {

    public ApiRequestWrapper(ItemAssignmentBinding binding) {
        super(binding);
    }
}
